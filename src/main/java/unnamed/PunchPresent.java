package unnamed;

import com.alibaba.android.avbase.idl.model.DoLivePunchParam;
import com.alibaba.android.avbase.idl.model.DoPunchReqModel;
import com.alibaba.android.avbase.idl.model.DoPunchRspModel;
import com.alibaba.android.avbase.idl.model.InteractionPunchModel;
import com.alibaba.android.avbase.idl.object.LivePunchVOObject;
import com.alibaba.android.avbase.plugin.interaction.base.IInteractPresent;
import com.alibaba.wukong.Callback;

/**
 * The punch (check-in) card of a live. A punch sends the card's punch to the room, through the
 * live punch call for a pushed card and through the room's punch call for a room card.
 */
public final class PunchPresent implements IInteractPresent {

    InteractionController.SessionInfo sessionInfo;
    Object data;
    boolean released;

    @Override
    public void initParams(Object sessionInfo) {
        this.sessionInfo = (InteractionController.SessionInfo) sessionInfo;
    }

    @Override
    public void setData(Object data) {
        this.data = data;
    }

    public void punch(final Callback<Boolean> callback) {
        if (data instanceof InteractionPunchModel) {
            DoPunchReqModel req = new DoPunchReqModel();
            req.roomId = sessionInfo.liveId;
            req.punchId = ((InteractionPunchModel) data).punchId;
            InteractionRpc.doPunch2(req, new Callback<DoPunchRspModel>() {
                @Override
                public void onSuccess(DoPunchRspModel result) {
                    callback.onSuccess(true);
                }

                @Override
                public void onException(String code, String reason) {
                    callback.onException(code, reason);
                }

                @Override
                public void onProgress(DoPunchRspModel result, int progress) {
                }
            });
        } else {
            DoLivePunchParam param = new DoLivePunchParam();
            param.liveId = sessionInfo.liveId;
            param.punchId = ((LivePunchVOObject) data).punchId;
            InteractionRpc.punch2(param, callback);
        }
    }

    @Override
    public void release() {
        released = true;
    }

    @Override
    public void onEnterForeground() {
    }
}
