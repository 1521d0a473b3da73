/*
 * Audience praise module. It fills PraiseState from the shared LiveContext, builds a
 * PraiseWidgetHolder that binds that state to a PraiseManager, and updates the state from manager
 * events. The favor count is kept in LiveContext.startTime. That field seeds the count on attach
 * and is re-read on each count update. release writes the manager's count back into it, so a later
 * attach resumes from that count.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.ViewStub;

import com.alibaba.android.avbase.event.Event;
import com.alibaba.android.dingtalk.live.business.PraiseManager;
import com.alibaba.android.dingtalk.livebase.model.LiveInteractionSettingObject;

/**
 * 观众点赞模块
 */
public class PraisePlugin extends LivePlugin {

    private final ViewGroup container;
    private final ViewGroup.LayoutParams layoutParams;
    private final ViewStub viewStub;

    private final PraiseState praiseState = new PraiseState();
    private PraiseWidgetHolder praiseWidgetHolder;

    public PraisePlugin(ViewGroup container, ViewGroup.LayoutParams layoutParams, ViewStub viewStub) {
        this.container = container;
        this.layoutParams = layoutParams;
        this.viewStub = viewStub;
    }

    @Override
    public final void onAttach() {
        LiveContext data = getLiveData();
        LiveInteractionSettingObject setting = data.interactionSetting;

        // liveId must be set before the holder is built, since the holder copies it into the
        // manager once, in its constructor.
        praiseState.liveId = data.getUuid();
        // Without an interaction setting the disable flag stays unset.
        if (setting != null) {
            praiseState.setDisableThumbup(setting.disableThumbup);
        }
        praiseState.setFavorCount(data.startTime);

        praiseState.liveInfo.setValue(data.primaryTimer);
        praiseWidgetHolder = new PraiseWidgetHolder(container, layoutParams, viewStub, praiseState);
    }

    /**
     * 这里订阅主业务模块的变更，更新PraiseUI模块绑定的数据
     */
    @Override
    public final void onManagerEvent(Event event, Object data) {
        switch (event) {
            case DATA_DISABLE_PRAISE: { // 是否禁用点赞
                // A payload that is not a Boolean leaves the flag unchanged.
                if (data instanceof Boolean) {
                    boolean disablePraise = (Boolean) data;
                    praiseState.setDisableThumbup(disablePraise);
                }
                return;
            }
            case DATA_PRAISE_COUNT_UPDATE: { // 点赞计数更新
                praiseState.setFavorCount(getLiveData().startTime);
                return;
            }
            case PM_INTERACTION_SETTING_CHANGED: { // 互动设置变更时刷新点赞状态
                // The same type filter applies to settings; the payload, not getLiveData, supplies
                // the new flag.
                if (data instanceof LiveInteractionSettingObject) {
                    LiveInteractionSettingObject setting = (LiveInteractionSettingObject) data;
                    praiseState.setDisableThumbup(setting.disableThumbup);
                }
            }
        }
    }

    @Override
    public final void release() {
        if (praiseWidgetHolder != null) {
            // 更新到liveData, 销毁模块时用来缓存点赞数
            LiveContext data = getLiveData();
            PraiseManager manager = praiseWidgetHolder.manager;
            // Written before super.release and before the manager is destroyed; the count is 0
            // when the manager has no praise info yet.
            data.startTime = manager.praiseInfo == null ? 0L : manager.praiseInfo.getFavorCount();
        }
        super.release();
        if (praiseWidgetHolder != null) {
            praiseWidgetHolder.manager.destroy();
        }
    }
}
