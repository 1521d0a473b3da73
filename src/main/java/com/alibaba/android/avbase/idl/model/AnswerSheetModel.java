/*
 * Wire model with boxed fields that may be null when the server leaves them out.
 * AnswerSheetInfoObject copies it but drops rightOption.
 */
package com.alibaba.android.avbase.idl.model;

import java.util.List;

/**
 * An answer sheet (scantron) started in a room: its options and the index of the right one.
 */
public class AnswerSheetModel {
    public Long sheetId;
    public String title;
    public List<String> options;
    public Integer rightOption;
}
