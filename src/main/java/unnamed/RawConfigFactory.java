/*
 * Process-wide map from a container name to its RawConfig. Reads and writes lock the singleton,
 * and putConfig is package-private, so only this package registers configs.
 */
package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.config.RawConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The raw configs that the framework holds, by container name.
 */
public final class RawConfigFactory {

    private static final RawConfigFactory INSTANCE = new RawConfigFactory();

    private final Map<String, RawConfig> configs = new HashMap<>();

    public static RawConfigFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Returns null for a name never put; a later put under the same name replaces the earlier
     * config.
     */
    public synchronized RawConfig getConfig(String name) {
        return configs.get(name);
    }

    synchronized void putConfig(String name, RawConfig config) {
        configs.put(name, config);
    }
}
