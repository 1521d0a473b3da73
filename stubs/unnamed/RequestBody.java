// Stand-in for the HTTP client library's request body: bytes of a string, or a file's content.
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public final class RequestBody {
    private final MediaType contentType;
    private final byte[] bytes;
    private final File file;

    private RequestBody(MediaType contentType, byte[] bytes, File file) {
        this.contentType = contentType;
        this.bytes = bytes;
        this.file = file;
    }

    /**
     * The string is encoded in the media type's charset, UTF-8 when it names none.
     */
    public static RequestBody create(MediaType contentType, String content) {
        Charset charset = contentType != null ? contentType.charset(null) : null;
        // The media type is kept as given; OkHttp, when it names no charset, appends ";
        // charset=utf-8" to it.
        return new RequestBody(contentType, content.getBytes(charset != null ? charset : Charset.forName("UTF-8")), null);
    }

    public static RequestBody create(MediaType contentType, File file) {
        return new RequestBody(contentType, null, file);
    }

    public MediaType contentType() {
        return contentType;
    }

    public long contentLength() throws IOException {
        return bytes != null ? bytes.length : file.length();
    }

    public void writeTo(OutputStream out) throws IOException {
        if (bytes != null) {
            out.write(bytes);
            return;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }
}
