/*
 * Shows an alert dialog for one conference member, titled with the member's nick and with only a
 * cancel button. The Options overload decides whether the attendance text appears as the message.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;

/** The actions on one member of the member list, with the member's name and state as title. */
public final class MemberActionDialog {
    public static class Options {
        public String sourcePageSpm;
        /** The redesigned list's style, which states the member's attendance as well. */
        public boolean newStyle;
    }

    public static void show(Context context, FragmentManager fragmentManager, IConfSession session, ConfMember member, String sourcePageSpm) {
        // This overload leaves newStyle false, so the dialog gets no message.
        Options options = new Options();
        options.sourcePageSpm = sourcePageSpm;
        show(context, fragmentManager, session, member, options);
    }

    public static void show(Context context, FragmentManager fragmentManager, IConfSession session, ConfMember member, Options options) {
        DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(context);
        // A null member or agent throws here, before any dialog is shown.
        builder.setTitle(member.getAgent().userNick);
        if (options.newStyle) {
            // For an Active member the status text is empty, so the message shows blank.
            builder.setMessage(MemberStatusText.getStatusText(session, member));
        }
        builder.setNegativeButton(android.R.string.cancel, null).show();
    }
}
