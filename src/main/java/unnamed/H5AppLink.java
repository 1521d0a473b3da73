/*
 * Adds the app id, corp id, app type and home URL to AppLink; both constructors only pass to
 * AppLink and leave these fields at their defaults.
 */
package unnamed;

/**
 * A link to an organisation's H5 micro app, resolved to the page to open.
 */
public class H5AppLink extends AppLink {
    public String appId;
    public String corpId;
    public int appType;
    public String homeUrl;

    public H5AppLink(String appLink) {
        super(appLink);
    }

    public H5AppLink(AppLink link) {
        super(link);
    }
}
