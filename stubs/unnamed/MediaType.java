// Stand-in for the HTTP client library's media type (a Content-Type value).
package unnamed;

import java.nio.charset.Charset;
import java.util.Locale;

public final class MediaType {
    private final String value;

    private MediaType(String value) {
        this.value = value;
    }

    /**
     * Returns null when the text is not of the form type/subtype.
     */
    public static MediaType parse(String value) {
        if (value == null || value.indexOf('/') <= 0) {
            return null;
        }
        return new MediaType(value.trim());
    }

    /**
     * The charset parameter, or the given default when there is none.
     */
    public Charset charset(Charset defaultValue) {
        for (String param : value.split(";")) {
            String p = param.trim();
            if (p.toLowerCase(Locale.US).startsWith("charset=")) {
                // An unknown or illegal charset name throws here; OkHttp's charset(default)
                // returns the default instead.
                return Charset.forName(p.substring(8).replace("\"", ""));
            }
        }
        return defaultValue;
    }

    @Override
    public String toString() {
        return value;
    }
}
