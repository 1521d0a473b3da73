/*
 * Takes pushed cloud settings and converts each pushed model into a CloudSetting. It merges them
 * into CloudSettingStore in one bulk call, then acknowledges the push. The stored version moves to
 * the pushed version only when the merge reports success, so a failed merge keeps the old version.
 * The work runs inside a trace span that a finally block ends.
 */
package com.alibaba.wukong.auth;

import com.alibaba.wukong.idl.setting.models.CloudSettingModel;
import com.alibaba.wukong.idl.setting.models.CloudSettingPushModel;
import com.alibaba.wukong.settings.CloudSetting;
import com.selrovel.idl.client.push.ReceiverMessageHandler;

import java.util.ArrayList;
import java.util.List;

import unnamed.AckSender;
import unnamed.CloudSettingStore;
import unnamed.ModelConverter;
import unnamed.TraceSpan;
import unnamed.Tracer;

public class CloudSettingPushHandler extends ReceiverMessageHandler {

    public CloudSettingPushHandler() {
        super("setting", CloudSettingPushModel.class);
    }

    @Override
    public void onReceived(Object pushModel,
        AckCallback callback) {
        handlePush((CloudSettingPushModel) pushModel, callback);
    }

    public void handlePush(CloudSettingPushModel pushModel, AckCallback callback) {
        // A null push or a null setting list returns before any trace or ack, so no
        // acknowledgement is sent for it.
        if (pushModel == null || pushModel.cloudSettings == null) {
            return;
        }

        TraceSpan traceSpan = null;
        try {
            traceSpan = Tracer.start("[TAG] push setting", "base");
            long serverVersion = CloudSettingStore.getInstance().getVersion();
            long pushVersion   = ModelConverter.toLong(pushModel.latestVersion);
            traceSpan.log("[Push] receive setting ver=" + pushVersion + " current=" + serverVersion
                    , callback != null ? callback.getMid() : "");

            //合并成功才更新版本号
            List<CloudSettingModel> modelList = pushModel.cloudSettings;
            ArrayList<CloudSetting> settingList = new ArrayList<>();
            for (CloudSettingModel model : modelList) {
                settingList.add(CloudSettingConverter.fromModel(model));
            }
            if (CloudSettingStore.getInstance().bulkMerge(settingList)) {
                CloudSettingStore.getInstance().updateVersion(pushVersion);
            }

            // The ack is sent whether or not the merge succeeded. An exception during conversion
            // or merge skips the ack, but the span is still ended.
            AckSender.ack(callback, false);
        } finally {
            Tracer.end(traceSpan);
        }
    }
}
