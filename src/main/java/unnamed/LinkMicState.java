/*
 * Observable holder for the link-mic button: an integer state code, set through setState, and an
 * enabled flag, both observed by LinkMicWidget.
 */
package unnamed;

import com.alibaba.android.avbase.plugin.MutableData;

public final class LinkMicState {

    final MutableData<Integer> state = new MutableData<>();
    final MutableData<Boolean> enabled = new MutableData<>();

    public void setState(int state) {
        this.state.setValue(state);
    }
}
