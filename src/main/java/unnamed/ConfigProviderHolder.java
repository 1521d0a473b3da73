/*
 * The provider field starts null and is read and assigned directly, so readers must expect null
 * before it is assigned.
 */
package unnamed;

/**
 * Holds the base module's config provider, set by the app's start.
 */
public final class ConfigProviderHolder {
    private static final ConfigProviderHolder INSTANCE = new ConfigProviderHolder();

    public ConfigProvider provider;

    public static ConfigProviderHolder getInstance() {
        return INSTANCE;
    }
}
