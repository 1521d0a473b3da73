/*
 * A static entry point that looks up the app's model by id. It answers the callback on the same
 * call, either with an error or with the app info wrapped for preparation.
 */
package unnamed;

import android.content.Context;

import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.prepare.PrepareCallbackParam;
import com.alibaba.lightapp.runtime.ariver.utils.TheOneAppUtils;
import com.alibaba.wukong.Callback;

/**
 * Prepares a mini app's package before it opens: known apps are handed on with their info.
 */
public final class AppPreparer {
    private AppPreparer() {
    }

    public static void prepare(Context context, String appId, Callback<PrepareCallbackParam> callback) {
        AppModel appModel = TheOneAppUtils.getAllAppModel(appId);
        // A missing model and a model without app info are both reported as error code "1".
        if (appModel == null || appModel.getAppInfoModel() == null) {
            callback.onException("1", "unknown app " + appId);
        } else {
            callback.onSuccess(new PrepareCallbackParam(appModel.getAppInfoModel()));
        }
    }
}
