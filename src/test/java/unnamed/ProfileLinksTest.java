package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.config.base.constant.GaeaConfigKey;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.user.login.LoginUtils;
import com.alibaba.android.user.login.NoPwdLoginActivity;
import com.alibaba.android.user.login.SignUpWithPwdActivity;
import com.alibaba.android.user.login.UserLoginInfoModel;
import com.alibaba.dingtalk.oabase.OAInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.ByteBuffer;

@RunWith(RobolectricTestRunner.class)
public class ProfileLinksTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private Intent open(String link) {
        ProfileNavigator.navigateToProfile(Uri.parse(link), activity);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String mediaId(long uid) {
        // Builds the profile parameter that the navigator decodes back to a uid: "@" followed by
        // the uid as 8 big-endian bytes in URL-safe Base64, without padding or line breaks. For
        // example, mediaId(42) comes back as user_id 42.
        byte[] bytes = ByteBuffer.allocate(8).putLong(uid).array();
        return "@" + Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    @Test
    public void profileLinkBranches() {
        // With the exclusive search switch on and a uidCipher present, the cipher and the int
        // fr_source are passed on. No user_id is set even though a profile is given.
        GaeaConfigInterface.getInstance().put(null, GaeaConfigKey.SEARCH_RESULT_SUPPORT_EXCLUSIVE, "true");
        Intent cipher = open("app://profile?uidCipher=xyz&fr_source=3&profile=" + mediaId(42));
        assertEquals("xyz", cipher.getStringExtra("uidCipher"));
        assertEquals(3, cipher.getIntExtra("fr_source", 0));
        assertFalse(cipher.hasExtra("user_id"));
        GaeaConfigInterface.getInstance().put(null, GaeaConfigKey.SEARCH_RESULT_SUPPORT_EXCLUSIVE, "false");

        // Add-friend is marked forbidden only when IM reports it forbidden for the link's cid. c1
        // is set forbidden, so the flag is true, and orgId and onlySpecificOrg are passed through.
        IMInterface.getInstance().setForbiddenAddFriend("c1", true);
        Intent forbidden = open("app://profile?cid=c1&forbiddenAddFriend=1&orgId=9&onlySpecificOrg=1&profile=" + mediaId(42));
        assertEquals(ContactInterface.ACTION_PROFILE, forbidden.getAction());
        assertEquals(42, forbidden.getLongExtra("user_id", 0));
        assertTrue(forbidden.getBooleanExtra("intent_key_forbidden_add_friend", false));
        assertEquals(9, forbidden.getLongExtra("org_id", 0));
        assertTrue(forbidden.getBooleanExtra("onlySpecificOrg", false));
        // c2 was never marked, so forbiddenAddFriend=1 in the link alone gives false.
        Intent allowed = open("app://profile?cid=c2&forbiddenAddFriend=1&profile=" + mediaId(42));
        assertFalse(allowed.getBooleanExtra("intent_key_forbidden_add_friend", true));
        // Without a cid, the intent_key_forbidden_add_friend parameter is read directly, and TRUE
        // in capitals counts as true.
        Intent noCid = open("app://profile?intent_key_forbidden_add_friend=TRUE&profile=" + mediaId(43));
        assertEquals(43, noCid.getLongExtra("user_id", 0));
        assertTrue(noCid.getBooleanExtra("intent_key_forbidden_add_friend", false));
        // A corpId is turned into an org id through the OA org lookup: corp8 gives 8.
        OAInterface.getInstance().putOrg(8, "corp8", "Org 8");
        assertEquals(8, open("app://profile?corpId=corp8&profile=" + mediaId(43)).getLongExtra("org_id", 0));
        OAInterface.getInstance().clear();

        // profile=bad cannot be decoded, so the phone and name are passed on instead. The name is
        // decoded twice: Uri turns A%2520B into A%20B, and that becomes A B.
        Intent phone = open("app://profile?profile=bad&phone=138&name=A%2520B");
        assertEquals("138", phone.getStringExtra("phone"));
        assertEquals("A B", phone.getStringExtra("name"));
        // Uri decodes 100%25 to 100%. A second decode cannot read a lone %, and the name is kept
        // as it stands.
        assertEquals("100%", open("app://profile?profile=bad&phone=139&name=100%25").getStringExtra("name"));
        // With neither a valid profile nor a phone, nothing starts and a toast reports the
        // failure.
        assertNull(open("app://profile?name=Ann"));
        assertEquals("Could not open this card", ShadowToast.getTextOfLatestToast());

        // navigate with a conf id passes both the conf id and the uid as extras.
        ProfileNavigator.navigate(activity, "conf1", 44);
        Intent conf = shadowOf(activity).getNextStartedActivity();
        assertEquals(44, conf.getLongExtra("user_id", 0));
        assertEquals("conf1", conf.getStringExtra("conf_id"));
    }

    @Test
    public void kickedOutUserReloginsWithoutPasswordOnlyWhenEnabled() {
        Application app = RuntimeEnvironment.getApplication();
        // With no saved login, the kicked-out user goes to the password sign-up screen.
        NoPwdLoginUtil.openNoPwdLogin(app, "tok", "kicked");
        assertEquals(SignUpWithPwdActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        UserLoginInfoModel model = new UserLoginInfoModel();
        model.uid = 42;
        LoginUtils.saveLoginUserInfo(model);
        // The quick login switch is stored under the uid followed by general_quick_login_enable,
        // so this key belongs to the saved user 42.
        PreferenceUtils.putBoolean(app, "42general_quick_login_enable", true);
        NoPwdLoginUtil.openNoPwdLogin(app, "tok", "kicked");
        Intent noPwd = shadowOf(app).getNextStartedActivity();
        assertEquals(NoPwdLoginActivity.class.getName(), noPwd.getComponent().getClassName());
        assertEquals("tok", noPwd.getStringExtra("tempToken"));
        assertEquals("kicked", noPwd.getStringExtra("kickMsg"));
    }

    @Test
    public void memoPagesFollowTheTheme() {
        MemoNavigator.openMemoDetail(activity, 7);
        String light = shadowOf(activity).getNextStartedActivity().getDataString();
        // In the light theme the URL sets the nav colour to FFFFFFFF, placed before the fragment
        // route.
        assertTrue(light, light.endsWith("dd_nav_bgcolor=FFFFFFFF#/mobile/detail/7?from=jump"));
        // Switches the device to night mode, which changes the nav colour written into the memo
        // URL.
        RuntimeEnvironment.setQualifiers("+night");
        MemoNavigator.openMemoCreate(activity);
        String dark = shadowOf(activity).getNextStartedActivity().getDataString();
        assertTrue(dark, dark.endsWith("dd_nav_bgcolor=FF1D1D1D#/mobile?creatememo=true&from=jump"));
    }
}
