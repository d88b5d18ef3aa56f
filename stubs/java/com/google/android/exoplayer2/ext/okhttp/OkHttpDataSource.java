// Stand-in for ExoPlayer's OkHttp extension (com.google.android.exoplayer2:extension-okhttp), which no
// Maven Central package serves: a DataSource that reads a URI over the given OkHttpClient (GET with a
// Range header for a position or length).
package com.google.android.exoplayer2.ext.okhttp;

import android.net.Uri;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import java.io.IOException;
import java.io.InputStream;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Only a BaseDataSource here; ExoPlayer's OkHttpDataSource implements HttpDataSource, with request
 * properties and response headers.
 */
public class OkHttpDataSource extends BaseDataSource {

  public static final class Factory implements DataSource.Factory {
    private final OkHttpClient client;

    public Factory(OkHttpClient client) {
      this.client = client;
    }

    @Override
    public OkHttpDataSource createDataSource() {
      return new OkHttpDataSource(client);
    }
  }

  private final OkHttpClient client;
  @Nullable private Response response;
  @Nullable private InputStream stream;
  @Nullable private Uri uri;
  private long bytesRemaining;
  private boolean opened;

  public OkHttpDataSource(OkHttpClient client) {
    super(true);
    this.client = client;
  }

  @Override
  public long open(DataSpec dataSpec) throws IOException {
    uri = dataSpec.uri;
    transferInitializing(dataSpec);
    Request.Builder request = new Request.Builder().url(dataSpec.uri.toString());
    if (dataSpec.position != 0 || dataSpec.length != C.LENGTH_UNSET) {
      String end = dataSpec.length == C.LENGTH_UNSET ? "" : String.valueOf(dataSpec.position + dataSpec.length - 1);
      request.header("Range", "bytes=" + dataSpec.position + "-" + end);
    }
    response = client.newCall(request.build()).execute();
    if (!response.isSuccessful()) {
      int code = response.code();
      close();
      // A plain IOException here, where ExoPlayer throws
      // HttpDataSource.InvalidResponseCodeException, which carries the response code.
      throw new IOException("HTTP " + code + " for " + dataSpec.uri);
    }
    stream = response.body().byteStream();
    long contentLength = response.body().contentLength();
    if (response.code() == 200 && dataSpec.position != 0) {
      // The server ignored the range: skip to the position.
      long skipped = stream.skip(dataSpec.position);
      if (skipped != dataSpec.position) throw new IOException("Could not skip to " + dataSpec.position);
      if (contentLength != -1) contentLength -= dataSpec.position;
    }
    bytesRemaining = dataSpec.length != C.LENGTH_UNSET ? dataSpec.length
        : (contentLength != -1 ? contentLength : C.LENGTH_UNSET);
    opened = true;
    transferStarted(dataSpec);
    return bytesRemaining;
  }

  @Override
  public int read(byte[] buffer, int offset, int length) throws IOException {
    if (length == 0) return 0;
    if (bytesRemaining == 0) return C.RESULT_END_OF_INPUT;
    int toRead = bytesRemaining == C.LENGTH_UNSET ? length : (int) Math.min(length, bytesRemaining);
    int read = stream.read(buffer, offset, toRead);
    if (read == -1) return C.RESULT_END_OF_INPUT;
    if (bytesRemaining != C.LENGTH_UNSET) bytesRemaining -= read;
    bytesTransferred(read);
    return read;
  }

  @Nullable
  @Override
  public Uri getUri() {
    return uri;
  }

  @Override
  public void close() {
    if (response != null) {
      response.close();
      response = null;
      stream = null;
    }
    if (opened) {
      opened = false;
      transferEnded();
    }
  }
}
