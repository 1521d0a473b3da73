/*
 * Takes the app context at construction and uses its window manager to add the subclass's float
 * window with the given params, or to remove it. Show calls onShown after adding the window; hide
 * clears the showing flag and then calls onHidden. The error and status hooks do nothing unless a
 * subclass overrides them.
 */
package unnamed;

import android.content.Context;
import android.view.WindowManager;

import com.alibaba.android.dingtalk.live.widget.BaseFloatWindow;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;

/**
 * Puts a floating window on the screen and takes it away, telling the subclass through onShown and
 * onHidden. The live's host reports errors and conversation changes through the other hooks.
 */
public abstract class BaseFloatController {

    protected final Context context;
    protected boolean showing;

    protected BaseFloatController() {
        this.context = AppContext.getInstance().getContext();
    }

    public abstract BaseFloatWindow getFloatWindow();

    public final void show(WindowManager.LayoutParams params) {
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(getFloatWindow(), params);
        onShown();
    }

    public final void hide() {
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).removeView(getFloatWindow());
        showing = false;
        onHidden();
    }

    public void onShown() {
    }

    public void onHidden() {
    }

    protected void onLiveError(String reason, Message message) {
    }

    protected void onConversationStatusChanged(Conversation.ConversationStatus status) {
    }
}
