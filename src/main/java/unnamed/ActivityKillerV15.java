/*
 * Every lifecycle hook takes one path. It reads the token field from the message's obj by
 * reflection, gets the activity manager through ActivityManagerNative.getDefault, and calls its
 * three-argument finishActivity with RESULT_CANCELED and no result intent. Subclasses override
 * only finish(IBinder) to match other signatures, reusing the token lookup and the catch-all.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;

import com.alibaba.android.dingtalkbase.crash_bandage.compat.IActivityKiller;

import java.lang.reflect.Field;

/**
 * Finishes the activity of a crashed lifecycle message through the activity manager, found by
 * reflection. Never throws: a failure is only printed.
 */
public class ActivityKillerV15 implements IActivityKiller {

    @Override
    public void finishLaunchActivity(Message message) {
        finish(message);
    }

    @Override
    public void finishPauseActivity(Message message) {
        finish(message);
    }

    @Override
    public void finishStopActivity(Message message) {
        finish(message);
    }

    @Override
    public void finishResumeActivity(Message message) {
        finish(message);
    }

    final void finish(Message message) {
        try {
            // All the reflection runs inside this try, so a missing class, method or field, or a
            // null obj, ends up printed here.
            finish(token(message));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The token of the ActivityClientRecord the message carries.
     */
    IBinder token(Message message) throws Exception {
        return (IBinder) field(message.obj, "token");
    }

    void finish(IBinder token) throws Exception {
        Object manager = Class.forName("android.app.ActivityManagerNative").getMethod("getDefault").invoke(null);
        manager.getClass().getMethod("finishActivity", IBinder.class, int.class, Intent.class)
                .invoke(manager, token, Activity.RESULT_CANCELED, null);
    }

    static Object field(Object target, String name) throws Exception {
        // getDeclaredField sees only fields declared on the object's exact class, not inherited
        // ones.
        Field field = target.getClass().getDeclaredField(name);
        // setAccessible lets get read the field even when it isn't public.
        field.setAccessible(true);
        return field.get(target);
    }
}
