/*
 * Wraps one AnswerSheetModel under answerSheetVO, the same field name that
 * ListRoomActivePluginsRspModel uses.
 */
package com.alibaba.android.avbase.idl.model;

/**
 * Reply with the answer sheet.
 */
public class AnswerSheetRspModel {
    public AnswerSheetModel answerSheetVO;
}
