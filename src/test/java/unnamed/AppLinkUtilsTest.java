/*
 * Robolectric tests of AppLinkUtils: which URLs count as app links, and how openAppLink turns each
 * kind into an AppLink or an error. setUp fills OAInterface with three orgs and their micro apps,
 * and one test stores an app model through TheOneAppUtils, so every lookup has data. The callback
 * puts every outcome into one queue: the link on success, "code:reason" on failure. answer idles
 * the main Looper and returns the first queued item, or a showing AlertDialog when the flow stops
 * to let the user pick.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.ariver.resource.api.models.AppInfoModel;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.ContainerModel;
import com.alibaba.dingtalk.oabase.OAInterface;
import com.alibaba.dingtalk.oabase.models.MicroAPPObject;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.lightapp.runtime.ariver.utils.TheOneAppUtils;
import com.alibaba.wukong.Callback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppLinkUtilsTest {

    /**
     * Prefix of an h5 app link; tests append their query after the '?'.
     */
    private static final String H5 = "https://applink.app.example/page/h5_app_open?";
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    /**
     * Shared by every call in a test. answer takes one item at a time, so each open must be read
     * before the next one.
     */
    private final LinkedBlockingQueue<Object> results = new LinkedBlockingQueue<>();
    private final Callback<AppLink> callback = new Callback<AppLink>() {
        public void onSuccess(AppLink link) { results.add(link); }
        public void onException(String code, String reason) { results.add(code + ":" + reason); }
        public void onProgress(AppLink link, int progress) { }
    };

    /**
     * A micro app with only appId and homepage set, enough for the homepage lookups.
     */
    private static MicroAPPObject app(String appId, String homepage) {
        MicroAPPObject app = new MicroAPPObject();
        app.appId = appId;
        app.homepage = homepage;
        return app;
    }

    @Before
    public void setUp() {
        // corpA and corpC both hold app 100 with different homepages, which makes the org
        // ambiguous without a corpId. corpB has no name, app 200 exists only in corpA, and app 300
        // has a home URL stored by numeric id whose url parameter is percent-encoded.
        OAInterface oa = OAInterface.getInstance();
        oa.clear();
        oa.putOrg(1, "corpA", "Org A");
        oa.putOrg(2, "corpB", null);
        oa.putOrg(3, "corpC", "Org C");
        oa.putMicroApp("corpA", app("100", "https://a.example/home"));
        oa.putMicroApp("corpC", app("100", "https://c.example/index.html"));
        oa.putMicroApp("corpA", app("200", "https://h5.example/index.html"));
        oa.putHomeUrl(300, "https://qr.app.example/?url=https%3A%2F%2Fm.example%2Fhome");
    }

    private Object open(String link) throws InterruptedException {
        AppLinkUtils.openAppLink(link, activity, callback);
        return answer();
    }

    private Object answer() throws InterruptedException {
        // Up to 500 rounds of a 10 ms poll, about five seconds. The main Looper is idled in each
        // round so that posted work can finish. A showing AlertDialog counts as the answer, since
        // the flow then waits on the user.
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            Object result = results.poll(10, TimeUnit.MILLISECONDS);
            if (result != null) {
                return result;
            }
            if (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()) {
                return ShadowDialog.getLatestDialog();
            }
        }
        throw new AssertionError("no answer");
    }

    @Test
    public void linkKindsAreToldApart() {
        assertTrue(AppLinkUtils.isAppLink(H5 + "appId=1"));
        assertTrue(AppLinkUtils.isAppLink("http://applink.app.example/page/internal_h5_app_open"));
        assertFalse(AppLinkUtils.isAppLink("https://other.example/page/h5_app_open"));
        assertFalse(AppLinkUtils.isAppLink("https://applink.app.example/page/unknown"));
        assertFalse(AppLinkUtils.isAppLink("https://pre-applink.app.example/page/h5_app_open"));
        // The pre-applink host counts only while envType is 1. It is set to 2 again afterwards.
        ContactInterface.getInstance().envType = 1;
        assertTrue(AppLinkUtils.isAppLink("https://pre-applink.app.example/page/h5_app_open"));
        ContactInterface.getInstance().envType = 2;

        // A non-app link fails with code 1 during the call, so a poll that does not wait already
        // finds it.
        AppLinkUtils.openAppLink("https://other.example/x", activity, callback);
        assertEquals("1:appLink or context is null", results.poll());
    }

    @Test
    public void h5AppsResolveTheirHomePage() throws Exception {
        H5AppLink byApp = (H5AppLink) open(H5 + "appType=2&appId=200&corpId=zzz&path=%2Fx%3Fy%3D1");
        assertEquals("https://h5.example/x?y=1", byApp.homeUrl);
        assertEquals(2, byApp.appType);

        // Type 1 with corpC takes corpC's copy of app 100. Without a path, the homepage is kept
        // whole.
        H5AppLink byCorp = (H5AppLink) open(H5 + "appType=1&appId=100&corpId=corpC");
        assertEquals("https://c.example/index.html", byCorp.homeUrl);

        H5AppLink fetched = (H5AppLink) open(H5 + "appType=4&appId=300");
        assertEquals("https://m.example/home", fetched.homeUrl);

        // A non-numeric appId is reported as app 0 with code 404. An unsupported type and a
        // missing appId both fail with code 1.
        assertEquals("404:no home url for app 0", open(H5 + "appType=4&appId=abc"));
        assertEquals("1:unknown appType", open(H5 + "appType=9&appId=300"));
        assertEquals("1:appId is null", open(H5 + "appType=2"));
        // A mini program link only decodes its path parameter, here %2Fp to /p.
        assertEquals("/p", ((AppLink) open("https://applink.app.example/page/mini_program_open?path=%2Fp")).getPath());
    }

    @Test
    public void theOrgChosenAmongSeveralIsTheOneOpened() throws Exception {
        // With no corpId, the chooser lists only the two orgs holding app 100, Org A and Org C.
        // Picking the second and confirming gives corpC's origin plus the path /x.
        AlertDialog chooser = (AlertDialog) open(H5 + "appType=1&appId=100&path=%2Fx");
        ListView list = chooser.getListView();
        assertEquals(2, list.getCount());
        assertEquals("Org C", list.getAdapter().getItem(1));
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        H5AppLink link = (H5AppLink) answer();
        assertEquals("https://c.example/x", link.homeUrl);
        assertEquals("corpC", link.corpId);
    }

    @Test
    public void aSingleOrgIsUsedWithoutAsking() throws Exception {
        OAInterface.getInstance().clear();
        OAInterface.getInstance().putOrg(1, "corpA", "Org A");
        OAInterface.getInstance().putMicroApp("corpA", app("100", "https://a.example/home"));
        // The $CORPID$ placeholder, with a single org holding the app, resolves to that org
        // without a dialog. Once the orgs are cleared, the same kind of link fails with code 1.
        H5AppLink link = (H5AppLink) open(H5 + "appType=1&appId=100&corpId=$CORPID$");
        assertEquals("corpA", link.corpId);
        assertEquals("https://a.example/home", link.homeUrl);
        OAInterface.getInstance().clear();
        assertEquals("1:corpId is null and non-enterprise has opened app", open(H5 + "appType=1&appId=100"));
    }

    @Test
    public void internalH5AppsTakeTheirLaunchParams() throws Exception {
        // The params sit under ddH5LaunchParams in the container info of the model stored for
        // mini1. The link copies homeUrl and interceptUrlList, and mainFrameList stays empty
        // because none is given.
        JSONObject params = new JSONObject();
        params.put("homeUrl", "https://i.example/a?b=1");
        JSONArray intercept = new JSONArray();
        intercept.add("https://i.example/x.js");
        params.put("interceptUrlList", intercept);
        JSONObject launch = new JSONObject();
        launch.put("ddH5LaunchParams", params);
        AppModel model = new AppModel();
        model.setAppInfoModel(new AppInfoModel());
        model.getAppInfoModel().setAppId("mini1");
        model.setContainerInfo(new ContainerModel());
        model.getContainerInfo().setLaunchParams(launch);
        TheOneAppUtils.putAppModel(model);

        InternalH5AppLink link = (InternalH5AppLink) open("https://applink.app.example/page/internal_h5_app_open?miniAppId=mini1");
        assertEquals("https://i.example/a?b=1", link.homeUrl);
        assertEquals("[https://i.example/x.js]", link.interceptUrlList.toString());
        assertTrue(link.mainFrameList.isEmpty());
    }
}
