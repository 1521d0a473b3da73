/*
 * Delivers messages through the push and sync engine entry points and checks that the registered
 * handlers store, acknowledge and forward them. Cloud setting pushes update the settings store and
 * its version. Custom sync batches are acked and passed to sync listeners. Named pushes are routed
 * by name to a handler running on the main thread and to push listeners. Each test idles the main
 * looper before asserting, so work posted there has run. The last test covers how the read receipt
 * model decodes its fields, prints itself, and treats unset fields as zero when comparing.
 */
package com.alibaba.wukong.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.wukong.idl.im.models.ReadMessageModel;
import com.alibaba.wukong.idl.push.models.PayloadModel;
import com.alibaba.wukong.idl.setting.models.CloudSettingModel;
import com.alibaba.wukong.idl.setting.models.CloudSettingPushModel;
import com.alibaba.wukong.settings.CloudSetting;
import com.alibaba.wukong.settings.CloudSettingListener;
import com.alibaba.wukong.sync.SyncAck;
import com.alibaba.wukong.sync.SyncDataHandler;
import com.selrovel.idl.client.push.ReceiverMessageHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.CloudSettingStore;
import unnamed.CustomSyncMessage;
import unnamed.PushEvent;
import unnamed.PushHandler;
import unnamed.PushListener;
import unnamed.PushMessage;
import unnamed.SyncListener;

/** The push and sync handlers that the app's start registers with their engines. */
@RunWith(RobolectricTestRunner.class)
public class PushSyncJobsTest {

    /**
     * Records each ack under the fixed mid, marked ok or failed.
     */
    static class Ack implements ReceiverMessageHandler.AckCallback {
        final List<String> acks = new ArrayList<>();

        @Override
        public String getMid() {
            return "mid-1";
        }

        @Override
        public void onAck(boolean failed) {
            acks.add(getMid() + (failed ? " failed" : " ok"));
        }
    }

    @Test
    public void cloudSettingPushIsMergedVersionedAckedAndHeard() {
        final List<String> heard = new ArrayList<>();
        CloudSettingRegistry.addListener(new CloudSettingListener() {
            @Override
            public void onChanged(List<CloudSetting> settings) {
                heard.add(settings.get(0).key + "=" + settings.get(0).value);
            }
        });
        CloudSettingModel model = new CloudSettingModel();
        model.moduleName = "im";
        model.key = "typing";
        model.value = "on";
        CloudSettingPushModel push = new CloudSettingPushModel();
        push.cloudSettings = Collections.singletonList(model);
        push.latestVersion = 42L;
        Ack ack = new Ack();

        // deliver returns true here because a handler exists for the "setting" topic.
        assertTrue(ReceiverMessageHandler.deliver("setting", push, ack));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("on", CloudSettingStore.getInstance().get("im", "typing").value);
        // The push's latestVersion, 42, becomes the store's version.
        assertEquals(42L, CloudSettingStore.getInstance().getVersion());
        assertEquals("[mid-1 ok]", ack.acks.toString());
        assertEquals("[typing=on]", heard.toString());

        // A push with no settings is not acked again, so the ack count stays at 1.
        push.cloudSettings = null;
        ReceiverMessageHandler.deliver("setting", push, ack);
        assertEquals(1, ack.acks.size());
    }

    @Test
    public void customSyncBatchIsAckedAndEachMessageHeard() {
        final List<String> heard = new ArrayList<>();
        SyncListenerRegistry.addListener(new SyncListener() {
            @Override
            public void onReceived(List<CustomSyncMessage> messages) {
                for (CustomSyncMessage message : messages) {
                    heard.add(message.type + ":" + message.content);
                }
            }
        });
        PayloadModel first = new PayloadModel();
        first.type = 1;
        first.content = "a";
        PayloadModel second = new PayloadModel();
        second.type = 2;
        second.content = "b";
        final List<String> acks = new ArrayList<>();
        SyncAck ack = new SyncAck() {
            @Override
            public void success() {
                acks.add("success");
            }
        };

        // Both payloads arrive as one batch: a single success ack covers the batch, and the
        // listener sees each message in order.
        assertTrue(SyncDataHandler.deliver(3501, java.util.Arrays.asList(first, second), ack));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[success]", acks.toString());
        assertEquals("[1:a, 2:b]", heard.toString());
    }

    @Test
    public void namedPushReachesItsHandlerOnTheMainThreadAndTheListeners() throws InterruptedException {
        final List<String> heard = new ArrayList<>();
        PushDispatcher.registerHandler(new PushHandler() {
            @Override
            public String getName() {
                return "x";
            }

            @Override
            public void onReceived(PushMessage message) {
                heard.add("handler " + message.content + " main=" + (Looper.myLooper() == Looper.getMainLooper()));
            }
        });
        PushDispatcher.addListener(new PushListener() {
            @Override
            public void onReceived(List<PushEvent> events) {
                heard.add("listener " + events.get(0).name);
            }
        });
        final PushMessage x = new PushMessage();
        x.name = "x";
        x.content = "hello";
        final PushMessage y = new PushMessage();
        y.name = "y";
        final Ack ack = new Ack();

        // the push engine delivers on its own thread
        Thread engine = new Thread(new Runnable() {
            @Override
            public void run() {
                ReceiverMessageHandler.deliver("push", x, ack);
                ReceiverMessageHandler.deliver("push", y, ack);
            }
        });
        // join makes sure both deliveries have happened before the main looper is idled to run
        // what they posted.
        engine.start();
        engine.join();
        shadowOf(Looper.getMainLooper()).idle();
        // Only x has a registered handler, and it runs on the main looper; y reaches only the
        // listeners, which are called once per push.
        assertEquals("[handler hello main=true, listener x, listener y]", heard.toString());
        // Both pushes are acked ok, including y, which has no handler.
        assertEquals("[mid-1 ok, mid-1 ok]", ack.acks.toString());
    }

    @Test
    public void readReceiptModelDecodesItsFieldsAndEqualsWithNullsAsZero() {
        ReadMessageModel model = new ReadMessageModel();
        // decode takes a field tag and a value: tags 1, 2 and 4 set msgId, cid and isSuperGroup,
        // and the unknown tag 9 is skipped.
        model.decode(1, 5L);
        model.decode(2, "c");
        model.decode(4, true);
        model.decode(9, "ignored");
        assertEquals("{ReadMessageModel msgId=5,cid=c,senderId=null,isSuperGroup=true,disableReadStatus=null}",
                model.toString());

        ReadMessageModel unset = new ReadMessageModel();
        ReadMessageModel zero = new ReadMessageModel();
        zero.decode(1, 0L);
        zero.decode(5, false);
        // Unset fields compare equal to zero or false, so a model with msgId 0 and tag 5 set to
        // false equals a fresh one.
        assertEquals(unset, zero);
        assertNotEquals(unset, model);
        // equals returns false for an object of another type.
        assertFalse(model.equals("c"));
    }
}
