/*
 * Interaction presenter for a live check-in. initParams must come first, since punch reads
 * sessionInfo.liveId. setData stores the card data, either an InteractionPunchModel or a
 * LivePunchVOObject, and posts the dialog to the main handler. The dialog's button calls punch,
 * and the result becomes a toast: punched, closed, or the failure reason. release sets released
 * and dismisses a dialog already shown. A dialog still waiting in the handler queue sees the flag
 * and is never built.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.alibaba.android.avbase.idl.model.DoLivePunchParam;
import com.alibaba.android.avbase.idl.model.DoPunchReqModel;
import com.alibaba.android.avbase.idl.model.DoPunchRspModel;
import com.alibaba.android.avbase.idl.model.InteractionPunchModel;
import com.alibaba.android.avbase.idl.object.LivePunchVOObject;
import com.alibaba.android.avbase.plugin.interaction.base.IInteractPresent;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;
import com.alibaba.wukong.Callback;

/**
 * The punch (check-in) card of a live. A punch sends the card's punch to the room, through the
 * live punch call for a pushed card and through the room's punch call for a room card. The card
 * shows at once as a dialog on the activity in front.
 */
public final class PunchPresent implements IInteractPresent {

    InteractionController.SessionInfo sessionInfo;
    Object data;
    boolean released;
    AlertDialog card;

    @Override
    public void initParams(Object sessionInfo) {
        this.sessionInfo = (InteractionController.SessionInfo) sessionInfo;
    }

    @Override
    public void setData(Object data) {
        this.data = data;
        // The data must be one of the two types: anything other than an InteractionPunchModel is
        // cast to LivePunchVOObject here, before anything is posted.
        final String title = data instanceof InteractionPunchModel ? ((InteractionPunchModel) data).title : ((LivePunchVOObject) data).title;
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // The flag is read when the post runs, so a release between setData and this point
                // stops the dialog.
                if (released) {
                    return;
                }
                // The dialog goes on whichever activity the lifecycle monitor reports in front
                // when the post runs. The reference is kept so release can dismiss it.
                card = new AlertDialog.Builder(((LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE")).getForegroundTopActivity())
                        .setTitle(title).setPositiveButton(R.string.dt_live_punch, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                punch(new Callback<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean punched) {
                                        // true shows the punched message and false the
                                        // punch-closed message.
                                        ToastUtils.showToast(punched ? R.string.dt_live_punched : R.string.dt_live_punch_closed);
                                    }

                                    @Override
                                    public void onException(String code, String reason) {
                                        // The server's reason string is shown as is.
                                        ToastUtils.showToast(reason, Toast.LENGTH_SHORT);
                                    }

                                    @Override
                                    public void onProgress(Boolean data, int progress) {
                                    }
                                });
                            }
                        }).show();
            }
        });
    }

    public void punch(final Callback<Boolean> callback) {
        // InteractionPunchModel data goes through InteractionRpc.doPunch with a DoPunchReqModel;
        // any other data goes through InteractionRpc.punch with a DoLivePunchParam. Both take
        // their id from sessionInfo.liveId.
        if (data instanceof InteractionPunchModel) {
            DoPunchReqModel req = new DoPunchReqModel();
            req.roomId = sessionInfo.liveId;
            req.punchId = ((InteractionPunchModel) data).punchId;
            InteractionRpc.doPunch(req, new Callback<DoPunchRspModel>() {
                @Override
                public void onSuccess(DoPunchRspModel result) {
                    // Any successful doPunch reply counts as punched; the reply body is not read.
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
            // The Boolean comes straight from this call, so false is possible here and leads to
            // the closed toast.
            InteractionRpc.punch(param, callback);
        }
    }

    @Override
    public void release() {
        // Set before dismissing, so a post still waiting in the queue sees it.
        released = true;
        if (card != null) {
            card.dismiss();
        }
    }

    @Override
    public void onEnterForeground() {
    }
}
