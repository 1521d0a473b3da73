/*
 * Declares the extended calendar RPCs. Every method is asynchronous: it returns at once and
 * reports through the RequestCallback it is given. onLoadSuccess receives the result type listed
 * in the interface comment, and onException receives a code and a message. The callers shown here,
 * refreshFolders, loadFolder, refresh and CancelCalendarTask, first record the call name with
 * RpcServiceHolder.recordCall and then call the method.
 */
package unnamed;

import com.alibaba.android.calendar.base.model.idl.CalendarCancelModel;
import com.alibaba.android.calendar.base.model.idl.CalendarDeleteModel;
import com.alibaba.android.calendar.base.model.idl.CalendarResponseActionModel;
import com.alibaba.android.calendar.base.model.idl.CalendarUpdateTimeModel;
import com.alibaba.android.calendar.data.idl.model.CalendarCheckInConfigUpdateModel;
import com.alibaba.android.calendar.data.idl.model.CalendarDisappearModel;
import com.alibaba.android.calendar.data.idl.model.CalendarRemindLaterModel;
import com.alibaba.android.calendar.data.idl.model.CalendarSettingRequestModel;
import com.alibaba.android.calendar.data.idl.model.GetCheckInCodeRequest;
import com.alibaba.android.dingtalkbase.rpc.RequestCallback;

import java.util.List;

/**
 * The calendar server's extended service. Results: getCheckInCode a String code, updateTime a
 * CalendarUpdateResultModel, getCalendarSettings a Map of key to value, getCalendarShareRiskRemind
 * a String, getFolders a List of FolderObject; the rest Void.
 */
public interface CalendarExtIService {
    void getCheckInCode(GetCheckInCodeRequest request, RequestCallback callback);

    void updateCheckInConfig(CalendarCheckInConfigUpdateModel model, RequestCallback callback);

    void responseCalendar(CalendarResponseActionModel model, RequestCallback callback);

    void updateTime(CalendarUpdateTimeModel model, RequestCallback callback);

    void getCalendarSettings(CalendarSettingRequestModel model, RequestCallback callback);

    /**
     * Takes the bare folder id rather than a request model.
     */
    void unsubscribeFolder(String folderId, RequestCallback callback);

    void cancel(CalendarCancelModel model, RequestCallback callback);

    void deleteSelf(CalendarDeleteModel model, RequestCallback callback);

    /**
     * Takes the QR code string as it is, with no model around it.
     */
    void checkIn(String qrCode, RequestCallback callback);

    void disappearNotification(CalendarDisappearModel model, RequestCallback callback);

    void remindLater(CalendarRemindLaterModel model, RequestCallback callback);

    void getCalendarShareRiskRemind(RequestCallback callback);

    /**
     * The list of user ids is passed to the service unchanged.
     */
    void stopCalendarShareToUsers(List<Long> uids, RequestCallback callback);

    /**
     * Returns every folder in one reply. refreshFolders merges that reply into the local table,
     * and loadFolder picks one folder out of it.
     */
    void getFolders(RequestCallback callback);
}
