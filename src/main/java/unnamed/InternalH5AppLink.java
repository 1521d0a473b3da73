/*
 * Adds to AppLink the app id, home URL and the URL and frame lists that the app's offline package
 * serves; the one constructor copies from another AppLink and leaves these fields unset.
 */
package unnamed;

import java.util.List;

/**
 * A link to an internal H5 app served from its offline package: the page to open and the URLs
 * and frames the package serves.
 */
public class InternalH5AppLink extends AppLink {
    public String appId;
    public String homeUrl;
    public List<String> interceptUrlList;
    public List<String> mainFrameList;

    public InternalH5AppLink(AppLink link) {
        super(link);
    }
}
