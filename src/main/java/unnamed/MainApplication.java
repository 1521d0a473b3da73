package unnamed;

import android.app.Application;
import android.util.Log;

import com.alibaba.android.avbase.data.LiveDetailObject;
import com.alibaba.android.avbase.idl.service.InteractionAnswerSheetService;
import com.alibaba.android.avbase.idl.service.InteractionMsgService;
import com.alibaba.android.avbase.idl.service.InteractionPunchService;
import com.alibaba.android.avbase.idl.service.InteractionRoomService;
import com.alibaba.android.avbase.idl.service.InteractionServer;
import com.alibaba.android.avbase.idl.service.LivePunchIService;
import com.alibaba.android.dingtalk.classroom.base.model.GetClassRoomInfoRspObject;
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
        Doraemon.registerArtifact("LIFECYCLE", new LifecycleMonitor(this));
        InteractionServer interactionServer = new InteractionServer();
        ServiceLocator2.register(InteractionRoomService.class, interactionServer);
        ServiceLocator2.register(InteractionMsgService.class, interactionServer);
        ServiceLocator2.register(InteractionPunchService.class, interactionServer);
        ServiceLocator2.register(LivePunchIService.class, interactionServer);
        ServiceLocator2.register(InteractionAnswerSheetService.class, interactionServer);
        ConverterRegistry.register(GetClassRoomInfoRspObject.class, LiveDetailObject.class, new ClassRoomInfoConverter());
        Log.i(TAG, "live services and converters registered");
    }
}
