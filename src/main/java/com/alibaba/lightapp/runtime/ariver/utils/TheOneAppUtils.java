/*
 * A static cache of app models, keyed by the app id inside each model's app info. Both methods
 * take the class lock, so puts and reads from many threads don't interleave.
 */
package com.alibaba.lightapp.runtime.ariver.utils;

import com.alibaba.ariver.resource.api.models.AppModel;

import java.util.HashMap;
import java.util.Map;

/**
 * The mini apps known to this client, by app id, as the app-info sync last gave them.
 */
public final class TheOneAppUtils {
    private static final Map<String, AppModel> APP_MODELS = new HashMap<>();

    private TheOneAppUtils() {
    }

    /**
     * A later model for the same id replaces the earlier one; the model and its app info must not
     * be null.
     */
    public static synchronized void putAppModel(AppModel appModel) {
        APP_MODELS.put(appModel.getAppInfoModel().getAppId(), appModel);
    }

    /**
     * Returns the one model stored for appId, or null when none was put.
     */
    public static synchronized AppModel getAllAppModel(String appId) {
        return APP_MODELS.get(appId);
    }
}
