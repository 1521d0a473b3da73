package unnamed;

import android.app.Application;
import android.util.Log;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.wukong.idl.im.client.IDLConversationService;
import com.alibaba.wukong.idl.im.client.InMemoryConversationService;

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
        ServiceLocator2.register(IDLConversationService.class, new InMemoryConversationService());
        Log.i(TAG, "IM conversation service registered");
        Doraemon.init(this);
    }
}
