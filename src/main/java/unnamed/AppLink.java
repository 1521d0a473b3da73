/*
 * A value holder: the raw link string is fixed at construction, while the path, minimum version
 * and fallback URL are filled in later through setters.
 */
package unnamed;

/**
 * An app link as given, with the path, minimum version and fallback URL read from it.
 */
public class AppLink {
    private final String appLink;
    private String path;
    private String minVersion;
    private String fallbackUrl;

    public AppLink(String appLink) {
        this.appLink = appLink;
    }

    /**
     * A copy constructor: it takes the source's link and its three read fields, so later setter
     * calls on either object don't affect the other.
     */
    public AppLink(AppLink link) {
        this(link.appLink);
        this.path = link.path;
        this.minVersion = link.minVersion;
        this.fallbackUrl = link.fallbackUrl;
    }

    public String getAppLink() {
        return appLink;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMinVersion() {
        return minVersion;
    }

    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }

    public String getFallbackUrl() {
        return fallbackUrl;
    }

    public void setFallbackUrl(String fallbackUrl) {
        this.fallbackUrl = fallbackUrl;
    }
}
