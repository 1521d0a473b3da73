/*
 * Data the praise widget is bound to. liveId is read once, when the holder is built. The count,
 * disable flag, visibility and live timer are observable values that the holder forwards to its
 * PraiseManager or view.
 */
package unnamed;

import com.alibaba.android.avbase.plugin.MutableData;

/**
 * 点赞状态
 */
public final class PraiseState {

    String liveId;
    final MutableData<Long> favorCount = new MutableData<>();
    final MutableData<Boolean> disableThumbup = new MutableData<>();
    final MutableData<Boolean> praiseVisible = new MutableData<>();

    final MutableData<LiveTimer> liveInfo = new MutableData<>();

    public void setFavorCount(long count) {
        favorCount.setValue(count);
    }

    public void setDisableThumbup(boolean disableThumbup) {
        this.disableThumbup.setValue(disableThumbup);
    }
}
