/*
 * Turns interaction data objects into present instances. The constructor maps each enabled data
 * class name to a present class and registers an app-state listener. The public constructor
 * attaches two data providers, and presentData builds the matching present by reflection.
 * presentData keeps at most one present per present class, releasing and replacing an older one.
 * Foreground events go to every present in the list. release unregisters the listener, then
 * releases the providers, then the presents.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.avbase.idl.model.InteractionPunchModel;
import com.alibaba.android.avbase.idl.model.ListRoomActivePluginsRspModel;
import com.alibaba.android.avbase.idl.object.AnswerSheetInfoObject;
import com.alibaba.android.avbase.idl.object.LivePunchVOObject;
import com.alibaba.android.avbase.plugin.interaction.base.IDataProvider;
import com.alibaba.android.avbase.plugin.interaction.base.IInteractPresent;
import com.alibaba.android.avbase.plugin.interaction.base.PowerMessageDataProvider;
import com.alibaba.android.avbase.scene.LiveType;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.APPStateListener;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Shows interaction cards (punch, scantron) for the data it receives.
 */
public class InteractionController extends LivePlugin {

    /**
     * Kept so that release can unregister the same instance the constructor registered.
     */
    private APPStateListener appStateListener;
    private List<IDataProvider> dataProviders;
    public SessionInfo sessionInfo;
    public List<IInteractPresent> presents;
    /**
     * Keys are fully qualified data class names from getName. Values are present classes created
     * through newInstance, so each needs an accessible no-argument constructor.
     */
    private final Map<String, Class> presentTypes = new HashMap<>(3);

    public static final class SessionInfo {
        public String liveId;
        public LiveType liveType;

        public SessionInfo(String liveId, LiveType liveType) {
            this.liveId = liveId;
            this.liveType = liveType;
        }
    }

    private InteractionController(SessionInfo sessionInfo) {
        // Each mapping is added only when DeviceCapability.isEnabled returns true for its key. A
        // data type that is not mapped is later rejected by presentData.
        if (DeviceCapability.isEnabled("audience_punch_enable_v2_android", true)) {
            presentTypes.put(LivePunchVOObject.class.getName(), PunchPresent.class);
        }

        if (DeviceCapability.isEnabled("audience_punch_enable_new_android", true)) {
            presentTypes.put(InteractionPunchModel.class.getName(), PunchPresent.class);
        }

        if (DeviceCapability.isEnabled("enable_audience_scantron_android", true)) {
            presentTypes.put(AnswerSheetInfoObject.class.getName(), ScantronPresent.class);
        }

        this.sessionInfo = sessionInfo;
        dataProviders = new ArrayList<>(2);
        presents = new ArrayList<>();
        appStateListener = new APPStateListener() {
            @Override
            public final void onEnterForeground() {
                for (IInteractPresent iInteractPresent : presents) {
                    if (iInteractPresent != null) {
                        iInteractPresent.onEnterForeground();
                    }
                }
            }

            @Override
            public final void onEnterBackground() {

            }
        };
        // The listener is registered here and stays registered until release unregisters this same
        // instance.
        LifecycleMonitor appStatusManager = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
        appStatusManager.registerAppStateListener(appStateListener);
    }

    /**
     * sessionInfo must be non-null because its liveId is read to build the
     * PowerMessageDataProvider.
     */
    public InteractionController(SessionInfo sessionInfo, PowerMessageDataProvider.IPowerMsgInterceptor msgInterceptor) {
        this(sessionInfo);
        attachProvider(new PowerMessageDataProvider(sessionInfo.liveId, msgInterceptor));
        attachProvider(new InteractionDataProvider());
        LiveLog.log("Interact: init");
    }

    private void attachProvider(IDataProvider dataProvider) {
        if (this.dataProviders != null) {
            dataProvider.setController(this);
            this.dataProviders.add(dataProvider);
        }
    }

    public final void presentData(Object data) {
        if (data == null) {
            LiveLog.log("Interact: null");
            return;
        }

        // The lookup uses the exact runtime class, so a subclass of a registered data type is not
        // matched.
        String key = data.getClass().getName();

        // only data types with a registered present are shown
        if (!presentTypes.containsKey(key)) {
            LiveLog.log("Interact: invalid data type");
            return;
        }
        Class present = presentTypes.get(key);
        String presentName = present.getName();

        // an existing card of the same type is replaced
        Iterator<IInteractPresent> iterator = presents.iterator();
        while (iterator.hasNext()) {
            IInteractPresent iInteractPresent = iterator.next();
            if (iInteractPresent != null && TextUtils.equals(iInteractPresent.getClass().getName(), presentName)) {
                iInteractPresent.release();
                iterator.remove();
                LiveLog.log("Interact: already exist");
            }
        }

        //generate card instance
        IInteractPresent iInteractPresent = null;
        // Reflection failures, such as a missing no-argument constructor, are caught and logged.
        // iInteractPresent then stays null and nothing is added.
        try {
            Object obj = presentTypes.get(key).newInstance();
            if (obj instanceof IInteractPresent) {
                iInteractPresent = (IInteractPresent) obj;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LiveLog.log("Interact: ", e.toString());
        }
        if (iInteractPresent != null) {
            LiveLog.log("Interact: setData data = ", data.getClass());
            // The present is listed before initParams and setData, so a later release still
            // reaches it even if setData throws.
            presents.add(iInteractPresent);
            iInteractPresent.initParams(sessionInfo);
            iInteractPresent.setData(data);
        } else {
            LiveLog.log("Interact: present null");
        }
    }

    /*If ListRoomActivePluginsRspModel is not null, its punch and answer sheet data are presented*/
    public final void onActivePlugins(ListRoomActivePluginsRspModel rspModel) {
        if (rspModel != null) {

            // Punch data is presented before the answer sheet. They map to different present
            // classes, so both can be shown at once.
            if (rspModel.punchModel != null) {
                LiveLog.log("Punch: has data");
                presentData(rspModel.punchModel);
            }

            // The answer sheet is converted with fromIdl because AnswerSheetInfoObject, not the
            // raw VO, is the registered key.
            if (rspModel.answerSheetVO != null) {
                LiveLog.log("Scantron: has data");
                AnswerSheetInfoObject obj = AnswerSheetInfoObject.fromIdl(rspModel.answerSheetVO);
                presentData(obj);
            }

        } else {
            LiveLog.log("Interact: no data");
        }
    }

    @Override
    public final void release() {
        // super.release clears the manager link and sets isReleased before the controller's own
        // teardown.
        super.release();
        LiveLog.log("Interact: onDestroy");
        LifecycleMonitor lifecycleMonitor = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
        lifecycleMonitor.unregisterAppStateListener(appStateListener);
        for (IDataProvider item : this.dataProviders) {
            if (item != null) {
                item.release();
            }
        }

        // Clearing after releasing means a repeated release finds no providers left to release.
        dataProviders.clear();

        releasePresents();
    }


    /**
     * Public, so presents can be dropped while the providers stay attached; later data creates
     * fresh presents through presentData.
     */
    public final void releasePresents() {
        LiveLog.log("Interact: releasePresent");
        for (IInteractPresent item : presents) {
            if (item != null) {
                item.release();
            }
        }
        presents.clear();
    }

}
