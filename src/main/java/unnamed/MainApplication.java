/*
 * Application start-up that wires the app's services in one fixed order on the main thread. The
 * app context comes first, then the IM conversation service, crash handling, the long link, the
 * mail REST layer, live interaction, user and org services, the caller-ID bundle, the calendar
 * store, profile parsers, and finally the portal. Services are registered with ServiceLocator by
 * interface, so one server object can answer several interfaces. Each stage ends with a log line,
 * so the last line logged shows how far start-up got.
 */
package unnamed;

import android.app.Application;

import com.alibaba.android.portal.PortalInterface;
import com.alibaba.android.portal.PortalInterfaceImpl;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.PluginRegistry;
import android.util.Log;

import com.alibaba.alimei.restfulapi.AlimeiResfulApi;
import com.alibaba.alimei.restfulapi.spi.okhttp.impl.DefaultOKHttpFactory;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.avbase.data.LiveDetailObject;
import com.alibaba.android.avbase.idl.service.InteractionAnswerSheetService;
import com.alibaba.android.avbase.idl.service.InteractionMsgService;
import com.alibaba.android.avbase.idl.service.InteractionPunchService;
import com.alibaba.android.avbase.idl.service.InteractionRoomService;
import com.alibaba.android.avbase.idl.service.InteractionServer;
import com.alibaba.android.avbase.idl.service.LivePunchIService;
import com.alibaba.android.avbase.idl.service.PowerMsgService;
import com.alibaba.android.dingtalk.classroom.base.model.GetClassRoomInfoRspObject;
import com.alibaba.android.dingtalk.bundle.BundleApplication;
import com.alibaba.android.dingtalk.extension.service.ImageService;
import com.alibaba.android.dingtalk.extension.service.LogService;
import com.alibaba.android.dingtalk.extension.service.PermissionService;
import com.alibaba.android.dingtalk.extension.service.ToastService;
import com.alibaba.android.dingtalk.openapi.user.extensionpoint.EpSettingMenu;
import com.alibaba.dingtalk.dingtalkframework.api.config.RawConfig;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;
import com.alibaba.android.dingtalk.openapi.user.service.OrgServer;
import com.alibaba.android.dingtalk.openapi.user.service.OrgService;
import com.alibaba.android.user.idl.services.UserIService;
import com.alibaba.android.user.profile.dynamic.middleware.extension.UserProfileDynamicExtensions;
import com.alibaba.android.user.profile.dynamic.middleware.parser.ExtPointItemParser;
import com.alibaba.android.user.idl.services.UserMixIService;
import com.alibaba.android.user.idl.services.UserServer;
import com.alibaba.wukong.auth.CloudSettingPushHandler;
import com.alibaba.wukong.auth.PushDispatcher;
import com.alibaba.wukong.auth.SyncListenerRegistry;
import com.alibaba.wukong.idl.im.client.IDLConversationService;
import com.alibaba.wukong.idl.im.client.InMemoryConversationService;
import com.selrovel.protocol.Config;
import com.selrovel.protocol.LWPBootstrap;
import com.selrovel.protocol.android.LWPService;

/**
 * The app's Android Application, named in the manifest. Its start does what the app does at
 * launch: it sets the app context and starts each part that the host starts at launch.
 */
public class MainApplication extends Application {

    static final String TAG = "MainApplication";

    /** The plug-ins' entries of the settings page. */
    final List<EpSettingMenu> settingMenus = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, before any later step that could read AppContext.
        AppContext.getInstance().init(this);
        Log.i(TAG, "app context set");
        ServiceLocator.register(IDLConversationService.class, new InMemoryConversationService());
        Log.i(TAG, "IM conversation service registered");
        // Doraemon is initialised here, well before the lifecycle artifact is registered with it
        // further down.
        Doraemon.init(this);
        CrashBandage.init(new AppCrashListener());
        startLongLink(this);
        Log.i(TAG, "crash guard and long link started");
        AlimeiResfulApi.init(this, new DefaultOKHttpFactory());
        AlimeiResfulApi.setAuthProvider(new MailSignInService());
        Log.i(TAG, "mail REST layer set up");
        Doraemon.registerArtifact("LIFECYCLE", new LifecycleMonitor(this));
        // One InteractionServer instance backs all six live interfaces, so they share whatever
        // state it holds.
        InteractionServer interactionServer = new InteractionServer();
        ServiceLocator.register(InteractionRoomService.class, interactionServer);
        ServiceLocator.register(InteractionMsgService.class, interactionServer);
        ServiceLocator.register(InteractionPunchService.class, interactionServer);
        ServiceLocator.register(LivePunchIService.class, interactionServer);
        ServiceLocator.register(InteractionAnswerSheetService.class, interactionServer);
        ServiceLocator.register(PowerMsgService.class, interactionServer);
        ConverterRegistry.register(GetClassRoomInfoRspObject.class, LiveDetailObject.class, new ClassRoomInfoConverter());
        Log.i(TAG, "live services and converters registered");
        // UserServer answers both user interfaces. orgServer is kept in a local because
        // startCallSdk needs the same instance.
        UserServer userServer = new UserServer();
        ServiceLocator.register(UserMixIService.class, userServer);
        ServiceLocator.register(UserIService.class, userServer);
        OrgServer orgServer = new OrgServer();
        ServiceLocator.register(OrgService.class, orgServer);
        Log.i(TAG, "user and org services registered");
        // The config provider is installed before RegisterCompat and the caller-ID bundle start.
        ConfigProviderHolder.getInstance().provider = new ConfigProvider();
        RegisterCompat.register();
        startCallSdk(this, orgServer);
        Log.i(TAG, "receiver whitelist and caller-ID bundle started");
        RpcServiceHolder.getInstance().register(new CalendarServer());
        // Two sync handlers, built with false and true, are not kept; whatever they do happens in
        // their constructors. CalendarDataCenter.init runs after both exist.
        new CalendarSyncHandler(false);
        new CalendarSyncHandler(true);
        CalendarDataCenter.getInstance().init();
        Log.i(TAG, "calendar server registered, calendar store started");
        // Parsers for the "DTExtPointItem" field type are registered before the profile extensions
        // container is added.
        DynamicFieldParserRegistry.getInstance().register("DTExtPointItem", new ExtPointItemParser());
        DynamicContainerManager.getInstance().registerContainer(UserProfileDynamicExtensions.getInstance());
        Log.i(TAG, "dynamic profile parsers and container registered");
        LaunchUtils.initServiceManager();
        WebViewCompat.compat();
        // The portal implementation class is registered with the plugin registry before the portal
        // manager is initialised.
        PluginRegistry.register(PortalInterfaceImpl.class);
        PortalInterface.getInstance().initPortalManager();
        Log.i(TAG, "service manager, WebView compat and portal started");
    }

    /**
     * The caller-ID bundle as the bundle framework starts it: its raw config, then its lifecycle
     * with the host services; its entry joins the settings page.
     */
    void startCallSdk(Application app, OrgService orgService) {
        // The bundle context carries the host services the bundle is given: permission, log,
        // image, toast (which needs the app), and the caller's org service.
        BundleApplication.BundleContext bundleContext = new BundleApplication.BundleContext(app)
                .putService(PermissionService.class, new PermissionService())
                .putService(LogService.class, new LogService())
                .putService(ImageService.class, new ImageService())
                .putService(ToastService.class, new ToastService(app))
                .putService(OrgService.class, orgService);
        // The SDK and its settings menu each get their own fresh RawConfig instance.
        RawConfigSdkApplication callSdk = new RawConfigSdkApplication();
        callSdk.setRawConfig(new RawConfig());
        callSdk.c(bundleContext);
        DemoRawConfigMenu menu = new DemoRawConfigMenu();
        menu.setRawConfig(new RawConfig());
        // The menu joins settingMenus, which starts empty, so after start-up it holds this one
        // entry.
        settingMenus.add(menu);
    }

    /**
     * The long link with the manifest's extension, app key and the keep-alive service, and the
     * push and sync handlers registered with their engines.
     */
    static void startLongLink(Application app) {
        // The app serves as both context arguments, and LWPService is the long link's service
        // class.
        LWPBootstrap.getInstance().initWithService(app, app, LWPService.class);
        // The app key is read from metadata through the bootstrap after initWithService, and
        // stored in the static Config.appKey.
        Config.appKey = LWPBootstrap.getInstance().readMetaData("lwp.appkey");
        // Built and not kept, so any registration happens in its constructor. The dispatcher and
        // the sync registry are started after it.
        new CloudSettingPushHandler();
        PushDispatcher.init();
        SyncListenerRegistry.init();
    }
}
