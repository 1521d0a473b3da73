/*
 * Copies each frame and its duration from a loaded animation drawable into this one.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;

/**
 * The looping "living" status animation, with the frames of an animation-list resource.
 */
public final class StatusAnimationDrawable extends AnimationDrawable {

    public StatusAnimationDrawable(Resources resources, int resId) {
        // The cast throws ClassCastException unless resId names an animation-list; getDrawable
        // with a theme argument needs API 21.
        AnimationDrawable frames = (AnimationDrawable) resources.getDrawable(resId, null);
        for (int i = 0; i < frames.getNumberOfFrames(); i++) {
            addFrame(frames.getFrame(i), frames.getDuration(i));
        }
        // Looping is forced on, whatever the resource's oneshot setting.
        setOneShot(false);
    }
}
