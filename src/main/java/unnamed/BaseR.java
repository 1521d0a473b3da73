package unnamed;

/**
 * The base module's resources, under the names its code uses.
 */
public final class BaseR {
    private BaseR() {
    }

    public static final class color {
        public static final int ui_common_blue1_color = R.color.ui_common_blue1_color;
        public static final int ui_common_level1_base_color = R.color.ui_common_level1_base_color;
    }
}
