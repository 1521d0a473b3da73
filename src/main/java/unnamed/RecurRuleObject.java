/*
 * Holds a recurrence rule string; toIDLModel copies it into a new RecurRuleModel on each call.
 */
package unnamed;

import com.alibaba.android.calendar.data.idl.model.RecurRuleModel;

public class RecurRuleObject {
    public String rule;

    public RecurRuleModel toIDLModel() {
        RecurRuleModel model = new RecurRuleModel();
        model.rule = rule;
        return model;
    }
}
