/*
 * Adds the app's package name to a receiver whitelist held in LoadedApk's mReceiverResource, via
 * reflection, when the device is supported and a config flag allows it. pending makes this a
 * one-shot: it is cleared on an unsupported device, a disabled flag, success or any throwable. It
 * stays true only when the base context is not a ContextImpl, so a later call tries again.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class RegisterCompat {

    private static boolean pending = true;

    public static void register() {
        if (!pending) {
            return;
        }
        if (!DeviceUtils.isRegisterCompatSupported()) {
            pending = false;
            return;
        }
        if (!isCompatEnabled()) {
            pending = false;
            return;
        }

        try {
            // A null context throws here and lands in the catch below, which ends any retries.
            Context context = AppContext.getInstance().getContext().getBaseContext();
            if (TextUtils.equals("ContextImpl", context.getClass().getSimpleName())) {
                // Adds this package to the receiver whitelist held by LoadedApk.mReceiverResource
                Field mReceiverResourceField = Class.forName("android.app.LoadedApk").getDeclaredField("mReceiverResource");
                mReceiverResourceField.setAccessible(true);
                Field mPackageInfoField = Class.forName("android.app.ContextImpl").getDeclaredField("mPackageInfo");
                mPackageInfoField.setAccessible(true);

                Object mReceiverResourceObj = mPackageInfoField.get(context);
                mReceiverResourceObj = mReceiverResourceField.get(mReceiverResourceObj);

                Field mWhiteListField;
                // mWhiteListMap is tried first, then mWhiteList; if neither exists, setAccessible
                // throws on null and the catch logs the failure.
                mWhiteListField = findField(mReceiverResourceObj.getClass(), "mWhiteListMap");
                if (mWhiteListField == null) {
                    mWhiteListField = findField(mReceiverResourceObj.getClass(), "mWhiteList");
                }
                mWhiteListField.setAccessible(true);
                Object whiteListObj = mWhiteListField.get(mReceiverResourceObj);

                if (whiteListObj instanceof String[]) {
                    String[] whiteList = (String[])whiteListObj;
                    // Example: a list of 3 names becomes a new array of 4, with the package at
                    // index 3, and the field is set to the copy.
                    String[] newwhiteList = new String[((String[]) whiteListObj).length + 1];
                    System.arraycopy(whiteList, 0, newwhiteList, 0, whiteList.length);
                    newwhiteList[newwhiteList.length - 1] = context.getPackageName();
                    mWhiteListField.set(mReceiverResourceObj, newwhiteList);
                } else if (whiteListObj instanceof List){
                    ((List) whiteListObj).add(context.getPackageName());
                } else if (whiteListObj instanceof Map) {
                    Map whiteList = (Map) whiteListObj;
                    // The key is the boxed Integer 0, and a missing list is created and stored
                    // first.
                    List pkgList = (List) whiteList.get(0);
                    if (pkgList == null) {
                        pkgList = new ArrayList();
                        whiteList.put(0, pkgList);
                    }
                    pkgList.add(context.getPackageName());
                }

                // Reached even when the field held none of the three types, which still ends
                // retries and logs completion.
                pending = false;

                CategoryLogger.log("dingtalkbase", null, "Register compat completed");
            }
        } catch (Throwable e) {
            pending = false;
            CategoryLogger.log("dingtalkbase", null, StringUtils.concat("RegisterCompat failed, error=", e.getMessage()));
        }
    }

    /**
     * False when no provider is set or the lookup throws, so register stops without hooking.
     */
    private static boolean isCompatEnabled() {
        try {
            AppContext.getInstance();
            ConfigProvider configProvider = ConfigProviderHolder.getInstance().provider;
            if (configProvider != null) {
                return configProvider.isRegisterCompatEnabled();
            }
        } catch (Exception e) {
            CategoryLogger.log("dingtalkbase", null, StringUtils.concat("failed to get key isRegisterCompatEnabled, error=", e.getMessage()));
        }

        return false;
    }

    /**
     * Walks up the superclass chain until a class declares the field; null if none does.
     */
    private static Field findField(Class cls, String name) {
        Field field = null;
        while (cls != null) {
            try {
                field = cls.getDeclaredField(name);
                break;
            } catch (NoSuchFieldException e) {
                cls = cls.getSuperclass();
            }
        }
        return field;
    }
}
