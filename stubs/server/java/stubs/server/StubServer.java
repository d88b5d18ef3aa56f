/*
 * Stand-in for the apps' content servers, which can't be reached from here: a small HTTP
 * server on this machine that serves the endpoints the two programs call, from the data set in
 * stubs/server/data. The programs reach it through their base-URL settings (see README.md).
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ServiceLoader;

public final class StubServer implements AutoCloseable {

    /** The port that the programs' base-URL settings name. */
    public static final int DEFAULT_PORT = 8090;

    /** One set of endpoints; each program's set registers itself through ServiceLoader. */
    public interface Routes {
        /** Answers the request, or returns null when the path is not one of this set's. */
        Response handle(String method, String path, Map<String, String> query, StubServer server) throws IOException;
    }

    public static final class Response {
        final int status;
        final String contentType;
        final byte[] body;

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(String body) {
            return new Response(200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        }

        public static Response notFound() {
            return new Response(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private final HttpServer server;
    private final Path dataDir;

    private StubServer(HttpServer server, Path dataDir) {
        this.server = server;
        this.dataDir = dataDir;
    }

    /**
     * Starts the server on the default port. When that port is taken by a server of this tree
     * already running (another build's tests), that one serves and null comes back.
     */
    public static StubServer start() throws IOException {
        return start(Integer.getInteger("stub.port", DEFAULT_PORT));
    }

    public static StubServer start(int port) throws IOException {
        HttpServer http;
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (BindException taken) {
            return null;
        }
        StubServer stub = new StubServer(http, findDataDir());
        http.createContext("/", stub::serve);
        http.start();
        return stub;
    }

    private static Path findDataDir() {
        Path dir = Paths.get(System.getProperty("stub.data", "stubs/server/data"));
        return dir.toAbsolutePath();
    }

    /** Reads a file of the data set. */
    public String data(String name) throws IOException {
        return new String(Files.readAllBytes(dataDir.resolve(name)), StandardCharsets.UTF_8);
    }

    public boolean hasData(String name) {
        return Files.isRegularFile(dataDir.resolve(name));
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private void serve(HttpExchange exchange) throws IOException {
        try (InputStream ignored = exchange.getRequestBody()) {
            String path = exchange.getRequestURI().getRawPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            Response response = null;
            for (Routes routes : ServiceLoader.load(Routes.class, StubServer.class.getClassLoader())) {
                response = routes.handle(exchange.getRequestMethod(), path, query, this);
                if (response != null) break;
            }
            if (response == null) response = Response.notFound();
            exchange.getResponseHeaders().set("Content-Type", response.contentType);
            exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(response.body);
            }
        } finally {
            exchange.close();
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** Runs the server by itself until it is stopped. */
    public static void main(String[] args) throws Exception {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        if (stub == null) throw new BindException("port taken");
        System.out.println("stub server on http://127.0.0.1:" + stub.port() + "/");
        Thread.currentThread().join();
    }
}
