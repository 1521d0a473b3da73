package unnamed;

/**
 * The feedback module's resources, under the names its code uses.
 */
public final class R3 {
    private R3() {
    }

    public static final class layout {
        public static final int feedback_fragment_feedback_star = R.layout.feedback_fragment_feedback_star;
    }

    public static final class id {
        public static final int ic_star1 = R.id.ic_star1;
        public static final int ic_star2 = R.id.ic_star2;
        public static final int ic_star3 = R.id.ic_star3;
        public static final int ic_star4 = R.id.ic_star4;
        public static final int ic_star5 = R.id.ic_star5;
        public static final int iftv_feedback_start = R.id.iftv_feedback_start;
        public static final int iv_feedback_emoji = R.id.iv_feedback_emoji;
    }

    public static final class drawable {
        public static final int feedback_emoji_l1 = R.drawable.feedback_emoji_l1;
        public static final int feedback_emoji_l2 = R.drawable.feedback_emoji_l2;
        public static final int feedback_emoji_l3 = R.drawable.feedback_emoji_l3;
        public static final int feedback_emoji_l4 = R.drawable.feedback_emoji_l4;
        public static final int feedback_emoji_l5 = R.drawable.feedback_emoji_l5;
        public static final int feedback_emoji_default = R.drawable.feedback_emoji_default;
    }

    public static final class color {
        public static final int ui_common_orange1_color = R.color.ui_common_orange1_color;
        public static final int ui_common_level4_base_color = R.color.ui_common_level4_base_color;
    }
}
