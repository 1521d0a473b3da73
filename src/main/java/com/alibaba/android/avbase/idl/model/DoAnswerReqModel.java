/*
 * Names the room, the sheet and the chosen option, all as values that can be null.
 */
package com.alibaba.android.avbase.idl.model;

/**
 * An answer to a room's answer sheet.
 */
public class DoAnswerReqModel {
    public String roomId;
    public Long sheetId;
    public Integer option;
}
