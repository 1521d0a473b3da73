/*
 * Starts a VIEW intent for the url. From a non-activity context it adds FLAG_ACTIVITY_NEW_TASK,
 * which Android requires to start an activity outside an activity's task.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a web page.
 */
public final class PageOpener {
    private PageOpener() {
    }

    public static void open(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
