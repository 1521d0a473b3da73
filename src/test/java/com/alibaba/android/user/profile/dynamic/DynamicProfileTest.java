/*
 * Checks that a dynamic UI JSON string placed on a profile extension object is parsed by the
 * shared transform manager into three results: the state's extra data, a change notification for
 * the org info slot, and the org info items list. Every step also reports a success or failure
 * event to AnalyticsTracker. Both tests drive the singleton manager through transform, so the
 * listener registration and the static event list would carry over between tests unless tearDown
 * clears them.
 */
package com.alibaba.android.user.profile.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.rimet.extension.dynamic.OnExtensionChangedListener;
import com.alibaba.android.user.profile.dynamic.middleware.extension.UserProfileDynamicExtensions;
import com.alibaba.android.user.profile.dynamic.middleware.transform.DynamicConfigTransformManager;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.AnalyticsTracker;
import unnamed.DynamicProfileState;
import unnamed.ProfileOrgInfoItem;

@RunWith(RobolectricTestRunner.class)
public class DynamicProfileTest {

    /**
     * Slot ids passed to the change listener, in call order; only the first test registers a
     * listener that fills it.
     */
    private final List<String> changed = new ArrayList<>();

    @After
    public void tearDown() {
        // The manager is a singleton and EVENTS is static, so without this cleanup a listener or
        // events left by one test would leak into the next test's assertions.
        DynamicConfigTransformManager.getInstance().unregisterDynamicConfigChangeListener();
        AnalyticsTracker.EVENTS.clear();
    }

    private void transform(String json, DynamicProfileState state) {
        UserProfileExtensionObject extension = new UserProfileExtensionObject();
        extension.dynamicUI = json;
        // preUpdateConfig writes its parsed results into the given state, which is how the tests
        // read back extraData afterwards.
        DynamicConfigTransformManager.getInstance().preUpdateConfig(extension, state);
    }

    @Test
    public void serverJsonBecomesTheOrgInfoSlotItems() {
        DynamicConfigTransformManager.getInstance().registerDynamicConfigChangeListener(new OnExtensionChangedListener() {
            @Override
            public void onConfigChanged(String slotId) {
                changed.add(slotId);
            }
        });
        DynamicProfileState state = new DynamicProfileState();
        // Two DTExtPointItem fields with ids abc and def become two org info items, and the data
        // object becomes the extra data, so key k reads back as v.
        transform("{\"components\":[{\"fields\":[{\"type\":\"DTExtPointItem\",\"id\":\"abc\",\"version\":\"1\"},"
                + "{\"type\":\"DTExtPointItem\",\"id\":\"def\",\"version\":\"2\"}],\"data\":{\"k\":\"v\"}}]}", state);
        assertEquals("v", state.extraData.extraDataJSONObject.optString("k"));
        // One change notification is sent for the whole batch of fields, not one per field.
        assertEquals("[profile_user_orgInfo_items]", changed.toString());
        List items = UserProfileDynamicExtensions.getInstance().getUserOrgInfoItems();
        assertEquals(2, items.size());
        ProfileOrgInfoItem first = (ProfileOrgInfoItem) items.get(0);
        assertEquals("abc", first.id);
        assertEquals("1", first.version);
        // Events have the shape "name success code message"; on success the code and message are
        // both null.
        assertTrue(AnalyticsTracker.EVENTS.contains("dynamic_json_parse true null null"));
        assertTrue(AnalyticsTracker.EVENTS.contains("dynamic_config_transform true null null"));
    }

    @Test
    public void badJsonIsReportedAndLeavesNoExtraData() {
        DynamicProfileState state = new DynamicProfileState();
        transform("{\"components\":[]}", state);
        // Two bad inputs on the same state. The empty components array reports code 2001. The
        // field of type Unknown with version 1 has no parser for Unknown_1 and reports 1001, after
        // which the transform reports 2003 because no extra data was built.
        transform("{\"components\":[{\"fields\":[{\"type\":\"Unknown\",\"version\":\"1\"}]}]}", state);
        assertNull(state.extraData);
        assertTrue(AnalyticsTracker.EVENTS.contains("dynamic_config_transform false 2001 componentsJsonArray is empty"));
        assertTrue(AnalyticsTracker.EVENTS.contains("DynamicFieldsParser false 1001 not found: Unknown_1 mapping parser"));
        assertTrue(AnalyticsTracker.EVENTS.contains("dynamic_config_transform false 2003 extra data is null"));
        // Failed transforms leave the org info items list empty.
        assertEquals(0, UserProfileDynamicExtensions.getInstance().getUserOrgInfoItems().size());
    }
}
