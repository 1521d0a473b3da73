/*
 * Holds, for subclasses, the activity, the view it drives and whether the search began inside a
 * conversation; each subclass supplies the message types to search through getMsgTypes.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.search.presenter.MsgSearchContract;

import java.util.List;

/**
 * Presenter of a message search; each kind of search names the message types it looks in.
 */
public abstract class BaseMsgSearchPresenter {
    protected final DingtalkBaseActivity activity;
    protected final MsgSearchContract.View view;
    protected final boolean fromConversation;

    protected BaseMsgSearchPresenter(DingtalkBaseActivity activity, MsgSearchContract.View view, boolean fromConversation) {
        this.activity = activity;
        this.view = view;
        this.fromConversation = fromConversation;
    }

    protected abstract List<String> getMsgTypes();
}
