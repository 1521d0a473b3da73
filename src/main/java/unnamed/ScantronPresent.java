/*
 * Shows an answer-sheet dialog, sends the chosen option, and refreshes the sheet after a return to
 * the foreground. initParams must run before answer and onEnterForeground, which read the live id.
 * setData must also run before them, since they read the sheet id. Dialog work is posted to the
 * main handler, and release stops any later post from showing a dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.alibaba.android.avbase.idl.model.AnswerSheetReqModel;
import com.alibaba.android.avbase.idl.model.AnswerSheetRspModel;
import com.alibaba.android.avbase.idl.model.DoAnswerReqModel;
import com.alibaba.android.avbase.idl.model.DoAnswerRspModel;
import com.alibaba.android.avbase.idl.object.AnswerSheetInfoObject;
import com.alibaba.android.avbase.plugin.interaction.base.IInteractPresent;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;
import com.alibaba.wukong.Callback;

/**
 * The answer-sheet (scantron) card of a live: an answer is sent to the room. Back in the
 * foreground, the card reloads its sheet from the room and shows the reloaded sheet in place of the
 * shown one. The sheet shows at once as a dialog of its options on the activity in front.
 */
public final class ScantronPresent implements IInteractPresent {

    InteractionController.SessionInfo sessionInfo;
    /**
     * The latest sheet. setData replaces it at once, before the posted dialog work runs, so answer
     * uses the newest sheet id.
     */
    AnswerSheetInfoObject sheet;
    /**
     * Set by release; a posted setData that runs after it returns without touching the dialog.
     */
    boolean released;
    AlertDialog card;

    @Override
    public void initParams(Object sessionInfo) {
        this.sessionInfo = (InteractionController.SessionInfo) sessionInfo;
    }

    @Override
    public void setData(Object data) {
        this.sheet = (AnswerSheetInfoObject) data;
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (released) {
                    return;
                }
                // Dismissing the shown card first keeps a single dialog on screen when a reloaded
                // sheet arrives.
                if (card != null) {
                    card.dismiss();
                }
                // The dialog sits on whichever activity LifecycleMonitor reports as in front when
                // the post runs, and it lists the sheet's options in order.
                card = new AlertDialog.Builder(((LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE")).getForegroundTopActivity())
                        .setTitle(sheet.title).setItems(sheet.options.toArray(new String[0]), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int option) {
                                // The clicked item's position in options is the option sent; for
                                // example, the third item sends 2.
                                answer(option, new Callback<DoAnswerRspModel>() {
                                    @Override
                                    public void onSuccess(DoAnswerRspModel result) {
                                        // The toast takes a string resource, chosen by whether the
                                        // reply marks the answer right.
                                        ToastUtils.showToast(result.right ? R.string.dt_live_answer_right : R.string.dt_live_answer_wrong);
                                    }

                                    @Override
                                    public void onException(String code, String reason) {
                                        // Failures show the server's reason text as a short toast.
                                        ToastUtils.showToast(reason, Toast.LENGTH_SHORT);
                                    }

                                    @Override
                                    public void onProgress(DoAnswerRspModel data, int progress) {
                                    }
                                });
                            }
                        }).show();
            }
        });
    }

    public void answer(int option, Callback<DoAnswerRspModel> callback) {
        DoAnswerReqModel req = new DoAnswerReqModel();
        req.roomId = sessionInfo.liveId;
        req.sheetId = sheet.sheetId;
        req.option = option;
        InteractionRpc.doAnswer(req, callback);
    }

    @Override
    public void release() {
        // The flag is set before the dismiss, and the card field keeps the dismissed dialog.
        released = true;
        if (card != null) {
            card.dismiss();
        }
    }

    @Override
    public void onEnterForeground() {
        AnswerSheetReqModel req = new AnswerSheetReqModel();
        req.roomId = sessionInfo.liveId;
        req.sheetId = sheet.sheetId;
        // The reload asks for the same room and sheet ids. Success goes back through setData,
        // which replaces the dialog, and failure is only logged.
        InteractionRpc.answerSheet(req, new Callback<AnswerSheetRspModel>() {
            @Override
            public void onSuccess(AnswerSheetRspModel result) {
                setData(AnswerSheetInfoObject.fromIdl(result.answerSheetVO));
            }

            @Override
            public void onException(String code, String reason) {
                LiveLog.log("Scantron: reload failed ", code, " ", reason);
            }

            @Override
            public void onProgress(AnswerSheetRspModel data, int progress) {
            }
        });
    }
}
