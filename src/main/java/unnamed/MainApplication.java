package unnamed;

import android.app.Application;
import android.util.Log;

import com.alibaba.alimei.restfulapi.AlimeiResfulApi;
import com.alibaba.alimei.restfulapi.spi.okhttp.impl.DefaultOKHttpFactory;
import com.alibaba.doraemon.Doraemon;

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
        AlimeiResfulApi.init(this, new DefaultOKHttpFactory());
        Log.i(TAG, "mail REST layer set up");
    }
}
