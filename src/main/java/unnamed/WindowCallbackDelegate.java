/*
 * Passes each Window.Callback method on to a wrapped callback, so a subclass can override only the
 * calls it wants to change. When wrappedCallback is null, boolean methods return false, view and
 * action-mode methods return null, and void methods do nothing. The class is abstract without
 * declaring abstract methods, so it is used only through subclasses.
 */
package unnamed;

import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

public abstract class WindowCallbackDelegate implements Window.Callback {

    public WindowCallbackDelegate(Window.Callback wrappedCallback) {
        this.wrappedCallback = wrappedCallback;
    }

    /**
     * Public and non-final: it can be replaced or set to null after construction, and each method
     * reads it at call time.
     */
    public Window.Callback wrappedCallback;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // With nothing wrapped the key event is reported as not consumed. A subclass overriding
        // any dispatch method should call super to keep the wrapped window's handling.
        return wrappedCallback != null ? wrappedCallback.dispatchKeyEvent(event) : false;
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return wrappedCallback != null ? wrappedCallback.dispatchKeyShortcutEvent(event) : false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Touches fall back to not handled, the same as keys.
        return wrappedCallback != null ? wrappedCallback.dispatchTouchEvent(event) : false;
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        return wrappedCallback != null ? wrappedCallback.dispatchTrackballEvent(event) : false;
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        return wrappedCallback != null ? wrappedCallback.dispatchGenericMotionEvent(event) : false;
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return wrappedCallback != null ? wrappedCallback.dispatchPopulateAccessibilityEvent(event) : false;
    }

    @Override
    public View onCreatePanelView(int featureId) {
        // A null view lets the window build its default panel.
        return wrappedCallback != null ? wrappedCallback.onCreatePanelView(featureId) : null;
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        // false here keeps the panel from being shown when nothing is wrapped.
        return wrappedCallback != null ? wrappedCallback.onCreatePanelMenu(featureId, menu) : false;
    }

    @Override
    public boolean onPreparePanel(int featureId, View v, Menu menu) {
        return wrappedCallback != null ? wrappedCallback.onPreparePanel(featureId, v, menu) : false;
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return wrappedCallback != null ? wrappedCallback.onMenuOpened(featureId, menu) : false;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return wrappedCallback != null ? wrappedCallback.onMenuItemSelected(featureId, item) : false;
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        // Void callbacks forward only when a wrapped callback exists; otherwise the notification
        // is dropped.
        if (wrappedCallback != null) {
            wrappedCallback.onWindowAttributesChanged(attrs);
        }
    }

    @Override
    public void onContentChanged() {
        if (wrappedCallback != null) {
            wrappedCallback.onContentChanged();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (wrappedCallback != null) {
            wrappedCallback.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (wrappedCallback != null) {
            wrappedCallback.onAttachedToWindow();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (wrappedCallback != null) {
            wrappedCallback.onDetachedFromWindow();
        }
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        if (wrappedCallback != null) {
            wrappedCallback.onPanelClosed(featureId, menu);
        }
    }

    @Override
    public boolean onSearchRequested() {
        // Both search overloads forward separately, so a subclass must override both to intercept
        // every search request.
        return wrappedCallback != null ? wrappedCallback.onSearchRequested() : false;
    }

    @Override
    public boolean onSearchRequested(SearchEvent event) {
        return wrappedCallback != null ? wrappedCallback.onSearchRequested(event) : false;
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        // Returning null lets the system handle the action mode itself.
        return wrappedCallback != null ? wrappedCallback.onWindowStartingActionMode(callback) : null;
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return wrappedCallback != null ? wrappedCallback.onWindowStartingActionMode(callback, type) : null;
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        if (wrappedCallback != null) {
            wrappedCallback.onActionModeStarted(mode);
        }
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        if (wrappedCallback != null) {
            wrappedCallback.onActionModeFinished(mode);
        }
    }

}
