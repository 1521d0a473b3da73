/*
 * Wraps a parser callback so that whatever a parser returns is merged into a map supplied by the
 * caller before the outer callback sees it. Failures pass through unchanged.
 */
package unnamed;

import com.alibaba.android.user.profile.dynamic.middleware.parser.IFieldParseCallback;

import java.util.Map;

/**
 * Collects a parser's params into the map it was given and hands them on to the transform.
 */
public class DynamicFieldParserCallbackAdapter implements IFieldParseCallback {

    private final DynamicFieldParserRegistry registry;
    private final IFieldParseCallback callback;
    private final Map<String, String> params;

    public DynamicFieldParserCallbackAdapter(DynamicFieldParserRegistry registry, IFieldParseCallback callback,
                                             Map<String, String> params) {
        this.registry = registry;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void onSuccess(Map<String, String> parsed) {
        // The given map itself is changed, not a copy. A key in parsed replaces the same key
        // already in params, and the outer callback receives that same map object.
        params.putAll(parsed);
        callback.onSuccess(params);
    }

    @Override
    public void onException(String code, String msg) {
        callback.onException(code, msg);
    }
}
