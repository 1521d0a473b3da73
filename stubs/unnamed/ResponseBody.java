// Stand-in for the HTTP client library's response body: the open stream of one HTTP reply.
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public final class ResponseBody implements Closeable {
    private final MediaType contentType;
    private final long contentLength;
    private final InputStream source;

    ResponseBody(MediaType contentType, long contentLength, InputStream source) {
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.source = source;
    }

    /**
     * -1 when the reply gives no length.
     */
    public long contentLength() {
        return contentLength;
    }

    public InputStream byteStream() {
        return source;
    }

    /**
     * Reads the rest of the body and closes it.
     */
    public byte[] bytes() throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // The length read is not checked against contentLength; OkHttp's bytes() throws an
            // IOException on a mismatch.
            while ((n = source.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            close();
        }
    }

    /**
     * The body decoded in the reply's charset, UTF-8 when it names none.
     */
    public String string() throws IOException {
        Charset utf8 = Charset.forName("UTF-8");
        return new String(bytes(), contentType != null ? contentType.charset(utf8) : utf8);
    }

    @Override
    public void close() {
        try {
            source.close();
        } catch (IOException ignored) {
            // already gone
        }
    }
}
