/*
 * Observable state for the lock button: locked holds whether the screen is locked, and visible
 * whether the button shows. LockScreenPlugin writes both values and hands the object to
 * LockScreenWidget.
 */
package unnamed;

import com.alibaba.android.avbase.plugin.MutableData;

/**
 * Lock Screen State
 */
public final class LockScreenState {

    public final MutableData<Boolean> locked = new MutableData<>();
    public final MutableData<Boolean> visible = new MutableData<>();

    public void setLocked(boolean locked) {
        this.locked.setValue(locked);
    }

    public void setVisible(boolean visible) {
        this.visible.setValue(visible);
    }
}
