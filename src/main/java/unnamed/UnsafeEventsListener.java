/*
 * Filters the server's list of ids down to those present in unverifiedIds. Each match is saved as
 * an EntryVerification with mIsValid false through the repository's verificationDao in a single
 * save call, and the value save returns is logged. Failures are only logged, and progress is
 * ignored.
 */
package unnamed;

import com.alibaba.android.calendar.db.entry.EntryVerification;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Marks the checked events that the server found unsafe as invalid.
 */
public final class UnsafeEventsListener implements ApiEventListener<List<Long>> {
    final LocalCalendarRepository repository;
    final List<Long> unverifiedIds;

    public UnsafeEventsListener(LocalCalendarRepository repository, List<Long> unverifiedIds) {
        this.repository = repository;
        this.unverifiedIds = unverifiedIds;
    }

    @Override
    public void onDataReceived(List<Long> unsafeIds) {
        List<EntryVerification> invalid = new ArrayList<>();
        for (Long id : unsafeIds) {
            // contains scans the list, so 100 reported ids against 100 checked ids means up to
            // 10,000 comparisons; a repeated reported id yields a repeated entry.
            if (unverifiedIds.contains(id)) {
                EntryVerification entry = new EntryVerification();
                entry.mId = id;
                entry.mIsValid = false;
                invalid.add(entry);
            }
        }
        AppLogger.log("[verifySystemEvent]invalid events count:", String.valueOf(repository.verificationDao.save(invalid)));
    }

    @Override
    public void onException(String code, String reason) {
        AppLogger.log("[verifySystemEvent]check failed code=", code, " reason=", reason);
    }

    @Override
    public void onProgress(Object data, int progress) {
    }
}
