/*
 * Holds one instance created lazily when getInstance first loads SingletonHolder; config starts
 * null, while defaultConfig is built when this class loads.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.config.RealmConfig;

public final class RealmConfigManager {
    private static final RealmConfig defaultConfig = new RealmConfig();
    public RealmConfig config;

    static final class SingletonHolder {
        static RealmConfigManager instance = new RealmConfigManager();
    }

    private RealmConfigManager() {
    }

    public static RealmConfigManager getInstance() {
        return SingletonHolder.instance;
    }
}
