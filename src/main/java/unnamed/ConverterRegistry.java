/*
 * Keys a concurrent map by the two class names joined with "->"; for example, String to Integer
 * gives "java.lang.String->java.lang.Integer".
 */
package unnamed;

import com.alibaba.android.avbase.data.IConverter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Converters between model types, registered by the app's start.
 */
public final class ConverterRegistry {

    private static final Map<String, IConverter> CONVERTERS = new ConcurrentHashMap<>();

    private ConverterRegistry() {
    }

    /**
     * A null converter removes the one registered.
     */
    public static void register(Class<?> from, Class<?> to, IConverter converter) {
        // A second registration for the same pair replaces the first; a null class throws when its
        // name is read.
        if (converter == null) {
            CONVERTERS.remove(from.getName() + "->" + to.getName());
        } else {
            CONVERTERS.put(from.getName() + "->" + to.getName(), converter);
        }
    }

    public static IConverter getConverter(Class<?> from, Class<?> to) {
        // An unregistered pair gives null.
        return CONVERTERS.get(from.getName() + "->" + to.getName());
    }
}
