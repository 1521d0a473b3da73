/*
 * Names a sheet by room id and sheet id. Both fields can be null.
 */
package com.alibaba.android.avbase.idl.model;

/**
 * Request for a room's answer sheet.
 */
public class AnswerSheetReqModel {
    public String roomId;
    public Long sheetId;
}
