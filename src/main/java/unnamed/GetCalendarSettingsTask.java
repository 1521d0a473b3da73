/*
 * Requests the calendar settings for one config key over RPC and delivers the reply to the
 * caller's Callback. The reply travels back through the wrappers built here: the RPC callback
 * calls the result adapter, which calls the repository callback, which calls the caller's
 * Callback.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.calendar.data.idl.model.CalendarSettingRequestModel;
import com.alibaba.wukong.Callback;

import java.util.ArrayList;
import java.util.List;

public final class GetCalendarSettingsTask implements Runnable {
    final CalendarDataCenter dataCenterRef;
    final String folderIdRef;
    final Callback callbackRef;

    public GetCalendarSettingsTask(CalendarDataCenter dataCenterRef, String str, Callback callback) {
        this.dataCenterRef = dataCenterRef;
        this.folderIdRef = str;
        this.callbackRef = callback;
    }

    @Override
    public final void run() {
        LocalCalendarRepository localCalendarRepository = this.dataCenterRef.dataStore;
        // The string is sent as the only config key in the settings request.
        String configKey = this.folderIdRef;
        Callback callback = this.callbackRef;
        CalendarSettingRequestModel calendarSettingRequestModel = new CalendarSettingRequestModel();
        List<String> arrayList = new ArrayList<>();
        // An empty or null key does not fail. An empty key list is sent instead, and the server
        // decides what that returns.
        if (!TextUtils.isEmpty(configKey)) {
            arrayList.add(configKey);
        }
        calendarSettingRequestModel.setConfigKeys(arrayList);
        CalendarRemoteApi calendarRemoteApi = localCalendarRepository.remoteApi;
        // The wrappers are built innermost first, because each one needs the one it hands on to.
        CalendarSettingsRepositoryCallback settingsListener = new CalendarSettingsRepositoryCallback(localCalendarRepository, callback);
        AppLogger.log("[CalendarDataSourceRemote] getCalendarSettings ", calendarSettingRequestModel.toString());
        CalendarSettingsResultAdapter resultListener = new CalendarSettingsResultAdapter(calendarRemoteApi, settingsListener);
        RpcServiceHolder rpcServices = RpcServiceHolder.getInstance();
        // "calendar_setting" is the action label given to the RPC callback.
        CalendarSettingsRpcCallback rpcListener = new CalendarSettingsRpcCallback(calendarRemoteApi, resultListener, "calendar_setting");
        // recordCall runs before the request is sent, whatever the outcome of the RPC.
        rpcServices.recordCall("getCalendarSettings");
        // No network availability check is made before this RPC.
        rpcServices.calendarExtService.getCalendarSettings(calendarSettingRequestModel, rpcListener);
    }
}
