/*
 * Checks DnsHelper's singleton and its lookups on literal addresses, which resolve without a
 * network. An IPv4 literal fills only the A list, and an IPv6 literal comes back in full form.
 * Each lookup is also expected to leave a DnsTracker line under the ARFTrace log tag, read here
 * through Robolectric's ShadowLog.
 */
package com.alibaba.alimei.restfulapi.dns;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.dns.rpc.QueryType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DnsHelperTest {

    @Test
    public void looksUpNamesThroughTheSharedService() {
        Context context = RuntimeEnvironment.getApplication();
        DnsHelper helper = DnsHelper.getInstance(context);
        // getInstance must hand back the same helper for the same context.
        assertSame(helper, DnsHelper.getInstance(context));

        // The map holds one list per query type; for an IPv4 literal the AAAA list is present but
        // empty rather than missing.
        Map<QueryType, List<String>> map = helper.getIpMapByHostAsync("127.0.0.1");
        assertEquals("[127.0.0.1]", map.get(QueryType.A).toString());
        assertTrue(map.get(QueryType.AAAA).isEmpty());
        // The short "::1" literal is returned in the expanded eight-group form.
        assertArrayEquals(new String[]{"0:0:0:0:0:0:0:1"}, helper.getIpsByHostAsync("::1"));
        assertEquals("127.0.0.1", helper.getIpByHostAsync("127.0.0.1"));

        List<String> traced = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ARFTrace")) {
            traced.add(item.msg);
        }
        // The whole trace is passed as the failure message so a mismatch shows what was actually
        // logged.
        assertTrue(traced.toString(), traced.toString().contains("DnsTracker: 127.0.0.1 -> [127.0.0.1]"));
    }
}
