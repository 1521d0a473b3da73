/*
 * Turns app links into AppLink objects delivered through a Callback. An app link is an http or
 * https URL on an accepted host whose path picks one of three kinds of app. openAppLink checks the
 * link with isAppLink, then, inside a task started through AppUtils, fills in the current
 * organization's corp id, reads the path, minimum version and fallback parameters, and branches on
 * the URI path. Mini-program links pass straight through. H5 app links get a home url resolved by
 * app type, which may mean fetching organizations and asking the user to pick one. Internal H5
 * links take their launch parameters from the locally known app model, and applyOfflineConfig
 * later registers them with the offline interceptor, opens the page and prepares the package.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.ariver.resource.api.models.AppInfoModel;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.ContainerModel;
import com.alibaba.ariver.resource.api.prepare.PrepareCallbackParam;
import com.alibaba.ariver.resource.parser.PackageParseUtils;
import com.alibaba.dingtalk.oabase.OAInterface;
import com.alibaba.dingtalk.oabase.models.MicroAPPObject;
import com.alibaba.dingtalk.oabase.models.OrgMicroAPPObject;
import com.alibaba.doraemon.utils.CallbackUtils;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.lightapp.runtime.R;
import com.alibaba.lightapp.runtime.ariver.utils.TheOneAppUtils;
import com.alibaba.lightapp.runtime.webview.offline.H5OfflineInterceptor;
import com.alibaba.wukong.Callback;

import dingtalk.alipay.mobile.nebula.util.H5Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static helpers. openAppLink is the entry point, and mergeUrlPath, getOrgName,
 * getH5LaunchParams and replaceCorpId are steps it uses. applyOfflineConfig, prepareAppPackage and
 * isOfflineEnabled are not called from openAppLink.
 */
public final class AppLinkUtils {

    /**
     * Every outcome goes to linkCallback, either as onSuccess with an AppLink subclass or as
     * onException with code "1" for bad input or "2" for failed lookups. Some results arrive
     * later, from listener callbacks or a dialog.
     */
    public static void openAppLink(final String appLink, final Context context, final Callback<AppLink> linkCallback) {
        // This rejection is reported on the calling thread before any task starts. An empty
        // string, a foreign host or an unknown path all end here.
        if (!isAppLink(appLink) || context == null) {
            linkCallback.onException("1", "appLink or context is null");
            return;
        }
        // The rest runs inside this Runnable, so openAppLink itself returns without waiting for a
        // result.
        AppUtils.newTask("AppLink").start(new Runnable() {
            @Override
            public void run() {
                String resolvedLink = AppLinkUtils.replaceCorpId(appLink, context);
                Uri appLinkUri = Uri.parse(resolvedLink);
                // An Android-specific "pathAndroid" value wins over the generic "path". The same
                // precedence applies to "min_v_android" over "min_v" below.
                String path = appLinkUri.getQueryParameter("pathAndroid");
                if (TextUtils.isEmpty(path)) {
                    path = appLinkUri.getQueryParameter("path");
                }
                if (!TextUtils.isEmpty(path)) {
                    // The path goes through replaceCorpId in encoded form and is decoded back
                    // afterwards, so the stored path is plain text.
                    path = Uri.decode(AppLinkUtils.replaceCorpId(Uri.encode(path), context));
                }
                String v = appLinkUri.getQueryParameter("min_v_android");
                if (TextUtils.isEmpty(v)) {
                    v = appLinkUri.getQueryParameter("min_v");
                }
                String fallbackUrl = appLinkUri.getQueryParameter("fallbackUrl");
                // This wraps the original appLink, not resolvedLink. Query values read later through
                // getAppLink() therefore still carry any unreplaced "$CORPID$".
                final AppLink lightAppLink = new H5AppLink(appLink);
                lightAppLink.setPath(path);
                lightAppLink.setMinVersion(v);
                lightAppLink.setFallbackUrl(fallbackUrl);
                // The branch is chosen by the path of the resolved link. A mini-program link needs
                // no lookups and is handed back as built.
                if (TextUtils.equals("/page/mini_program_open", appLinkUri.getPath())) {
                    TraceLog.info("AppLink", "handleAppLink mini_program_open ", resolvedLink);
                    if (linkCallback != null) {
                        linkCallback.onSuccess(lightAppLink);
                    }
                } else if (TextUtils.equals("/page/h5_app_open", appLinkUri.getPath())) {
                    TraceLog.info("AppLink", "handleAppLink h5_app_open ", resolvedLink);
                    final Callback callback = linkCallback;
                    // With a null callback nothing at all is done for this kind of link.
                    if (callback != null) {
                        if (TextUtils.isEmpty(lightAppLink.getAppLink())) {
                            callback.onException("1", "AppLink is null");
                            return;
                        }
                        TraceLog.debug("AppLink", "handleAppLink open h5_app ", lightAppLink.getAppLink());
                        Uri appUri = Uri.parse(lightAppLink.getAppLink());
                        final String appId = appUri.getQueryParameter("appId");
                        if (TextUtils.isEmpty(appId)) {
                            callback.onException("1", "appId is null");
                            return;
                        }
                        final H5AppLink h5AppLink = new H5AppLink(lightAppLink);
                        h5AppLink.appId = appId;
                        String corpId = appUri.getQueryParameter("corpId");
                        // A missing or non-numeric appType becomes 0. Traced through the branches
                        // below, 0 is neither 1, 2 nor 4, so it ends in "unknown appType".
                        int appType = LongUtils.parseInt(appUri.getQueryParameter("appType"), 0);
                        h5AppLink.appType = appType;
                        h5AppLink.corpId = corpId;
                        if (appType == 1) {
                            // The appUri was parsed from the original link, so corpId can still be
                            // the literal placeholder here. That case is treated like a missing
                            // corp id.
                            if (!TextUtils.isEmpty(corpId) && !TextUtils.equals("$CORPID$", corpId)) {
                                // With a concrete corp id the app is looked up at once, with no
                                // network round trip.
                                MicroAPPObject microAPPObject = OAInterface.getInstance().getMicroAppByAppId(corpId, appId);
                                h5AppLink.homeUrl = AppLinkUtils.mergeUrlPath(OAInterface.getInstance().getHomeUrl(microAPPObject), lightAppLink.getPath());
                                callback.onSuccess(h5AppLink);
                                return;
                            } else {
                                // With no usable corp id, the user's organizations decide which
                                // corp's copy of the app is opened.
                                OAInterface.getInstance().fetchOrgIds(new ApiEventListener<List<Long>>() {
                                    public void onProgress(Object o, int i) {
                                    }

                                    public void onDataReceived(final List<Long> oidList) {
                                        if (oidList == null || oidList.isEmpty()) {
                                            TraceLog.debug("AppLink", "oidList is null");
                                            callback.onException("1", "corpId is null and non-enterprise has opened app");
                                        } else if (oidList.size() == 1) {
                                            OAInterface.getInstance().getCorpIdByOid(LongUtils.longValue(oidList.get(0), 0L), new ApiEventListener<String>() {
                                                public void onProgress(Object o, int i) {
                                                }

                                                public void onDataReceived(String s) {
                                                    if (TextUtils.isEmpty(s)) {
                                                        callback.onException("2", "getCorpIdByOid() corpId is null");
                                                        return;
                                                    }
                                                    MicroAPPObject microAPPObject = OAInterface.getInstance().getMicroAppByAppId(s, appId);
                                                    if (microAPPObject != null) {
                                                        // This path uses the app's homepage field directly,
                                                        // while the concrete-corp-id branch goes through
                                                        // getHomeUrl.
                                                        String homeUrl = AppLinkUtils.mergeUrlPath(microAPPObject.homepage, lightAppLink.getPath());
                                                        TraceLog.debug("AppLink", "open appLink corpId=", s, " appId=", appId, " homeUrl=", homeUrl);
                                                        // corpId is overwritten with the one actually
                                                        // resolved, replacing the empty value or the
                                                        // placeholder from the link.
                                                        h5AppLink.corpId = s;
                                                        h5AppLink.homeUrl = homeUrl;
                                                        callback.onSuccess(h5AppLink);
                                                        return;
                                                    }
                                                    callback.onException("2", "getMicroAppByAppId() microAPPObject is null");
                                                }

                                                public void onException(String code, String reason) {
                                                    callback.onException(code, reason);
                                                }
                                            });
                                        } else {
                                            // With several organizations the user picks one. An
                                            // organization whose name lookup returns null is left
                                            // out of the list, and out of the ids the choice indexes.
                                            final List<String> orgNames = new ArrayList<>();
                                            final List<Long> shownOids = new ArrayList<>();
                                            for (Long id : oidList) {
                                                String orgName = AppLinkUtils.getOrgName(id);
                                                if (orgName != null) {
                                                    orgNames.add(orgName);
                                                    shownOids.add(id);
                                                }
                                            }
                                            // The dialog is built on the UI thread, because this
                                            // listener callback is not assumed to run there.
                                            CallbackUtils.runOnUiThread(new Runnable() {
                                                public void run() {
                                                    // A one-element array holds the selection, because
                                                    // the listeners below can only capture effectively
                                                    // final variables. It starts at 0, so confirming
                                                    // without tapping picks the first organization.
                                                    final int[] selectChoice = new int[1];
                                                    selectChoice[0] = 0;
                                                    // orgNames and shownOids were filled in the same
                                                    // order, so the chosen index in one list selects the
                                                    // matching id in the other.
                                                    new DDAppCompatAlertDialog.Builder(context).setTitle(ResourceStrings.getString(R.string.dt_contact_smart_device_choose_org_title)).setSingleChoiceItems((String[]) orgNames.toArray(new String[orgNames.size()]), selectChoice[0], new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            selectChoice[0] = which;
                                                        }
                                                    }).setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            // The org id is resolved to a corp id only after the
                                                            // user confirms. The handling that follows is the
                                                            // same as in the single-organization case.
                                                            OAInterface.getInstance().getCorpIdByOid(LongUtils.longValue(shownOids.get(selectChoice[0]), 0L), new ApiEventListener<String>() {
                                                                public void onProgress(Object o, int i) {
                                                                }

                                                                public void onDataReceived(String s) {
                                                                    if (TextUtils.isEmpty(s)) {
                                                                        callback.onException("2", "getCorpIdByOid() corpId is null");
                                                                        return;
                                                                    }
                                                                    MicroAPPObject microAPPObject = OAInterface.getInstance().getMicroAppByAppId(s, appId);
                                                                    if (microAPPObject != null) {
                                                                        String homeUrl = AppLinkUtils.mergeUrlPath(microAPPObject.homepage, lightAppLink.getPath());
                                                                        TraceLog.debug("AppLink", "open appLink corpId=", s, " appId=", appId, " homeUrl=", homeUrl);
                                                                        h5AppLink.corpId = s;
                                                                        h5AppLink.homeUrl = homeUrl;
                                                                        callback.onSuccess(h5AppLink);
                                                                        return;
                                                                    }
                                                                    callback.onException("2", "getMicroAppByAppId() microAPPObject is null");
                                                                }

                                                                public void onException(String code, String reason) {
                                                                    callback.onException(code, reason);
                                                                }
                                                            });
                                                        }
                                                    }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                                                        // Dismissing the dialog without confirming still
                                                        // ends the flow, with code "1".
                                                        public void onCancel(DialogInterface dialog) {
                                                            callback.onException("1", "choose org canceled");
                                                        }
                                                    }).show();
                                                }
                                            });
                                        }
                                    }

                                    public void onException(String code, String reason) {
                                        callback.onException(code, reason);
                                    }
                                });
                            }
                        } else if (appType == 2) {
                            // For appType 2 a corp-specific lookup is tried first, and if it finds
                            // nothing the app is searched by appId alone. corpId may be empty or
                            // the placeholder here.
                            MicroAPPObject microApp = OAInterface.getInstance().getMicroAppByAppId(corpId, appId);
                            if (microApp == null) {
                                microApp = OAInterface.getInstance().findMicroApp(appId);
                            }
                            h5AppLink.homeUrl = AppLinkUtils.mergeUrlPath(OAInterface.getInstance().getHomeUrl(microApp), lightAppLink.getPath());
                            callback.onSuccess(h5AppLink);
                            return;
                        } else if (appType != 4) {
                            callback.onException("1", "unknown appType");
                        } else {
                            // For appType 4 the appId has to be numeric; anything else is looked up
                            // as 0, which the home url lookup answers with an error.
                            OAInterface.getInstance().fetchHomeUrl(LongUtils.parse(appId, 0L), new ApiEventListener<String>() {
                                public void onProgress(Object o, int i) {
                                }

                                // If the fetched url is empty, mergeUrlPath returns it unchanged,
                                // so success is reported with an empty homeUrl.
                                public void onDataReceived(String s) {
                                    String homeUrl = AppLinkUtils.mergeUrlPath(s, lightAppLink.getPath());
                                    h5AppLink.homeUrl = homeUrl;
                                    callback.onSuccess(h5AppLink);
                                }

                                public void onException(String code, String reason) {
                                    callback.onException(code, reason);
                                }
                            });
                        }
                    }
                } else if (TextUtils.equals("/page/internal_h5_app_open", appLinkUri.getPath())) {
                    TraceLog.info("AppLink", "handleAppLink internal_h5_app_open ", resolvedLink);
                    Callback callback = linkCallback;
                    if (callback != null) {
                        if (TextUtils.isEmpty(lightAppLink.getAppLink())) {
                            callback.onException("1", "AppLink is null");
                            return;
                        }
                        // The internal link starts as a copy of the generic link. Each lookup that
                        // fails below still reports success, only with fewer fields filled in.
                        InternalH5AppLink internalH5AppLink = new InternalH5AppLink(lightAppLink);
                        String miniAppId = Uri.parse(lightAppLink.getAppLink()).getQueryParameter("miniAppId");
                        // With no miniAppId, the link is delivered without appId or homeUrl, and a
                        // caller opening it falls back to the link itself.
                        if (TextUtils.isEmpty(miniAppId)) {
                            callback.onSuccess(internalH5AppLink);
                            return;
                        }
                        internalH5AppLink.appId = miniAppId;
                        JSONObject h5Launchparams = AppLinkUtils.getH5LaunchParams(miniAppId);
                        // With no launch parameters, only appId is set.
                        if (h5Launchparams == null) {
                            callback.onSuccess(internalH5AppLink);
                            return;
                        }
                        internalH5AppLink.homeUrl = AppLinkUtils.mergeUrlPath(h5Launchparams.getString("homeUrl"), lightAppLink.getPath());
                        // Missing "interceptUrlList" or "mainFrameList" keys default to an empty
                        // JSON array, so both lists end up empty rather than null.
                        ArrayList<String> interceptUrlList = new ArrayList<>(H5Utils.toStringArray(H5Utils.getJSONArray(h5Launchparams, "interceptUrlList", new JSONArray())));
                        ArrayList<String> mainFrameList = new ArrayList<>(H5Utils.toStringArray(H5Utils.getJSONArray(h5Launchparams, "mainFrameList", new JSONArray())));
                        internalH5AppLink.interceptUrlList = interceptUrlList;
                        internalH5AppLink.mainFrameList = mainFrameList;
                        callback.onSuccess(internalH5AppLink);
                    }
                }
            }
        });
    }

    /**
     * Returns true only for an http or https link on an accepted host whose path is one of the
     * three handled pages. Any parse failure counts as false.
     */
    public static boolean isAppLink(String appLink) {
        if (TextUtils.isEmpty(appLink)) {
            return false;
        }
        try {
            Uri appLinkUri = Uri.parse(appLink);
            if (appLinkUri != null && (TextUtils.equals("http", appLinkUri.getScheme()) || TextUtils.equals("https", appLinkUri.getScheme()))) {
                // The main host is always accepted. The pre-release host is accepted only when the
                // environment type is not 2, and any other host is rejected.
                if (!"applink.app.example".equals(appLinkUri.getHost()) && (ContactInterface.getInstance().getEnvType() == 2 || !"pre-applink.app.example".equals(appLinkUri.getHost()))) {
                    return false;
                }
                if (TextUtils.equals("/page/mini_program_open", appLinkUri.getPath())) {
                    return true;
                }
                if (TextUtils.equals("/page/h5_app_open", appLinkUri.getPath())) {
                    return true;
                }
                if (TextUtils.equals("/page/internal_h5_app_open", appLinkUri.getPath())) {
                    return true;
                }
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Drops the query and empties the fragment, keeping scheme, authority and path. A home url
     * with parameters thereby reduces to the bare page address used as a lookup key.
     */
    public static String cleanUri(Uri appUri) {
        if (appUri == null) {
            return null;
        }
        try {
            return appUri.buildUpon().clearQuery().fragment("").toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * An empty or null input is returned as given. If cleanUri fails it returns null, and that
     * null is what this method returns.
     */
    public static String cleanUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        try {
            url = cleanUri(Uri.parse(url));
        } catch (Exception e) {
        }
        return url;
    }

    /**
     * Returns the "ddH5LaunchParams" object from the app model's container launch parameters. It
     * returns null when the app model, its info or container model is missing, or when that object
     * is absent or empty, so callers need only one null check.
     */
    public static JSONObject getH5LaunchParams(String appId) {
        AppModel appModel = TheOneAppUtils.getAllAppModel(appId);
        if (appModel == null) {
            return null;
        }
        AppInfoModel appInfoModel = appModel.getAppInfoModel();
        ContainerModel containerModel = appModel.getContainerInfo();
        if (appInfoModel == null || containerModel == null) {
            return null;
        }
        JSONObject h5Launchparams = H5Utils.getJSONObject(containerModel.getLaunchParams(), "ddH5LaunchParams", new JSONObject());
        if (h5Launchparams == null || h5Launchparams.isEmpty()) {
            return null;
        }
        return h5Launchparams;
    }

    /**
     * Registers the stripped home url and the two url lists, keyed by appId, before opening the
     * page, so the entries already exist when the page starts loading. The package preparation
     * starts only after the page has been opened.
     */
    public static void applyOfflineConfig(Context context, InternalH5AppLink internalH5AppLink) {
        String appId = internalH5AppLink.appId;
        List<String> interceptUrlList = internalH5AppLink.interceptUrlList;
        List<String> mainFrameList = internalH5AppLink.mainFrameList;
        String homeUrl = internalH5AppLink.homeUrl;
        H5OfflineInterceptor.INSTANCE.putAppId(cleanUrl(homeUrl), appId);
        H5OfflineInterceptor.INSTANCE.putOfflineList(appId, interceptUrlList);
        H5OfflineInterceptor.INSTANCE.putFrameList(appId, mainFrameList);
        if (!TextUtils.isEmpty(homeUrl)) {
            // The home url is preferred, and the raw app link is opened only when no home url was
            // resolved.
            PageOpener.open(context, homeUrl);
        } else {
            PageOpener.open(context, internalH5AppLink.getAppLink());
        }
        prepareAppPackage(context, appId);
    }

    /**
     * Preparation runs without a caller callback. Success pre-parses the package when app info is
     * present, while failure and progress are only logged or ignored.
     */
    public static void prepareAppPackage(Context context, String appId) {
        AppPreparer.prepare(context, appId, new Callback<PrepareCallbackParam>() {
            public void onProgress(PrepareCallbackParam prepareCallbackParam, int code) {
            }

            public void onSuccess(PrepareCallbackParam prepareCallbackParam) {
                if (prepareCallbackParam != null && prepareCallbackParam.appInfo != null) {
                    TraceLog.info("AppLink", "prepare success appId=", prepareCallbackParam.appInfo.getAppId());
                    PackageParseUtils.preParsePackage(prepareCallbackParam.appInfo);
                }
            }

            public void onException(String error, String reason) {
                TraceLog.info("AppLink", "prepare fail code=", error, " reason=", reason);
            }
        });
    }

    /**
     * Keeps the scheme and authority of the home url and takes the path and query from the given
     * path, dropping the home url's own path, query and fragment. For example, a home url with
     * path /index.html and query x=1, merged with "/pages/list?id=7", keeps its scheme and host
     * but ends in /pages/list?id=7. An empty path returns the home url unchanged.
     */
    static String mergeUrlPath(String homeUrl, String path) {
        if (!TextUtils.isEmpty(homeUrl)) {
            Uri homeUri = Uri.parse(homeUrl);
            // QR links carry the real target in their "url" parameter
            if ("qr.app.example".equals(homeUri.getHost())) {
                // If the QR link has no "url" parameter, homeUrl becomes null. Parsing it below
                // then throws and is caught, so the method returns null.
                homeUrl = homeUri.getQueryParameter("url");
            }
            if (!TextUtils.isEmpty(path)) {
                try {
                    Uri targetUri = Uri.parse(homeUrl);
                    Uri pathUri = Uri.parse(path);
                    homeUrl = Uri.EMPTY.buildUpon().scheme(targetUri.getScheme()).authority(targetUri.getAuthority()).encodedPath(pathUri.getEncodedPath()).encodedQuery(pathUri.getEncodedQuery()).build().toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return homeUrl;
    }

    /**
     * Maps an org id to its display name through its corp id. It returns null when no org app
     * object exists or when any lookup throws, including for a null oid.
     */
    static String getOrgName(Long oid) {
        try {
            String corpId = OAInterface.getInstance().getCorpIdByOrgId(oid.longValue());
            OrgMicroAPPObject orgMicroAPPObject = OAInterface.getInstance().getOrgMicroApp(corpId);
            if (orgMicroAPPObject != null) {
                return orgMicroAPPObject.orgName;
            }
            return null;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the gray switch on each call, and logs only when the switch is off.
     */
    public static boolean isOfflineEnabled() {
        boolean isOfflineEnabled = GraySwitch.isOn("ga_6330x_h5_offline_android");
        if (!isOfflineEnabled) {
            TraceLog.info("AppLink", "ga_6330x_h5_offline_android = false");
        }
        return isOfflineEnabled;
    }

    // Replaces the $CORPID$ placeholder with the corp id of the current organization
    static String replaceCorpId(String appLink, Context context) {
        // An empty link or a null context is returned unchanged, and the corp id comes from the
        // organization currently selected for this context.
        if (TextUtils.isEmpty(appLink) || context == null) {
            return appLink;
        }
        return StringUtils.replace(appLink, "$CORPID$", OAInterface.getInstance().getCorpIdByOrgId(OAInterface.getInstance().getCurrentOrgId(context)));
    }
}
