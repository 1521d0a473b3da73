/*
 * Fetches classroom info for a conference id and gives it to the caller as a LiveDetailObject. The
 * conversion uses the converter registered for that response-to-detail pair. Both the success and
 * the failure callback reach the caller through CallbackUtils.runOnUiThread.
 */
package unnamed;

import com.alibaba.android.avbase.data.IConverter;
import com.alibaba.android.avbase.data.LiveDetailObject;
import com.alibaba.android.dingtalk.classroom.base.ClassroomInterface;
import com.alibaba.android.dingtalk.classroom.base.model.GetClassRoomInfoReqObject;
import com.alibaba.android.dingtalk.classroom.base.model.GetClassRoomInfoRspObject;
import com.alibaba.android.dingtalkbase.rpc.RequestCallback;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;

public final class ClassroomLiveRpc {
    public static void fetchLiveDetail(final String conferenceId, final Callback<LiveDetailObject> callback) {
        GetClassRoomInfoReqObject reqObject = new GetClassRoomInfoReqObject();
        reqObject.setConferenceId(conferenceId);

        ClassroomInterface.getInstance().getClassRoomInfo(reqObject, new RequestCallback() {
            @Override
            public final void onLoadSuccess(Object object) {
                GetClassRoomInfoRspObject rsp = (GetClassRoomInfoRspObject) object;

                // A missing converter goes through this request callback's own onException as
                // CONVERT_ERROR, so the caller still gets a callback.
                IConverter converter = ConverterRegistry.getConverter(GetClassRoomInfoRspObject.class, LiveDetailObject.class);
                if (converter == null) {
                    HolmesLogger.log("ClassRoomRpc onLoadSuccess converter = null");
                    onException("CONVERT_ERROR", "GetClassRoomInfoRspObject to LiveDetailObject converter null", null);
                } else {
                    final LiveDetailObject liveDetailObject = (LiveDetailObject) converter.convert(rsp);
                    // The requested conference id is written into liveInfo when present; a null
                    // liveInfo passes on unchanged.
                    if (liveDetailObject.liveInfo != null) {
                        liveDetailObject.liveInfo.conferenceId = conferenceId;
                    }
                    CallbackUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(liveDetailObject);
                        }
                    });
                }
            }

            @Override
            public final void onException(final String code, final String reason, final Throwable e) {
                CallbackUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onException(code, reason);
                    }
                });
            }
        });
    }
}
