/*
 * Builds the ongoing notification shown during screen casting, with a title from a string resource
 * and the conference title as its text.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;

import com.alibaba.android.mozisdk.conf.IConfSession;

/** The notification shown while the phone's screen is cast into a conference. */
public final class ScreenCastNotifications {
    /**
     * The one-argument builder is deprecated on newer Android versions, which take a channel id;
     * the annotation silences that warning.
     */
    @SuppressWarnings("deprecation")
    public static Notification create(Context context, IConfSession session) {
        // A null conference info leaves the content text empty; setOngoing keeps the user from
        // swiping the notification away.
        return new Notification.Builder(context)
                .setSmallIcon(android.R.drawable.ic_menu_share)
                .setContentTitle(context.getString(R.string.dt_conf_screen_casting))
                .setContentText(session.getConfInfo() == null ? null : session.getConfInfo().title)
                .setOngoing(true)
                .build();
    }
}
