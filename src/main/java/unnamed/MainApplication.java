package unnamed;

import android.app.Application;
import android.util.Log;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.android.dingtalk.openapi.user.service.OrgServer;
import com.alibaba.android.dingtalk.openapi.user.service.OrgService;
import com.alibaba.android.user.idl.services.UserIService;
import com.alibaba.android.user.idl.services.UserMixIService;
import com.alibaba.android.user.idl.services.UserServer;

/**
 * The app's Android Application, named in the manifest. Its start does what the app does at
 * launch: it sets the app context and starts each part that the host starts at launch.
 */
public class MainApplication extends Application {

    static final String TAG = "MainApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.getInstance().init(this);
        Log.i(TAG, "app context set");
        Doraemon.init(this);
        UserServer userServer = new UserServer();
        ServiceLocator2.register(UserMixIService.class, userServer);
        ServiceLocator2.register(UserIService.class, userServer);
        ServiceLocator2.register(OrgService.class, new OrgServer());
        Log.i(TAG, "user and org services registered");
    }
}
