package unnamed;

/** Names the conference module's resources; each constant is the R field of the same resource. */
public final class AppResources2 {
    public static final class color {
        public static final int conf_tip_popup_bg_color_dark = R.color.conf_tip_popup_bg_color_dark;
        public static final int conf_tip_popup_shadow_color_dark = R.color.conf_tip_popup_shadow_color_dark;
    }

    public static final class id {
        public static final int tool_tip_text = R.id.tool_tip_text;
        public static final int tool_tip_close = R.id.tool_tip_close;
    }

    public static final class layout {
        public static final int _ui_tool_tip_view = R.layout._ui_tool_tip_view;
    }

    public static final class raw {
        public static final int incoming = R.raw.incoming;
    }

    public static final class string {
        public static final int act_title_conference = R.string.act_title_conference;
        public static final int conf_txt_create_failed_toast = R.string.conf_txt_create_failed_toast;
        public static final int conf_txt_video_action_fail_toast = R.string.conf_txt_video_action_fail_toast;
        public static final int dt_common_i_know = R.string.dt_common_i_know;
        public static final int dt_common_meetings = R.string.dt_common_meetings;
        public static final int dt_conf_cloud_record_abort = R.string.dt_conf_cloud_record_abort;
        public static final int dt_conf_cloud_record_control_neg_btn = R.string.dt_conf_cloud_record_control_neg_btn;
        public static final int dt_conf_cloud_record_control_pos_btn = R.string.dt_conf_cloud_record_control_pos_btn;
        public static final int dt_conf_cloud_record_control_title = R.string.dt_conf_cloud_record_control_title;
        public static final int dt_conf_cloud_record_reopen = R.string.dt_conf_cloud_record_reopen;
        public static final int dt_conf_connect_out_time_alert = R.string.dt_conf_connect_out_time_alert;
        public static final int dt_conf_connect_out_time_call_over_alert = R.string.dt_conf_connect_out_time_call_over_alert;
        public static final int dt_conf_default_host_title = R.string.dt_conf_default_host_title;
        public static final int dt_conf_exit_and_retry = R.string.dt_conf_exit_and_retry;
        public static final int dt_conf_history_telephone_title = R.string.dt_conf_history_telephone_title;
        public static final int dt_conf_join_connect_fail = R.string.dt_conf_join_connect_fail;
        public static final int dt_conf_join_connect_fail_tips = R.string.dt_conf_join_connect_fail_tips;
        public static final int dt_conf_network_not_reachable_alert = R.string.dt_conf_network_not_reachable_alert;
        public static final int dt_conf_network_timeout_leave_alert = R.string.dt_conf_network_timeout_leave_alert;
        public static final int dt_conf_pstn_create_failed = R.string.dt_conf_pstn_create_failed;
        public static final int dt_conf_screen_casting = R.string.dt_conf_screen_casting;
        public static final int dt_conf_sharing_device_audio_fail = R.string.dt_conf_sharing_device_audio_fail;
        public static final int dt_conf_start_phone_screenshare_failed = R.string.dt_conf_start_phone_screenshare_failed;
        public static final int dt_conference_make_call_no_net_warning = R.string.dt_conference_make_call_no_net_warning;
        public static final int dt_error_lwp_timeout = R.string.dt_error_lwp_timeout;
        public static final int dt_mozi_make_call_failed_tips = R.string.dt_mozi_make_call_failed_tips;
    }
}
