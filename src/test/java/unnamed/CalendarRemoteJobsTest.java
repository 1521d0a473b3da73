/*
 * Robolectric tests of the calendar's server calls, checked against the state kept by the server
 * object from CalendarTestSupport. Each call is given an Answer that records either a result or an
 * error code, read back through get or code. "-1" marks rejected input and "408" marks a call made
 * after offline(). The tests cover event edits, invitation replies, check-in, screening of system
 * calendar events, sharing, settings and weather, report upload limits, and local reminder
 * notifications. Notification titles are read back from the NotificationManager's shadow.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.alibaba.android.calendar.base.interfaces.data.idl.ViewFreeBusyParam;
import com.alibaba.android.calendar.base.interfaces.data.object.AlarmObject;
import com.alibaba.android.calendar.base.model.enumeration.EnumCalendarFreeBusyStatus;
import com.alibaba.android.calendar.base.model.idl.CalendarUniqueKeyModel;
import com.alibaba.android.calendar.data.idl.model.GetCheckInCodeRequest;
import com.alibaba.android.calendar.data.idl.model.ReportConfigModel;
import com.alibaba.android.calendar.data.idl.model.ScheduleModel;
import com.alibaba.android.calendar.data.object.CalendarAlertObject;
import com.alibaba.android.calendar.data.object.CalendarCheckInCodeObject;
import com.alibaba.android.calendar.enumeration.EnumCheckInConfigUpdateType;
import com.alibaba.android.calendar.system.event.SystemCalendarInstance;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.sdk.calendar.CalendarSdkInterface;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The calendar's server round trips, through the server stand-in the start registered. */
@RunWith(RobolectricTestRunner.class)
public class CalendarRemoteJobsTest extends CalendarTestSupport {

    /**
     * Puts a calendar on the server's event map under the given id, in folder f with unique id "u"
     * plus the id.
     */
    void serverEvent(long id) {
        server.events.put(id, calendar(id, "f", "u" + id, 1, 100, 200));
    }

    @Test
    public void eventEditsReachTheServer() {
        serverEvent(1);
        Answer<Void> badId = new Answer<>();
        // Calendar id 0 is rejected with -1.
        dc.deleteCalendar(0, badId);
        assertEquals("-1", badId.code());
        Answer<Void> exception = new Answer<>();
        // Exception date 150 is recorded in the server's list for calendar 1.
        dc.updateExceptionDate(1, 2, 150, exception);
        exception.get();
        assertTrue(server.exceptionDates.get(1L).contains(150L));

        // The update asks for all-day, an empty alarm list and a daily rule. The server receives
        // allDayEvent 1, a null alarmList rather than an empty one, and the rule unchanged, and
        // the event's start moves to 300.
        CalendarUpdateObject update = new CalendarUpdateObject();
        update.calendarId = 1;
        update.eventId = 2;
        update.schedule = new ScheduleObject();
        update.schedule.startTime = 300;
        update.schedule.allDay = true;
        update.schedule.alarms = Collections.emptyList();
        update.schedule.recurRule = new RecurRuleObject();
        update.schedule.recurRule.rule = "FREQ=DAILY";
        Answer<Void> updated = new Answer<>();
        dc.updateCalendar(update, updated);
        updated.get();
        ScheduleModel sent = server.schedules.get(1L);
        assertEquals(1, sent.allDayEvent);
        assertNull(sent.alarmList);
        assertEquals("FREQ=DAILY", sent.recurRuleModel.rule);
        assertEquals(300, server.events.get(1L).startTime);

        AlarmObject alarm = new AlarmObject();
        alarm.minutes = 15;
        Answer<Void> alert = new Answer<>();
        // One 15-minute alarm reaches the server. An empty list passed to updateAlert is rejected
        // with -1, unlike the empty list inside updateCalendar.
        dc.updateAlert(1, 2, Arrays.asList(alarm), alert);
        alert.get();
        assertEquals(15, server.alarms.get(1L).get(0).minutes);
        Answer<Void> noAlarms = new Answer<>();
        dc.updateAlert(1, 2, Collections.<AlarmObject>emptyList(), noAlarms);
        assertEquals("-1", noAlarms.code());

        UpdateTimeObject time = new UpdateTimeObject();
        time.calendarId = 1;
        time.startTime = 500;
        Answer<CalendarUpdateResultObject> byRpc = new Answer<>();
        // Over RPC, updateTime2 answers version 3 and moves the server start to 500. With
        // offline_update set, the same call with 700 goes to CalendarSdkInterface's pending map
        // instead, and the server keeps 500.
        dc.updateTime2(time, true, byRpc);
        assertEquals(3, byRpc.get().version);
        assertEquals(500, server.events.get(1L).startTime);
        config("offline_update");
        time.startTime = 700;
        Answer<CalendarUpdateResultObject> bySdk = new Answer<>();
        dc.updateTime2(time, true, bySdk);
        bySdk.get();
        assertEquals(700, CalendarSdkInterface.getInterfaceImpl().pending.get(1L).startTime);
        assertEquals(500, server.events.get(1L).startTime);

        CalendarCancelObject cancel = new CalendarCancelObject();
        cancel.calendarId = 1;
        Answer<Void> cancelled = new Answer<>();
        dc.cancelCalendar(cancel, cancelled);
        cancelled.get();
        assertTrue(server.cancelled.contains(1L));
        // Event 3 is synced by folder f and unique id u3 and becomes the only stored event.
        // deleteSelf on 1 and deleteCalendar on 3 then leave the server's event map empty.
        serverEvent(3);
        CalendarUniqueKeyModel key = new CalendarUniqueKeyModel();
        key.folderId = "f";
        key.uniqueId = "u3";
        Answer<UniqueEventObject> unique = new Answer<>();
        dc.syncUniqueEvent(key, unique);
        unique.get();
        assertEquals(Arrays.asList(3L), storedIds());
        CalendarDeleteObject delete = new CalendarDeleteObject();
        delete.calendarId = 1;
        Answer<Void> deleted = new Answer<>();
        dc.deleteSelf(delete, deleted);
        deleted.get();
        Answer<Void> removed = new Answer<>();
        dc.deleteCalendar(3, removed);
        removed.get();
        assertTrue(server.events.isEmpty());

        offline();
        Answer<Void> offline = new Answer<>();
        dc.updateCalendar(update, offline);
        // After offline(), the same update fails with 408.
        assertEquals("408", offline.code());
    }

    @Test
    public void invitationReplyReachesTheServer() {
        serverEvent(1);
        // With current user 4, reply action 2 is stored on the server under event 1 and user 4. A
        // null reply is rejected with -1.
        UserSessionManager.getInstance().setCurrentUserId(4);
        CalendarResponseObject reply = new CalendarResponseObject();
        reply.calendarId = 1;
        reply.action = 2;
        Answer<Void> replied = new Answer<>();
        dc.responseCalendar(reply, replied);
        replied.get();
        assertEquals(Integer.valueOf(2), server.responses.get(1L).get(4L));
        Answer<Void> none = new Answer<>();
        dc.responseCalendar(null, none);
        assertEquals("-1", none.code());
        offline();
        Answer<Void> offline = new Answer<>();
        dc.responseCalendar(reply, offline);
        assertEquals("408", offline.code());
    }

    @Test
    public void meetingCheckIn() {
        serverEvent(1);
        UserSessionManager.getInstance().setCurrentUserId(4);
        GetCheckInCodeRequest request = new GetCheckInCodeRequest();
        request.calendarId = 1;
        Answer<CalendarCheckInCodeObject> code = new Answer<>();
        // The code returned by getCheckInCode is fed to checkIn, which adds user 4 to event 1's
        // checked-in set. An empty code is rejected with -1.
        dc.getCheckInCode(request, code);
        Answer<Void> checkedIn = new Answer<>();
        dc.checkIn(code.get().code, checkedIn);
        checkedIn.get();
        assertTrue(server.checkedIn.get(1L).contains(4L));
        Answer<Void> noCode = new Answer<>();
        dc.checkIn("", noCode);
        assertEquals("-1", noCode.code());

        CheckInConfigObject config = new CheckInConfigObject();
        config.folderId = "f";
        config.uniqueId = "u1";
        config.recurrenceId = "";
        // The empty recurrenceId reaches the server as null, so the config is keyed f/u1/null, and
        // NOT_RECEIVER_CHECK_IN arrives as configType 1. A null uniqueId is rejected with -1.
        config.updateType = EnumCheckInConfigUpdateType.NOT_RECEIVER_CHECK_IN;
        Answer<Void> configured = new Answer<>();
        dc.updateCheckInConfig(config, configured);
        configured.get();
        assertEquals(1, server.checkInConfigs.get("f/u1/null").configType);
        config.uniqueId = null;
        Answer<Void> invalid = new Answer<>();
        dc.updateCheckInConfig(config, invalid);
        assertEquals("-1", invalid.code());
    }

    @Test
    public void systemEventsFoundUnsafeAreFilteredOut() {
        // Titles containing spam are blocked, so "buy spam" is dropped. A second verify of the
        // same list again returns only event 1, and the server has two checked events after both
        // calls.
        server.blockedWords.add("spam");
        List<SystemCalendarInstance> instances = Arrays.asList(new SystemCalendarInstance(1, "team sync", null),
                new SystemCalendarInstance(2, "buy spam", null));
        Answer<List<SystemCalendarInstance>> first = new Answer<>();
        dc.verifySystemEvents(instances, first);
        assertEquals(1, first.get().size());
        Answer<List<SystemCalendarInstance>> second = new Answer<>();
        dc.verifySystemEvents(instances, second);
        assertEquals(1L, second.get().get(0).getEventId());
        assertEquals(2, server.checkedEvents.size());

        // A stored verification for event id "1" makes filterInvalidEvents drop the ref with
        // eventId 1. The provider executor is flushed first so that the save has landed.
        EventVerificationObject verification = new EventVerificationObject();
        verification.eventIds = Arrays.asList("1");
        dc.saveEventVerification(Arrays.asList(verification));
        CalendarEventRef ref = new CalendarEventRef();
        ref.eventId = 1;
        Answer<List<CalendarEventRef>> filtered = new Answer<>();
        flush(dc.providerExecutor);
        dc.filterInvalidEvents(Arrays.asList(ref), filtered);
        assertTrue(filtered.get().isEmpty());
    }

    @Test
    public void sharingSettingsAndWeather() {
        // Uid 8 may view free-busy, while the non-numeric uid "x" is rejected with -1.
        server.freeBusyVisibleUids.add(8L);
        ViewFreeBusyParam param = new ViewFreeBusyParam();
        param.targetUid = "8";
        Answer<Boolean> visible = new Answer<>();
        dc.supportViewFreeBusy(param, visible);
        assertTrue(visible.get());
        param.targetUid = "x";
        Answer<Boolean> badUid = new Answer<>();
        dc.supportViewFreeBusy(param, badUid);
        assertEquals("-1", badUid.code());

        // With current user 5 and a local folder made for 8, the profile share flag is false for
        // oneself, true for 8 and false for 9.
        UserSessionManager.getInstance().setCurrentUserId(5);
        dc.dataStore.calendarDao.saveFolders(Arrays.asList(folder("shared", 8, true)));
        Answer<Boolean> self = new Answer<>();
        dc.isShowUserProfileCalendarShare(5, self);
        assertFalse(self.get());
        Answer<Boolean> sharing = new Answer<>();
        dc.isShowUserProfileCalendarShare(8, sharing);
        assertTrue(sharing.get());
        Answer<Boolean> notSharing = new Answer<>();
        dc.isShowUserProfileCalendarShare(9, notSharing);
        assertFalse(notSharing.get());

        // Two shared uids give a risk text containing 2. Stopping 8 leaves only 9, and an empty
        // list is rejected with -1.
        server.sharedToUids.addAll(Arrays.asList(8L, 9L));
        Answer<String> risk = new Answer<>();
        dc.getCalendarShareRiskRemind(risk);
        assertTrue(risk.get().contains("2"));
        Answer<Void> stopped = new Answer<>();
        dc.stopCalendarShareToUsers(Arrays.asList(8L), stopped);
        stopped.get();
        assertEquals(Collections.singleton(9L), server.sharedToUids);
        Answer<Void> nobody = new Answer<>();
        dc.stopCalendarShareToUsers(Collections.<Long>emptyList(), nobody);
        assertEquals("-1", nobody.code());

        // Asking for week_start returns only that key, even though the server holds two settings.
        server.settings.put("week_start", "1");
        server.settings.put("time_zone", "8");
        Answer<Map<String, String>> settings = new Answer<>();
        dc.getCalendarSettings("week_start", settings);
        assertEquals(Collections.singletonMap("week_start", "1"), settings.get());

        server.forecasts.put("330100", "sunny");
        WeatherRequestObject weather = new WeatherRequestObject();
        weather.adCode = "330100";
        final Answer<String> forecast = new Answer<>();
        // getForecastWeather takes an ApiEventListener, so results are bridged into an Answer by
        // hand. adCode 330100 gives sunny.
        dc.getForecastWeather(weather, new ApiEventListener<String>() {
            @Override
            public void onDataReceived(String data) {
                forecast.onSuccess(data);
            }

            @Override
            public void onException(String code, String reason) {
                forecast.onException(code, reason);
            }

            @Override
            public void onProgress(Object data, int progress) {
            }
        });
        assertEquals("sunny", forecast.get());
        final Answer<String> noRequest = new Answer<>();
        // A null request reaches onException with -1.
        dc.getForecastWeather(null, new ApiEventListener<String>() {
            @Override
            public void onDataReceived(String data) {
            }

            @Override
            public void onException(String code, String reason) {
                noRequest.onException(code, reason);
            }

            @Override
            public void onProgress(Object data, int progress) {
            }
        });
        assertEquals("-1", noRequest.code());
    }

    @Test
    public void reportConfigAtMostDailyAndUploadWhenEnabled() {
        // With no config cached, two tries make only one config request.
        ReportDataManager.setReportConfig(null);
        dc.tryUploadReport();
        flush(dc.reportExecutor, dc.reportExecutor);
        dc.tryUploadReport();
        flush(dc.reportExecutor, dc.reportExecutor);
        assertEquals(1, server.reportConfigRequests);

        // Resetting the stored request time to 0 allows a second request, bringing the count to 2.
        PreferenceUtils.putLong("pref_key_calendar_report_config_rpc_request_time", 0L);
        server.reportConfig = new ReportConfigModel();
        server.reportConfig.enabled = true;
        server.reportConfig.expireTime = Long.MAX_VALUE;
        // The enabled config has endTime 1000. The two stored events use 100 and 2000, and after
        // two tries two reports are uploaded, the second with time 100.
        server.reportConfig.endTime = 1000;
        store(calendar(1, "f", "u1", 1, 100, 200), calendar(2, "f", "u2", 1, 2000, 2100));
        dc.tryUploadReport();
        flush(dc.reportExecutor, dc.reportExecutor, dc.reportExecutor);
        dc.tryUploadReport();
        flush(dc.reportExecutor, dc.reportExecutor, dc.reportExecutor);
        assertEquals(2, server.reportConfigRequests);
        assertEquals(2, server.uploadedReports.size());
        assertEquals(100, server.uploadedReports.get(1).time);
    }

    /**
     * The subject equals the unique id, so a notification's title shows which reminder was posted.
     * remindTime is the only value that varies.
     */
    static RemindNotificationObject remind(String uniqueId, long remindTime) {
        RemindNotificationObject remind = new RemindNotificationObject();
        remind.folderId = "f";
        remind.uniqueId = uniqueId;
        remind.subject = uniqueId;
        remind.startTime = 100;
        remind.endTime = 200;
        remind.remind = new RemindObject();
        remind.remind.remindTime = remindTime;
        return remind;
    }

    static CalendarAlertObject alert(int version, long expireTime) {
        CalendarAlertObject alert = new CalendarAlertObject();
        alert.calendarId = 2;
        alert.ownerUid = 7;
        alert.version = version;
        alert.expireTime = expireTime;
        return alert;
    }

    /**
     * Collects the titles of all posted notifications, sorted so that the order of posting does
     * not matter.
     */
    List<String> shownTitles() {
        NotificationManager manager = (NotificationManager) AppContext.getInstance().getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        List<String> titles = new java.util.ArrayList<>();
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            titles.add(notification.extras.getString(Notification.EXTRA_TITLE));
        }
        java.util.Collections.sort(titles);
        return titles;
    }

    @Test
    public void remindersAndAlerts() {
        // Of three reminders passed together, only the one with the largest remindTime (latest,
        // 30) is shown.
        dc.dealCalendarRemindNotification(Arrays.asList(remind("early", 10), remind("latest", 30), remind("middle", 20)));
        flush(dc.providerExecutor);
        assertEquals(Arrays.asList("latest"), shownTitles());

        // With busy_remind_filter set, a busy reminder shows nothing while no stored event matches
        // it. After an event with unique id busy is stored, the same reminder is shown.
        config("busy_remind_filter");
        RemindNotificationObject busy = remind("busy", 40);
        busy.freeBusyStatus = EnumCalendarFreeBusyStatus.BUSY;
        dc.dealCalendarRemindNotification(Arrays.asList(busy));
        flush(dc.providerExecutor, dc.providerExecutor);
        assertEquals(1, shownTitles().size());
        store(calendar(1, "f", "busy", 1, 100, 200));
        dc.dealCalendarRemindNotification(Arrays.asList(busy));
        flush(dc.providerExecutor, dc.providerExecutor);
        assertEquals(Arrays.asList("busy", "latest"), shownTitles());

        dc.dataStore.calendarDao.saveFolders(Arrays.asList(folder("g", 7, true)));
        store(calendar(2, "g", "alert", 1, 100, 200));
        // Neither the alert with expireTime 1 nor the version 2 alert adds a notification. A later
        // unexpired version 1 alert shows "event 2".
        dc.onCalendarAlert(alert(1, 1), false);
        dc.onCalendarAlert(alert(2, Long.MAX_VALUE), false);
        flush(dc.providerExecutor);
        assertEquals(2, shownTitles().size());
        dc.onCalendarAlert(alert(1, Long.MAX_VALUE), false);
        flush(dc.providerExecutor);
        assertEquals(Arrays.asList("busy", "event 2", "latest"), shownTitles());

        // The disappear object's empty recurrenceId reaches the server as null, and the latest
        // notification is removed. A new reminder for latest afterwards does not bring it back.
        CalendarDisappearObject gone = new CalendarDisappearObject();
        gone.folderId = "f";
        gone.uniqueId = "latest";
        gone.recurrenceId = "";
        dc.disappearNotification(gone);
        CalendarDataCenter.updateLocalCache(Arrays.asList(gone));
        flush(dc.providerExecutor);
        assertNull(server.disappeared.get(0).recurrenceId);
        assertEquals(Arrays.asList("busy", "event 2"), shownTitles());
        dc.dealCalendarRemindNotification(Arrays.asList(remind("latest", 50)));
        flush(dc.providerExecutor);
        assertEquals(2, shownTitles().size());

        // remindLater sends the 10 minutes for busy on to the server.
        RemindLaterObject later = new RemindLaterObject();
        later.folderId = "f";
        later.uniqueId = "busy";
        later.minutes = 10;
        Answer<Void> snoozed = new Answer<>();
        dc.remindLater(later, snoozed);
        snoozed.get();
        assertEquals(10, server.remindLaters.get(0).minutes);
    }
}
