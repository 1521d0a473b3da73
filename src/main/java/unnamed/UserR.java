package unnamed;

/**
 * Resource ids of the user module, as the resource table gives them.
 */
public final class UserR {

    private UserR() {}

    public static final class layout {
        public static final int activity_my_profile_v3 = R.layout.activity_my_profile_v3;

        private layout() {}
    }

    public static final class string {
        public static final int dt_contact_my_info_page_title = R.string.dt_contact_my_info_page_title;
        public static final int more = R.string.more;
        public static final int icon_more = R.string.icon_more;

        private string() {}
    }

    public static final class id {
        public static final int vp_profile_content = R.id.vp_profile_content;
        public static final int tab_profile_title = R.id.tab_profile_title;

        private id() {}
    }

    public static final class array {
        public static final int profile_tab_title = R.array.profile_tab_title;
        public static final int profile_tab_title_v2 = R.array.profile_tab_title_v2;

        private array() {}
    }
}
