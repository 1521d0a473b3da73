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
}
