/*
 * Keeps one shared table from field kind to parser, filled through register. Its lookups fall back
 * from a full field key to the key's kind.
 */
package unnamed;

import com.alibaba.android.user.profile.dynamic.middleware.parser.IDynamicFieldParser;

import java.util.HashMap;

/**
 * The parsers of dynamic fields. A field's key is its kind, then "_" and its id or version; a
 * parser registered for the kind parses every field of that kind.
 */
public final class DynamicFieldParserRegistry {

    private static final DynamicFieldParserRegistry INSTANCE = new DynamicFieldParserRegistry();

    /**
     * The map is static, so every register call writes into this one map, whichever instance is
     * used. Only get carries the fallback; containsKey checks exact keys.
     */
    public static final HashMap<String, IDynamicFieldParser> parsers = new HashMap<String, IDynamicFieldParser>() {
        @Override
        public IDynamicFieldParser get(Object key) {
            IDynamicFieldParser parser = super.get(key);
            // An exact key always wins. Otherwise, only a String whose first '_' is past index 0
            // falls back, to the text before that '_': "kind_2_x" looks up "kind", while "_2" and
            // "kind" get no second lookup.
            if (parser == null && key instanceof String && ((String) key).indexOf('_') > 0) {
                parser = super.get(((String) key).substring(0, ((String) key).indexOf('_')));
            }
            return parser;
        }
    };

    public static DynamicFieldParserRegistry getInstance() {
        return INSTANCE;
    }

    public void register(String fieldKind, IDynamicFieldParser parser) {
        parsers.put(fieldKind, parser);
    }
}
