/*
 * App-side alarm that becomes an AlarmModel. toIDLModel copies minutes into a new model on each
 * call, so the two never share state.
 */
package com.alibaba.android.calendar.base.interfaces.data.object;

import com.alibaba.android.calendar.base.interfaces.data.idl.AlarmModel;

public class AlarmObject {
    public int minutes;

    public AlarmModel toIDLModel() {
        AlarmModel model = new AlarmModel();
        model.minutes = minutes;
        return model;
    }
}
