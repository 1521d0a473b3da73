package unnamed;

/**
 * The resources of the live module, by their R names.
 */
public final class AppResources {

    public static final class string {
        public static final int dt_live_rpc_error_and_try_again_later = R.string.dt_live_rpc_error_and_try_again_later;
        public static final int unknown_error = R.string.unknown_error;
        public static final int dt_live_device_not_support_mcs = R.string.dt_live_device_not_support_mcs;
        public static final int dt_lv_linkmic_off_by_anchor = R.string.dt_lv_linkmic_off_by_anchor;
        public static final int dt_live_anchor_not_allow_apply_link_mic = R.string.dt_live_anchor_not_allow_apply_link_mic;
        public static final int dt_live_anchor_link_mic_version_low_unsupport = R.string.dt_live_anchor_link_mic_version_low_unsupport;
        public static final int dt_live_anchor_cannot_linkmic = R.string.dt_live_anchor_cannot_linkmic;
        public static final int icon_line_live_cross = R.string.icon_line_live_cross;
        public static final int dt_lv_live_status_living = R.string.dt_lv_live_status_living;
        public static final int dt_lv_live_pause = R.string.dt_lv_live_pause;
        public static final int dt_lv_live_interrupted_error_network = R.string.dt_lv_live_interrupted_error_network;
        public static final int sure = R.string.sure;
    }

    public static final class layout {
        public static final int live_layout_praise_widget = R.layout.live_layout_praise_widget;
    }

    public static final class drawable {
        public static final int live_common_bg = R.drawable.live_common_bg;
    }

    public static final class color {
        public static final int comment_text_color = R.color.comment_text_color;
        public static final int taolive_living_color = R.color.taolive_living_color;
        public static final int taolive_live_over_color = R.color.taolive_live_over_color;
    }
}
