/*
 * Tests ApTerminalPresenter, which reports terminal info for an org and user through a callback
 * and keeps what it fetched in a cache. An org not marked bound gets null with no request, a bound
 * org with no service answer gets null after one request, and a fetched answer is served from the
 * cache afterwards. tearDown resets the service and the bound flags of orgs 1 and 12 so no state
 * carries into another test.
 */
package com.alibaba.android.user.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.ApTerminalInfo;
import unnamed.ApTerminalServiceHolder;
import unnamed.SmartDeviceUtils;

@RunWith(RobolectricTestRunner.class)
public class ApTerminalPresenterTest {

    /**
     * Callback results in arrival order, so index 0 is the first fetch.
     */
    private final List<ApTerminalInfo> results = new ArrayList<>();

    private final ApTerminalPresenter presenter = new ApTerminalPresenter(new ApTerminalPresenter.ApTerminalInfoFetchCallback() {
        @Override
        public void dataFetchFinish(long orgId, ApTerminalInfo info) {
            results.add(info);
        }
    });

    @After
    public void tearDown() {
        ApTerminalServiceHolder.get().clear();
        SmartDeviceUtils.setBound(1, false);
        SmartDeviceUtils.setBound(12, false);
    }

    @Test
    public void fetchedOnceThenServedFromTheCache() {
        ApTerminalInfo info = new ApTerminalInfo();
        info.terminalCount = 3;
        // The service answers org 1, user 23 with this info, and only bound orgs are queried.
        ApTerminalServiceHolder.get().put(1, 23, info);
        SmartDeviceUtils.setBound(1, true);
        presenter.fetchApTerminalInfo(1, 23);
        presenter.fetchApTerminalInfo(1, 23);
        // Two fetches make one service request: the second is answered from the cache yet still
        // reaches the callback.
        assertEquals(1, ApTerminalServiceHolder.get().requestCount);
        assertSame(info, results.get(0));
        assertSame(info, results.get(1));
        assertSame(info, presenter.getCachedApTerminalInfo(1, 23));
        // another org and user whose ids run together the same way is not served this one's info
        assertNull(presenter.getCachedApTerminalInfo(12, 3));
    }

    @Test
    public void unboundOrgAndErrorsGiveNull() {
        // Org 1 is not bound here, so the callback gets null and no request is made.
        presenter.fetchApTerminalInfo(1, 23);
        assertEquals(0, ApTerminalServiceHolder.get().requestCount);
        SmartDeviceUtils.setBound(12, true);
        // Org 12 is bound but the service has no answer for it, so one request is made and the
        // result is null.
        presenter.fetchApTerminalInfo(12, 3);
        assertEquals(1, ApTerminalServiceHolder.get().requestCount);
        assertEquals(2, results.size());
        assertNull(results.get(0));
        assertNull(results.get(1));
    }
}
