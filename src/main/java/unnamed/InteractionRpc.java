/*
 * Static entry points for the interaction RPCs. Each method gets its service from ServiceLocator,
 * wraps the typed caller callback in a ConvertingCallback whose convertDo casts the raw result,
 * and issues the call. Room entry, messaging, comment listing and both punch calls use anonymous
 * wrappers. Leave, active plugins, answer sheet and answering use the named RpcCallback classes,
 * which do the same cast. Only punch and doPunch validate input first. On failure they report
 * through notifyRpcError without calling the service.
 */
package unnamed;

import com.alibaba.android.avbase.idl.model.AnswerSheetReqModel;
import com.alibaba.android.avbase.idl.model.AnswerSheetRspModel;
import com.alibaba.android.avbase.idl.model.DoAnswerReqModel;
import com.alibaba.android.avbase.idl.model.DoAnswerRspModel;
import com.alibaba.android.avbase.idl.model.DoLivePunchParam;
import com.alibaba.android.avbase.idl.model.DoPunchReqModel;
import com.alibaba.android.avbase.idl.model.DoPunchRspModel;
import com.alibaba.android.avbase.idl.model.EnterInteractionRoomReqModel;
import com.alibaba.android.avbase.idl.model.EnterInteractionRoomRspModel;
import com.alibaba.android.avbase.idl.model.LeaveInteractionRoomReqModel;
import com.alibaba.android.avbase.idl.model.LeaveInteractionRoomRspModel;
import com.alibaba.android.avbase.idl.model.ListCommentReqModel;
import com.alibaba.android.avbase.idl.model.ListCommentRspModel;
import com.alibaba.android.avbase.idl.model.ListRoomActivePluginsReqModel;
import com.alibaba.android.avbase.idl.model.ListRoomActivePluginsRspModel;
import com.alibaba.android.avbase.idl.model.SendMsgReqModel;
import com.alibaba.android.avbase.idl.model.SendMsgRspModel;
import com.alibaba.android.avbase.idl.service.InteractionAnswerSheetService;
import com.alibaba.android.avbase.idl.service.InteractionMsgService;
import com.alibaba.android.avbase.idl.service.InteractionPunchService;
import com.alibaba.android.avbase.idl.service.InteractionRoomService;
import com.alibaba.android.avbase.idl.service.LivePunchIService;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;

public final class InteractionRpc {

    /**
     * 进入互动房间
     */
    public static void enterInteractionRoom(EnterInteractionRoomReqModel req, final Callback<EnterInteractionRoomRspModel> callback) {
        // ServiceLocator is queried on every request, so this class holds no service reference.
        InteractionRoomService service = ServiceLocator.get(InteractionRoomService.class);

        // The anonymous subclass only narrows the type. The typed callback goes into the
        // ConvertingCallback constructor, so the response type is checked by this cast at runtime.
        ConvertingCallback rpcCallback = new ConvertingCallback(callback) {
            @Override
            public final Object convertDo(Object o) {
                return (EnterInteractionRoomRspModel) o;
            }
        };
        service.enterInteractionRoom(req, rpcCallback);
    }

    /**
     * 发消息接口
     */
    public static void sendMsg(SendMsgReqModel req, final Callback<SendMsgRspModel> callback) {
        InteractionMsgService service = ServiceLocator.get(InteractionMsgService.class);

        ConvertingCallback rpcCallback = new ConvertingCallback(callback) {
            @Override
            public final Object convertDo(Object o) {
                return (SendMsgRspModel) o;
            }
        };
        service.sendMsg(req, rpcCallback);
    }

    /**
     * 拉取历史评论
     */
    public static void listComment(ListCommentReqModel req, final Callback<ListCommentRspModel> callback) {
        InteractionMsgService service = ServiceLocator.get(InteractionMsgService.class);

        ConvertingCallback rpcCallback = new ConvertingCallback(callback) {
            @Override
            public final Object convertDo(Object o) {
                return (ListCommentRspModel) o;
            }
        };
        service.listComment(req, rpcCallback);
    }

    /**
     * 打点
     */
    public static void punch(DoLivePunchParam param, final Callback<Boolean> callback) {
        // A failed isValid check returns before the service lookup, so the service is never
        // called. A null param throws NullPointerException here.
        if (!param.isValid()) {
            LiveLog.log("rpc punch, req invalid");
            notifyRpcError(callback);
            return;
        }

        LivePunchIService service = ServiceLocator.get(LivePunchIService.class);
        ConvertingCallback rpcCallback = new ConvertingCallback(callback) {
            @Override
            public final Object convertDo(Object o) {
                // This call yields a bare Boolean, while the other RPCs here yield response
                // models.
                return (Boolean) o;
            }
        };
        service.punch(param, rpcCallback);
    }

    public static void doPunch(DoPunchReqModel req, final Callback<DoPunchRspModel> callback) {
        // This uses the same local validation as punch, including the same log text.
        if (!req.isValid()) {
            LiveLog.log("rpc punch, req invalid");
            notifyRpcError(callback);
            return;
        }

        InteractionPunchService service = ServiceLocator.get(InteractionPunchService.class);
        ConvertingCallback rpcCallback = new ConvertingCallback(callback) {
            @Override
            public final Object convertDo(Object o) {
                return (DoPunchRspModel) o;
            }
        };
        // doPunch goes to InteractionPunchService instead of LivePunchIService and returns a
        // DoPunchRspModel rather than a Boolean.
        service.doPunch(req, rpcCallback);
    }

    /**
     * 离开互动房间
     */
    public static void leaveInteractionRoom(LeaveInteractionRoomReqModel req, final Callback<LeaveInteractionRoomRspModel> callback) {
        InteractionRoomService service = ServiceLocator.get(InteractionRoomService.class);
        // LeaveInteractionRoomRpcCallback does the same cast as the anonymous wrappers above.
        service.leaveInteractionRoom(req, new LeaveInteractionRoomRpcCallback(callback));
    }

    /**
     * 拉取房间内正在进行的互动插件
     */
    public static void listRoomActivePlugins(ListRoomActivePluginsReqModel req, final Callback<ListRoomActivePluginsRspModel> callback) {
        InteractionRoomService service = ServiceLocator.get(InteractionRoomService.class);
        service.listRoomActivePlugins(req, new ListRoomActivePluginsRpcCallback(callback));
    }

    /**
     * 拉取答题卡
     */
    public static void answerSheet(AnswerSheetReqModel req, final Callback<AnswerSheetRspModel> callback) {
        InteractionAnswerSheetService service = ServiceLocator.get(InteractionAnswerSheetService.class);
        service.getAnswerSheet(req, new AnswerSheetRpcCallback(callback));
    }

    /**
     * 答题
     */
    public static void doAnswer(DoAnswerReqModel req, final Callback<DoAnswerRspModel> callback) {
        InteractionAnswerSheetService service = ServiceLocator.get(InteractionAnswerSheetService.class);
        service.doAnswer(req, new DoAnswerRpcCallback(callback));
    }

    /**
     * Reports a local validation failure in the same onException form as an RPC error, with code
     * "0" and a localized message. A null callback drops it.
     */
    private static <T> void notifyRpcError(final Callback<T> callback) {
        if (callback == null) {
            return;
        }

        // The error is handed to CallbackUtils.runOnUiThread instead of being delivered directly
        // on the calling thread.
        CallbackUtils.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // The message is resolved from the application context when the runnable runs, not
                // when the failure is detected.
                String msg = AppContext.getInstance().getContext().getString(R.string.dt_live_rpc_error_and_try_again_later);
                callback.onException("0", msg);
            }
        });
    }
}
