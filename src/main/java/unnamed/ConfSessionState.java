/*
 * Static checks that return null or false for a null session rather than throwing.
 */
package unnamed;

import android.os.Build;

import com.alibaba.android.mozisdk.conf.IConfSession;

/** Reads a session's state as the conference screens keep it in the session's local extension. */
public final class ConfSessionState {
    public static String getState(IConfSession session) {
        // A missing key gives null; the local extension map itself must not be null.
        return session == null ? null : session.getLocalExtension().get("k_session_state");
    }

    /** Device audio can be captured from Android 10 on. */
    public static boolean isAudioShareSupported(IConfSession session) {
        return session != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** A session that is in a conference that has not ended. */
    public static boolean isEligible(IConfSession session) {
        // Any nonzero ended code counts as ended.
        return session != null && session.getConfInfo() != null && session.getEndedCode() == 0;
    }
}
