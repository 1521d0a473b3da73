/*
 * Takes payloads from the sync channel and acknowledges them. It copies each payload's type and
 * content into a CustomSyncMessage and hands the batch to SyncListenerRegistry.
 */
package com.alibaba.wukong.auth;

import android.util.Log;

import com.alibaba.wukong.idl.push.models.PayloadModel;
import com.alibaba.wukong.sync.SyncAck;
import com.alibaba.wukong.sync.SyncDataHandler;

import java.util.ArrayList;
import java.util.List;

import unnamed.CustomSyncMessage;

/**
 * 自定义数据推送通道, Push 3501
 */
@Deprecated
public class CustomSyncPushHandler extends SyncDataHandler<PayloadModel> {
    public CustomSyncPushHandler() {
        super("4", 3501, PayloadModel.class);
    }

    @Override
    public void onReceived(List<PayloadModel> dataList, SyncAck ack) {
        // A null list is logged and returned without calling ack.
        if(dataList == null) {
            Log.w("CustomSyncPushHandler","received CustomSyncModel is invalid");
            return;
        }
        // Success is acknowledged before conversion. It is sent even if SyncListenerRegistry later
        // drops the batch because the list is empty or the registry was never initialized.
        ack.success();
        List<CustomSyncMessage> customSyncMessages = new ArrayList<>();
        for(PayloadModel item : dataList) {
            CustomSyncMessage message = new CustomSyncMessage();
            message.type = item.type;
            message.content = item.content;
            customSyncMessages.add(message);
        }
        SyncListenerRegistry.notifyListeners(customSyncMessages);
    }
}
