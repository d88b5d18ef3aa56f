/*
 * Starts the manifest's launcher activity beside the stub server and lets the app run for
 * start.seconds (5 by default). It then prints the front activity's class and texts and saves its
 * screen as a PNG under the given name.
 */
package launch;

import android.app.Activity;

import java.io.File;
import java.time.Duration;

import stubs.server.StubServer;

/** The start of a program as its host runs it, with the replacement server of stubs/ beside it. */
final class Launcher {

    private Launcher() {
    }

    static void run(String name) throws Exception {
        try (AutoCloseable server = startServer()) {
            Activity activity = Screen.run(Screen.startLauncher(), Duration.ofSeconds(Long.getLong("start.seconds", 5)));
            System.out.println("== " + activity.getClass().getName());
            for (String text : Screen.texts(activity)) System.out.println(text);
            File png = Screen.savePng(activity, name);
            System.out.println("== screen saved to " + png.getPath());
        }
    }

    private static AutoCloseable startServer() throws Exception {
        StubServer server = StubServer.start();
        // When StubServer.start gives null, run goes on without a server and closes nothing at the
        // end.
        return server != null ? server : () -> { };
    }
}
