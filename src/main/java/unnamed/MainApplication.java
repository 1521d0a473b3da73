package unnamed;

import android.app.Application;
import android.util.Log;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;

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
        Doraemon.registerArtifact("LIFECYCLE", new LifecycleMonitor(this));
    }
}
