/*
 * Picks role titles for a conference by whether its bizType is a class room. This is decided once,
 * when the template is made from a session.
 */
package com.alibaba.android.teleconf.mozi.template;

import com.alibaba.android.mozisdk.conf.IConfSession;

import unnamed.ConfUtils;
import unnamed.R;
import unnamed.ResourceStrings;

/** The wording of a conference's screens: a class room calls its host the teacher. */
public class UiTemplate {
    public enum UiTemplateKey { STRING_HOST_ROLE_NAME, STRING_COHOST_ROLE_NAME }

    private final boolean classRoom;

    private UiTemplate(boolean classRoom) {
        this.classRoom = classRoom;
    }

    public static UiTemplate of(IConfSession session) {
        // A session without conf info counts as an ordinary conference; later changes to the
        // session are not seen by this template.
        return new UiTemplate(session.getConfInfo() != null && ConfUtils.isClassRoom(session.getConfInfo().bizType));
    }

    public String getString(UiTemplateKey key) {
        if (key == UiTemplateKey.STRING_HOST_ROLE_NAME) {
            return ResourceStrings.getString(classRoom ? R.string.conf_txt_class_teacher_title : R.string.conf_txt_conference_compere_title);
        }
        // Every key but the host one, now only the co-host, gets the same title whatever the kind
        // of conference.
        return ResourceStrings.getString(R.string.conf_txt_conference_cohost_title);
    }
}
