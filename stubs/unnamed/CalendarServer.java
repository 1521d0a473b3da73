/*
 * Stand-in for the calendar server behind the calendar, check, unique-event and weather RPC
 * services (a server that can't be had here). It keeps its events, folders, settings and records in
 * memory, answers from what it holds and what it is sent, and answers at once on the caller's
 * thread. The app's start registers it in RpcServiceHolder.
 */
package unnamed;

import com.alibaba.android.calendar.base.interfaces.data.idl.AlarmModel;
import com.alibaba.android.calendar.base.interfaces.data.idl.ViewFreeBusyParam;
import com.alibaba.android.calendar.base.model.idl.CalendarCancelModel;
import com.alibaba.android.calendar.base.model.idl.CalendarDeleteModel;
import com.alibaba.android.calendar.base.model.idl.CalendarResponseActionModel;
import com.alibaba.android.calendar.base.model.idl.CalendarUniqueKeyModel;
import com.alibaba.android.calendar.base.model.idl.CalendarUpdateTimeModel;
import com.alibaba.android.calendar.data.idl.model.CalendarCheckInConfigUpdateModel;
import com.alibaba.android.calendar.data.idl.model.CalendarDisappearModel;
import com.alibaba.android.calendar.data.idl.model.CalendarRemindLaterModel;
import com.alibaba.android.calendar.data.idl.model.CalendarReportDataListModel;
import com.alibaba.android.calendar.data.idl.model.CalendarSettingRequestModel;
import com.alibaba.android.calendar.data.idl.model.CalendarUpdateModel;
import com.alibaba.android.calendar.data.idl.model.CalendarUpdateResultModel;
import com.alibaba.android.calendar.data.idl.model.ForecastWeatherRequestModel;
import com.alibaba.android.calendar.data.idl.model.GetCheckInCodeRequest;
import com.alibaba.android.calendar.data.idl.model.ReportConfigModel;
import com.alibaba.android.calendar.data.idl.model.SafeCalendarModel;
import com.alibaba.android.calendar.data.idl.model.ScheduleModel;
import com.alibaba.android.dingtalkbase.rpc.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CalendarServer implements CalendarIService, CalendarExtIService, UniqueEventIService, CalendarCheckIService, WeatherIService {
    /** Events by calendar id, and what was sent about them. */
    public final Map<Long, CalendarObject> events = new HashMap<>();
    public final Map<Long, ScheduleModel> schedules = new HashMap<>();
    public final Map<Long, List<AlarmModel>> alarms = new HashMap<>();
    public final Map<Long, Set<Long>> exceptionDates = new HashMap<>();
    public final Map<Long, Map<Long, Integer>> responses = new HashMap<>();
    public final Set<Long> cancelled = new HashSet<>();
    public final Map<String, Long> checkInCodes = new HashMap<>();
    public final Map<Long, Set<Long>> checkedIn = new HashMap<>();
    public final Map<String, CalendarCheckInConfigUpdateModel> checkInConfigs = new HashMap<>();
    public final List<CalendarDisappearModel> disappeared = new ArrayList<>();
    public final List<CalendarRemindLaterModel> remindLaters = new ArrayList<>();
    /** Folders, sharing and settings of the signed-in user. */
    public final List<FolderObject> folders = new ArrayList<>();
    public final Set<Long> freeBusyVisibleUids = new HashSet<>();
    public final Set<Long> sharedToUids = new HashSet<>();
    public final Map<String, String> settings = new HashMap<>();
    /** Usage reports. */
    public ReportConfigModel reportConfig;
    public int reportConfigRequests;
    public final List<CalendarReportDataListModel> uploadedReports = new ArrayList<>();
    /** Content check and weather. */
    public final Set<String> blockedWords = new HashSet<>();
    public final List<SafeCalendarModel> checkedEvents = new ArrayList<>();
    public final Map<String, String> forecasts = new HashMap<>();

    private static long me() {
        return UserSessionManager.getInstance().getCurrentUserId();
    }

    private CalendarObject event(long calendarId, RequestCallback callback) {
        CalendarObject event = events.get(calendarId);
        if (event == null) {
            callback.onException("404", "no such calendar " + calendarId, null);
        }
        return event;
    }

    @Override
    public synchronized void deleteCalendar(Long calendarId, RequestCallback callback) {
        if (event(calendarId, callback) != null) {
            events.remove(calendarId);
            callback.onLoadSuccess(null);
        }
    }

    @Override
    public synchronized void updateExceptionDate(Long calendarId, Long eventId, Long time, RequestCallback callback) {
        if (event(calendarId, callback) != null) {
            if (!exceptionDates.containsKey(calendarId)) {
                exceptionDates.put(calendarId, new HashSet<Long>());
            }
            exceptionDates.get(calendarId).add(time);
            callback.onLoadSuccess(null);
        }
    }

    @Override
    public synchronized void supportViewFreeBusy(ViewFreeBusyParam param, RequestCallback callback) {
        callback.onLoadSuccess(Boolean.valueOf(freeBusyVisibleUids.contains(Long.parseLong(param.targetUid))));
    }

    @Override
    public synchronized void update(CalendarUpdateModel model, RequestCallback callback) {
        CalendarObject event = event(model.calendarId, callback);
        if (event != null) {
            if (model.scheduleModel != null) {
                event.startTime = model.scheduleModel.startTime;
                event.endTime = model.scheduleModel.endTime;
                event.subject = model.scheduleModel.subject;
                schedules.put(model.calendarId, model.scheduleModel);
            }
            event.version++;
            callback.onLoadSuccess(null);
        }
    }

    @Override
    public synchronized void updateAlert(Long calendarId, Long eventId, List<AlarmModel> alarmList, RequestCallback callback) {
        if (event(calendarId, callback) != null) {
            alarms.put(calendarId, alarmList);
            callback.onLoadSuccess(null);
        }
    }

    @Override
    public synchronized void getReportConfig(RequestCallback callback) {
        reportConfigRequests++;
        if (reportConfig == null) {
            callback.onException("404", "no report config", null);
        } else {
            callback.onLoadSuccess(reportConfig);
        }
    }

    @Override
    public synchronized void uploadReportData(List<CalendarReportDataListModel> data, RequestCallback callback) {
        uploadedReports.addAll(data);
        callback.onLoadSuccess(null);
    }

    @Override
    public synchronized void getCheckInCode(GetCheckInCodeRequest request, RequestCallback callback) {
        if (event(request.calendarId, callback) != null) {
            String code = "checkin-" + request.calendarId + "-" + (checkInCodes.size() + 1);
            checkInCodes.put(code, request.calendarId);
            callback.onLoadSuccess(code);
        }
    }

    @Override
    public synchronized void updateCheckInConfig(CalendarCheckInConfigUpdateModel model, RequestCallback callback) {
        checkInConfigs.put(model.folderId + "/" + model.uniqueId + "/" + model.recurrenceId, model);
        callback.onLoadSuccess(null);
    }

    @Override
    public synchronized void responseCalendar(CalendarResponseActionModel model, RequestCallback callback) {
        if (event(model.calendarId, callback) != null) {
            if (!responses.containsKey(model.calendarId)) {
                responses.put(model.calendarId, new HashMap<Long, Integer>());
            }
            responses.get(model.calendarId).put(me(), model.action);
            callback.onLoadSuccess(null);
        }
    }

    @Override
    public synchronized void updateTime(CalendarUpdateTimeModel model, RequestCallback callback) {
        CalendarObject event = event(model.calendarId, callback);
        if (event != null) {
            event.startTime = model.startTime;
            event.endTime = model.endTime;
            event.version++;
            CalendarUpdateResultModel result = new CalendarUpdateResultModel();
            result.calendarId = model.calendarId;
            result.version = event.version;
            callback.onLoadSuccess(result);
        }
    }

    @Override
    public synchronized void getCalendarSettings(CalendarSettingRequestModel model, RequestCallback callback) {
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, String> entry : settings.entrySet()) {
            if (model.configKeys.isEmpty() || model.configKeys.contains(entry.getKey())) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        callback.onLoadSuccess(result);
    }

    @Override
    public synchronized void unsubscribeFolder(String folderId, RequestCallback callback) {
        for (FolderObject folder : folders) {
            if (folder.folderId.equals(folderId)) {
                folders.remove(folder);
                callback.onLoadSuccess(null);
                return;
            }
        }
        callback.onException("404", "no such folder " + folderId, null);
    }

    @Override
    public synchronized void cancel(CalendarCancelModel model, RequestCallback callback) {
        if (event(model.calendarId, callback) != null) {
            cancelled.add(model.calendarId);
            callback.onLoadSuccess(null);
        }
    }

    @Override
    public synchronized void deleteSelf(CalendarDeleteModel model, RequestCallback callback) {
        if (event(model.calendarId, callback) != null) {
            events.remove(model.calendarId);
            callback.onLoadSuccess(null);
        }
    }

    @Override
    public synchronized void checkIn(String qrCode, RequestCallback callback) {
        Long calendarId = checkInCodes.get(qrCode);
        if (calendarId == null) {
            callback.onException("400", "unknown check-in code", null);
            return;
        }
        if (!checkedIn.containsKey(calendarId)) {
            checkedIn.put(calendarId, new HashSet<Long>());
        }
        checkedIn.get(calendarId).add(me());
        callback.onLoadSuccess(null);
    }

    @Override
    public synchronized void disappearNotification(CalendarDisappearModel model, RequestCallback callback) {
        disappeared.add(model);
        callback.onLoadSuccess(null);
    }

    @Override
    public synchronized void remindLater(CalendarRemindLaterModel model, RequestCallback callback) {
        remindLaters.add(model);
        callback.onLoadSuccess(null);
    }

    @Override
    public synchronized void getCalendarShareRiskRemind(RequestCallback callback) {
        callback.onLoadSuccess(sharedToUids.isEmpty() ? "" : "Your calendar is shared with " + sharedToUids.size() + " people");
    }

    @Override
    public synchronized void stopCalendarShareToUsers(List<Long> uids, RequestCallback callback) {
        sharedToUids.removeAll(uids);
        callback.onLoadSuccess(null);
    }

    @Override
    public synchronized void getFolders(RequestCallback callback) {
        List<FolderObject> copy = new ArrayList<>();
        for (FolderObject folder : folders) {
            FolderObject item = new FolderObject();
            item.folderId = folder.folderId;
            item.name = folder.name;
            item.ownerUid = folder.ownerUid;
            item.shown = folder.shown;
            copy.add(item);
        }
        callback.onLoadSuccess(copy);
    }

    @Override
    public synchronized void syncUniqueEvent(CalendarUniqueKeyModel key, RequestCallback callback) {
        UniqueEventObject uniqueEvent = new UniqueEventObject();
        uniqueEvent.uniqueId = key.uniqueId;
        uniqueEvent.calendars = new ArrayList<>();
        for (CalendarObject event : events.values()) {
            if (key.folderId.equals(event.folderId) && key.uniqueId.equals(event.uniqueId)
                    && (key.recurrenceId == null || key.recurrenceId.equals(event.recurrenceId))) {
                uniqueEvent.accountId = event.accountId;
                uniqueEvent.calendars.add(event);
            }
        }
        if (uniqueEvent.calendars.isEmpty()) {
            callback.onException("404", "no such event " + key.uniqueId, null);
        } else {
            callback.onLoadSuccess(uniqueEvent);
        }
    }

    @Override
    public synchronized void checkCalendar(List<SafeCalendarModel> models, RequestCallback callback) {
        checkedEvents.addAll(models);
        List<String> unsafe = new ArrayList<>();
        for (SafeCalendarModel model : models) {
            for (String word : blockedWords) {
                if ((model.title != null && model.title.contains(word)) || (model.remark != null && model.remark.contains(word))) {
                    unsafe.add(model.eventId);
                    break;
                }
            }
        }
        callback.onLoadSuccess(unsafe);
    }

    @Override
    public synchronized void getForecastWeather(ForecastWeatherRequestModel request, RequestCallback callback) {
        String forecast = forecasts.get(request.adCode);
        if (forecast == null) {
            callback.onException("404", "no forecast for " + request.adCode, null);
        } else {
            callback.onLoadSuccess(forecast);
        }
    }
}
