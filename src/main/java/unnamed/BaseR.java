package unnamed;

/**
 * Resource ids of the base module, as the resource table gives them.
 */
public final class BaseR {

    private BaseR() {}

    public static final class attr {
        public static final int ui_common_theme_no_pressed_icon_bg_v2 = R.attr.ui_common_theme_no_pressed_icon_bg_v2;

        private attr() {}
    }

    public static final class color {
        public static final int ui_common_blue1_color = R.color.ui_common_blue1_color;
        public static final int ui_common_level1_base_color = R.color.ui_common_level1_base_color;

        private color() {}
    }

    public static final class string {
        public static final int dt_taopai_send_origin_message = R.string.dt_taopai_send_origin_message;
        public static final int cancel = R.string.cancel;
        public static final int dt_common_confirm = R.string.dt_common_confirm;

        private string() {}
    }
}
