package unnamed;

/**
 * The portal module's resources, under the names its code uses.
 */
public final class AppResources3 {
    private AppResources3() {
    }

    public static final class layout {
        public static final int portal_item = R.layout.portal_item;
    }

    public static final class string {
        public static final int cspace_operation_data_error = R.string.cspace_operation_data_error;
        public static final int dt_project_space_sorry_to_failed_op = R.string.dt_project_space_sorry_to_failed_op;
        public static final int dt_magic_door_tip_msg = R.string.dt_magic_door_tip_msg;
        public static final int and_tip = R.string.and_tip;
        public static final int cancel = R.string.cancel;
        public static final int multitask_portal_manage = R.string.multitask_portal_manage;
        public static final int multitask_portal_authorityapply = R.string.multitask_portal_authorityapply;
        public static final int multitask_portal_authority = R.string.multitask_portal_authority;
        public static final int dt_dlp_confirm = R.string.dt_dlp_confirm;
    }
}
