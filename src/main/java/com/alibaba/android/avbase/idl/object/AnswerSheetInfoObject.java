/*
 * Builds the audience's copy of an answer sheet from its wire model and turns null wire fields
 * into defaults. model itself must not be null.
 */
package com.alibaba.android.avbase.idl.object;

import com.alibaba.android.avbase.idl.model.AnswerSheetModel;

import java.util.ArrayList;
import java.util.List;

/**
 * An answer sheet as the audience sees it: without the right option.
 */
public class AnswerSheetInfoObject {
    public long sheetId;
    public String title;
    public List<String> options = new ArrayList<>();

    public static AnswerSheetInfoObject fromIdl(AnswerSheetModel model) {
        AnswerSheetInfoObject obj = new AnswerSheetInfoObject();
        // A null sheetId becomes 0, so the primitive field never unboxes a null.
        obj.sheetId = model.sheetId == null ? 0L : model.sheetId;
        obj.title = model.title;
        // options starts as an empty list and gets a copy of the model's entries. A null list
        // stays empty here, and later changes to the model's list do not show.
        if (model.options != null) {
            obj.options.addAll(model.options);
        }
        return obj;
    }
}
