/*
 * Robolectric tests of calendar folder handling, built on CalendarTestSupport's server, Answer,
 * flush, config and offline. The first test moves folders from the server into the local
 * calendarDao, then through show, hide, delete, reload and unsubscribe calls. The second follows
 * the mail account's calendar folders under three config states. Queued work lands only after
 * flush, so each local check comes after flushing the executors the calls used.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.dingtalk.cmailbase.calendar.MailCalendarInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Calendar folders, and the mail account's calendar folders along the account's path. */
@RunWith(RobolectricTestRunner.class)
public class CalendarFolderJobsTest extends CalendarTestSupport {

    /**
     * Lists the folders from queryFolders(0) as the id plus '+' when shown or '-' when hidden,
     * sorted, so one list compare checks both membership and visibility.
     */
    List<String> localFolders() {
        List<String> ids = new ArrayList<>();
        for (FolderObject folder : dc.dataStore.calendarDao.queryFolders(0)) {
            ids.add(folder.folderId + (folder.shown ? "+" : "-"));
        }
        java.util.Collections.sort(ids);
        return ids;
    }

    @Test
    public void foldersFollowTheServerAndTheUser() {
        // Two server folders are refreshed into the local store, and the query then answers both.
        server.folders.addAll(Arrays.asList(folder("a", 9, true), folder("b", 9, true)));
        dc.refreshFolders();
        flush(dc.folderExecutor);
        Answer<List<FolderObject>> queried = new Answer<>();
        dc.queryFolders(queried);
        assertEquals(2, queried.get().size());

        Answer<Void> hidden = new Answer<>();
        dc.setFolderShown("a", false, hidden);
        hidden.get();
        Answer<Void> unknown = new Answer<>();
        // An unknown folder id fails with code -1.
        dc.setFolderShown("zz", true, unknown);
        assertEquals("-1", unknown.code());
        // After a is hidden and b deleted, only "a-" remains. updateFolder brings b back, and
        // setUserFoldersShown(9, true) shows every folder made with 9, giving "a+" and "b+".
        dc.deleteFolder("b");
        flush(dc.providerExecutor);
        assertEquals(Arrays.asList("a-"), localFolders());
        dc.updateFolder("b", false);
        dc.setUserFoldersShown(9, true);
        flush(dc.providerExecutor, dc.folderExecutor);
        assertEquals(Arrays.asList("a+", "b+"), localFolders());

        server.folders.add(folder("c", 3, true));
        dc.loadFolder("c");
        flush(dc.folderExecutor);
        assertEquals(3, localFolders().size());

        Answer<Void> zero = new Answer<>();
        // Folder id "0" is rejected with -1, while unsubscribing a removes it locally.
        dc.unsubscribeFolder("0", zero);
        assertEquals("-1", zero.code());
        Answer<Void> unsubscribed = new Answer<>();
        dc.unsubscribeFolder("a", unsubscribed);
        unsubscribed.get();
        assertEquals(Arrays.asList("b+", "c+"), localFolders());
        Answer<Void> states = new Answer<>();
        // Saving a state for c drops c from the local list, and a later refresh brings back
        // neither a nor c.
        dc.saveUniqueEvents(Arrays.asList(new FolderStateObject("c", true)), states);
        states.get();
        assertEquals(Arrays.asList("b+"), localFolders());
        dc.refreshFolders();
        flush(dc.folderExecutor);
        assertEquals(Arrays.asList("b+"), localFolders());
        offline();
        Answer<Void> offline = new Answer<>();
        dc.unsubscribeFolder("c", offline);
        // After offline(), the unsubscribe call fails with 408.
        assertEquals("408", offline.code());
    }

    @Test
    public void mailFoldersSyncAlongTheAccountPath() {
        MailCalendarInterface mail = MailCalendarInterface.getImpl();
        AliMailFolderObject mailFolder = new AliMailFolderObject();
        mailFolder.folderId = "m1";
        mail.aliMailFolders.clear();
        mail.aliMailFolders.add(mailFolder);
        mail.aliMailCalendars.put("m1", Arrays.asList(calendar(11, "m1", "mu", 1, 0, 10)));
        int folderSyncs = mail.folderSyncs;
        int calendarSyncs = mail.calendarSyncs;

        // Under server_merged_mail, neither mail sync counter moves. With the config cleared, each
        // start call adds exactly one.
        config("server_merged_mail");
        dc.startSyncCalendarFolders();
        dc.startSyncCalendar();
        flush(dc.providerExecutor);
        assertEquals(folderSyncs, mail.folderSyncs);
        assertEquals(calendarSyncs, mail.calendarSyncs);

        com.alibaba.android.dingtalk.config.base.GaeaConfigInterface.getInstance().clear();
        dc.startSyncCalendarFolders();
        dc.startSyncCalendar();
        flush(dc.providerExecutor);
        assertEquals(folderSyncs + 1, mail.folderSyncs);
        assertEquals(calendarSyncs + 1, mail.calendarSyncs);

        // With the third switch on, selecting m1 and syncing stores calendar 11 from m1, and the
        // queried mail folder is marked selected.
        config("alibaba_user");
        dc.startSyncCalendarFolders();
        flush(dc.providerExecutor, dc.folderExecutor);
        Answer<Boolean> held = new Answer<>();
        dc.checkAliMailFolders(held);
        assertTrue(held.get());
        dc.selectAliMailFolder("m1", true);
        dc.startSyncCalendar();
        flush(dc.providerExecutor, dc.folderExecutor);
        assertEquals(Arrays.asList(11L), storedIds());
        Answer<List<AliMailFolderObject>> queried = new Answer<>();
        dc.queryAliMailFolders(queried);
        assertTrue(queried.get().get(0).selected);

        // Clearing empties the local list, while syncing fetches m1 again from the mail side.
        dc.clearAliMailFolders();
        Answer<List<AliMailFolderObject>> cleared = new Answer<>();
        dc.loadAliMailFolders(cleared);
        assertTrue(cleared.get().isEmpty());
        Answer<List<AliMailFolderObject>> synced = new Answer<>();
        dc.syncAliMailFolders(synced);
        assertEquals(1, synced.get().size());
    }
}
