/*
 * IInteractionRoomCallback.onGetInteractionPluginInfo receives this model. Each field reuses its
 * plugin's own wire model, and both can be null at once.
 */
package com.alibaba.android.avbase.idl.model;

/**
 * The plugins active in a room; a field stays null when its plugin is not active.
 */
public class ListRoomActivePluginsRspModel {
    public InteractionPunchModel punchModel;
    public AnswerSheetModel answerSheetVO;
}
