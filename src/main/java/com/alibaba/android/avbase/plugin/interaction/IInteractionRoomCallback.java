/*
 * The first two methods take the server's reply models as they are, while the nick arrives as a
 * plain string, like EnterInteractionRoomRspModel.nick.
 */
package com.alibaba.android.avbase.plugin.interaction;

import com.alibaba.android.avbase.idl.model.EnterInteractionRoomRspModel;
import com.alibaba.android.avbase.idl.model.ListRoomActivePluginsRspModel;

/**
 * Steps of joining an interaction room: entered, its active plugins, the nick given.
 */
public interface IInteractionRoomCallback {

    void onEnterRoomSuccess(EnterInteractionRoomRspModel model);

    void onGetInteractionPluginInfo(ListRoomActivePluginsRspModel model);

    void onGetInteractionNick(String nick);
}
