/*
 * Holds only the extra data of the last config, in one public mutable field.
 */
package unnamed;

import com.alibaba.android.user.profile.dynamic.repository.model.DynamicExtraData;

/**
 * What the dynamic profile holds: the extra data of its last config.
 */
public class DynamicProfileState {
    public DynamicExtraData extraData;
}
