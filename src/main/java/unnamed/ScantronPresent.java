package unnamed;

import com.alibaba.android.avbase.idl.model.AnswerSheetReqModel;
import com.alibaba.android.avbase.idl.model.AnswerSheetRspModel;
import com.alibaba.android.avbase.idl.model.DoAnswerReqModel;
import com.alibaba.android.avbase.idl.model.DoAnswerRspModel;
import com.alibaba.android.avbase.idl.object.AnswerSheetInfoObject;
import com.alibaba.android.avbase.plugin.interaction.base.IInteractPresent;
import com.alibaba.wukong.Callback;

/**
 * The answer-sheet (scantron) card of a live: an answer is sent to the room. Back in the
 * foreground, the card reloads its sheet from the room.
 */
public final class ScantronPresent implements IInteractPresent {

    InteractionController.SessionInfo sessionInfo;
    AnswerSheetInfoObject sheet;
    boolean released;

    @Override
    public void initParams(Object sessionInfo) {
        this.sessionInfo = (InteractionController.SessionInfo) sessionInfo;
    }

    @Override
    public void setData(Object data) {
        this.sheet = (AnswerSheetInfoObject) data;
    }

    public void answer(int option, Callback<DoAnswerRspModel> callback) {
        DoAnswerReqModel req = new DoAnswerReqModel();
        req.roomId = sessionInfo.liveId;
        req.sheetId = sheet.sheetId;
        req.option = option;
        InteractionRpc.doAnswer2(req, callback);
    }

    @Override
    public void release() {
        released = true;
    }

    @Override
    public void onEnterForeground() {
        AnswerSheetReqModel req = new AnswerSheetReqModel();
        req.roomId = sessionInfo.liveId;
        req.sheetId = sheet.sheetId;
        InteractionRpc.answerSheet2(req, new Callback<AnswerSheetRspModel>() {
            @Override
            public void onSuccess(AnswerSheetRspModel result) {
                sheet = AnswerSheetInfoObject.fromIdl(result.answerSheetVO);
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
