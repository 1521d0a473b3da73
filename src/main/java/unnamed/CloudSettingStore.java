/*
 * A process-wide singleton: settings sit in a concurrent map, and the version sits in a separate
 * volatile field that is updated on its own.
 */
package unnamed;

import com.alibaba.wukong.auth.CloudSettingRegistry;
import com.alibaba.wukong.settings.CloudSetting;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The cloud settings this client holds, by module and key, with the version they came with.
 */
public class CloudSettingStore {

    private static final CloudSettingStore INSTANCE = new CloudSettingStore();

    public final Map<String, CloudSetting> settings = new ConcurrentHashMap<String, CloudSetting>();
    private volatile long version;

    public static CloudSettingStore getInstance() {
        return INSTANCE;
    }

    public long getVersion() {
        return version;
    }

    public void updateVersion(long version) {
        this.version = version;
    }

    public CloudSetting get(String moduleName, String key) {
        return settings.get(moduleName + "/" + key);
    }

    /**
     * Each setting replaces the one under its module and key; the listeners then hear of them.
     */
    public boolean bulkMerge(ArrayList<CloudSetting> list) {
        for (CloudSetting setting : list) {
            // The key joins module and key with a slash, so module "chat" with key "font" is
            // stored at "chat/font"; of two entries with the same pair, the later one stays.
            settings.put(setting.moduleName + "/" + setting.key, setting);
        }
        // Listeners are told even for an empty list, and the method always returns true.
        CloudSettingRegistry.notifyChangedList(list);
        return true;
    }
}
