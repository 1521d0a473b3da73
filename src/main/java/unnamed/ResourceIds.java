package unnamed;

/**
 * The permission module's resources, by their R names.
 */
public final class ResourceIds {

    public static final class StringResources {
        public static final int dt_permission_denied_message = R.string.dt_permission_denied_message;
        public static final int dt_permission_goto_settings_failed = R.string.dt_permission_goto_settings_failed;
        public static final int dt_permission_location_reason_title = R.string.dt_permission_location_reason_title;
        public static final int dt_permission_location_reason = R.string.dt_permission_location_reason;
        public static final int dt_permission_microphone_reason_title = R.string.dt_permission_microphone_reason_title;
        public static final int dt_permission_microphone_des = R.string.dt_permission_microphone_des;
        public static final int dt_permission_camera_reason_title = R.string.dt_permission_camera_reason_title;
        public static final int dt_permission_camera_reason = R.string.dt_permission_camera_reason;
        public static final int dt_permission_storage_reason_title = R.string.dt_permission_storage_reason_title;
        public static final int dt_permission_storage_reason = R.string.dt_permission_storage_reason;
        public static final int dt_permission_tel_reasion_title = R.string.dt_permission_tel_reasion_title;
        public static final int dt_permission_tel_reason = R.string.dt_permission_tel_reason;
        public static final int dt_permission_phone_state_reason_title = R.string.dt_permission_phone_state_reason_title;
        public static final int dt_permission_phone_state_reason = R.string.dt_permission_phone_state_reason;
        public static final int dt_permission_contact_reason_title = R.string.dt_permission_contact_reason_title;
        public static final int dt_permission_contact_des = R.string.dt_permission_contact_des;
        public static final int dt_permission_calender_reason_title = R.string.dt_permission_calender_reason_title;
        public static final int dt_permission_calender_reason = R.string.dt_permission_calender_reason;
    }

    public static final class DimenResources {
        public static final int status_bar_fallback_height = R.dimen.status_bar_fallback_height;
        public static final int permission_reason_item_margin_top = R.dimen.permission_reason_item_margin_top;
    }

    public static final class LayoutResources {
        public static final int permission_request_reason_view = R.layout.permission_request_reason_view;
    }

    public static final class IdResources {
        public static final int tv_title = R.id.tv_title;
        public static final int tv_des = R.id.tv_des;
    }
}
