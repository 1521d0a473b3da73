/*
 * Supplies the message-type codes a message search uses; the constructor only forwards its
 * arguments to the base presenter.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.search.presenter.MsgSearchContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MsgSearchPresenter extends BaseMsgSearchPresenter {
    MsgSearchPresenter(DingtalkBaseActivity dingtalkBaseActivity, MsgSearchContract.View view, boolean fromConversation) {
        super(dingtalkBaseActivity, view, fromConversation);
    }

    @Override
    protected final List<String> getMsgTypes() {
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size and would
        // reject the add below.
        ArrayList arrayList = new ArrayList(Arrays.asList(new String[]{"500", "501", "502"}));
        SearchEnv.getInstance();
        arrayList.add("506");
        return arrayList;
    }
}
