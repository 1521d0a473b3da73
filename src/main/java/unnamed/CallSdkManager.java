/*
 * Singleton that watches call broadcasts, looks up the other party as an employee of the premium
 * organization through OrgService, and shows the match in an overlay alert that is dismissed when
 * the call goes idle. SdkApplication sets context and preferences first, internalInit registers
 * PhoneStateReceiver, and each usable number goes to showAlertFor. That method runs the lookup on
 * BackgroundScheduler and hands the result to AlertShowConsumer on MainThreadScheduler. The
 * receiver writes the incoming flag, and buildCallInfo reads it to pick the incoming or outgoing
 * title and icon.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.alibaba.android.dingtalk.openapi.user.model.OrgDeptObject;
import com.alibaba.android.dingtalk.openapi.user.model.OrgEmployeeInfoObject;
import com.alibaba.android.dingtalk.openapi.user.service.OrgService;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class CallSdkManager {

    /**
     * Inner non-static class, so it reads and writes the enclosing manager's incoming flag and
     * telephonyManager.
     */
    public final class PhoneStateReceiver extends BroadcastReceiver {
        private PhoneStateReceiver() {}

        @Override
        public final void onReceive(Context context, Intent intent) {
            CallSdkLogger.log(CallSdkManager.TAG, "onReceive : action" + intent.getAction());
            // 去电广播
            if(intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
                CallSdkManager.this.incoming = false;
                String number = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
                String encrypted = AesUtil.encrypt(number);
                CallSdkLogger.log(CallSdkManager.TAG, "OUTGOING_CALL >> " + encrypted);
                CallSdkManager.this.showAlertFor(number);
                return;
            }
            // The state is read from TelephonyManager when the broadcast arrives, not from the
            // intent extras.
            switch (CallSdkManager.this.telephonyManager.getCallState()) {
                case TelephonyManager.CALL_STATE_RINGING: //来电中
                    CallSdkLogger.log(CallSdkManager.TAG, "CALL_STATE_RINGING");
                    CallSdkManager.this.incoming = true;
                    String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                    String encrypted = AesUtil.encrypt(number);
                    CallSdkLogger.log(CallSdkManager.TAG, "Incoming RINGING :" + encrypted);
                    CallSdkManager.this.showAlertFor(number);
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK://接通电话
                    CallSdkLogger.log(CallSdkManager.TAG, "CALL_STATE_OFFHOOK");
                    // An answered incoming call already got its alert while ringing, so no second
                    // lookup starts.
                    if (CallSdkManager.this.incoming) {
                        CallSdkLogger.log(CallSdkManager.TAG, "Incoming :");
                        break;
                    }
                    // Outgoing calls read the incoming-number extra here; if it is null or empty,
                    // showAlertFor returns without a lookup.
                    String outgoingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                    String encryptedOutgoing = AesUtil.encrypt(outgoingNumber);
                    CallSdkLogger.log(CallSdkManager.TAG, "outgoing number :" + encryptedOutgoing);
                    CallSdkManager.this.showAlertFor(outgoingNumber);
                    CallSdkLogger.log(CallSdkManager.TAG, "after outgoing number :" + encryptedOutgoing);
                    break;
                case TelephonyManager.CALL_STATE_IDLE: //结束通话
                    CallSdkLogger.log(CallSdkManager.TAG, "CALL_STATE_IDLE");
                    // Resetting incoming here keeps this call's direction out of the next call's
                    // title.
                    CallSdkManager.this.incoming = false;
                    CallAlertWindow.getInstance().dismiss();
                    break;
            }
        }
    }


    /**
     * Set by SdkApplication.c; while it is null, setSdkEnabled does nothing and isSdkEnabled
     * reports false.
     */
    SharedPreferences preferences;
    private TelephonyManager telephonyManager;
    public static String TAG = "CallSDK";
    public Context context;
    public PhoneStateReceiver receiver;
    /**
     * True from ringing until idle or an outgoing-call broadcast; buildCallInfo uses it to pick
     * the title and icon.
     */
    boolean incoming;
    public boolean initialized = false;
    private static CallSdkManager INSTANCE = new CallSdkManager();

    private CallSdkManager() {}

    public final void setSdkEnabled(boolean enabled) {
        if (this.preferences == null) {
            return;
        }
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean("sdkEnable", enabled);
        // commit writes synchronously, so the flag is stored before this method returns.
        editor.commit();
    }

    public final boolean isSdkEnabled() {
        if (this.preferences == null) {
            return false;
        }
        return this.preferences.getBoolean("sdkEnable", false);
    }

    public static CallSdkManager getInstance() {
        return INSTANCE;
    }

    public final void enable(Context context) {
        CallSdkLogger.log(TAG, " enableSDK ...");
        // Persists true even when internalInit returned early on a null context.
        internalInit(context);
        setSdkEnabled(true);
    }

    /**
     * A null context or a repeated call returns early, so the receiver is registered at most once
     * until the settings page's disable unregisters it.
     * The global Rx error handler is installed before any chain can be subscribed.
     */
    public final void internalInit(Context context) {
        CallSdkLogger.log(TAG, "internalInit ...");
        if (context == null) {
            CallSdkLogger.log(TAG, "context is null ,just return  ...");
            return;
        }
        if (this.initialized) {
            CallSdkLogger.log(TAG, "init ready done , just return ...");
            return;
        }
        RxErrorHandler.errorConsumer = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                CallSdkLogger.logError(CallSdkManager.TAG, "rx exception ", throwable);
            }
        };
        this.context = context;
        // The alert window is initialized before the receiver is registered, so the first
        // broadcast finds it ready.
        CallAlertWindow.getInstance().init(context);
        this.telephonyManager = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE));
        this.receiver = new PhoneStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        context.registerReceiver(this.receiver, filter);
        // Set only after registration; a null context leaves it false, so a later call can retry.
        this.initialized = true;
        CallSdkLogger.log(TAG, "internalInit done...");
    }

    /**
     * Needs context set, and reads incoming when the result is delivered. The title is orgName
     * followed directly by the title string, so Acme and Calling give AcmeCalling. Only the first
     * department is shown; a null or empty list leaves deptName null, and a null avatar becomes an
     * empty URL.
     */
    CallInfo buildCallInfo(OrgEmployeeInfoObject employeeInfo) {
        CallInfo callInfo = new CallInfo();
        Resources resources = this.context.getResources();
        int resId = this.incoming ? ResourceIds.StringIds.selnotix_call_sdk_incoming_title : ResourceIds.StringIds.selnotix_call_sdk_outgoing_title;
        String title = resources.getString(resId);
        callInfo.windowTitle = (employeeInfo.orgName + title);
        callInfo.windowTitleIconResId = (this.incoming ? ResourceIds.DrawableIds.selnotix_callsdk_income : ResourceIds.DrawableIds.selnotix_callsdk_outgoing);
        callInfo.name = employeeInfo.orgUserName;
        List<OrgDeptObject> deptList = employeeInfo.deptList;
        if ((deptList != null) && (deptList.size() != 0)) {
            callInfo.deptName = deptList.get(0).deptName;
        }
        callInfo.iconUrl = (employeeInfo.avatar == null ? "" : employeeInfo.avatar);
        CallSdkLogger.log(TAG, callInfo.toString());
        return callInfo;
    }

    private void showAlertFor(String phoneNumber) {
        CallSdkLogger.log(TAG, "try to show ");
        // Null or empty numbers, such as an outgoing state change without the extra, start no
        // lookup.
        if (TextUtils.isEmpty(phoneNumber)) {
            CallSdkLogger.log(TAG, "phoneNumber is empty ");
            return;
        }
        OrgService orgService = SdkApplication.getBundleContext().getService(OrgService.class);
        if (orgService == null) {
            CallSdkLogger.log(TAG, "orgService not exist");
            return;
        }
        // PremiumOrgFunction ignores the empty seed and emits a corpId, which EmployeeInfoFunction
        // pairs with the number. Subscription runs on BackgroundScheduler and results arrive on
        // MainThreadScheduler; an error from either request ends in AlertErrorConsumer.
        ObservableFactory.of("").flatMap(new PremiumOrgFunction(this, orgService))
                .flatMap(new EmployeeInfoFunction(this, phoneNumber, orgService))
                .subscribeOn(BackgroundScheduler.get())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new AlertShowConsumer(this), new AlertErrorConsumer(this));
    }
}
