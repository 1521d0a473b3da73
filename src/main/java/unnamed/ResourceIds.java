/*
 * Holds resource ids as int constants grouped into nested classes, with private constructors so
 * neither the holder nor the groups can be instantiated. Each field is a constant initialized with
 * a literal, so the compiler copies its value into every class that reads it, and a changed value
 * only takes effect once those classes are rebuilt.
 */
package unnamed;

/**
 * Fixed resource ids used as constants. Each value must match the packaged resource table.
 * Otherwise getString, setBackgroundResource and setImageResource fail or load a different
 * resource.
 */
public final class ResourceIds {
    private ResourceIds() {}

    /**
     * String ids, read with getString, for example through ResourceStrings.getString.
     */
    public static final class StringIds {

        /**
         * buildCallInfo chooses between the incoming and outgoing titles by the incoming flag.
         */
        public static final int selnotix_call_sdk_incoming_title = 2131769411;

        public static final int selnotix_call_sdk_outgoing_title = 2131769412;

        public static final int selnotix_call_sdk_sdkname = 2131769413;

        public static final int selnotix_call_sdk_setting_hint = 2131769414;

        public static final int selnotix_call_sdk_setting_permisson_hint = 2131769415;

        private StringIds() {}
    }

    /**
     * View ids. They are plain int constants, so the compiler cannot tell them apart from the
     * string or drawable ids.
     */
    public static final class ViewIds {

        public static final int call_alert_close = 2131362992;

        public static final int call_alert_dept = 2131362993;

        public static final int call_alert_icon = 2131362994;

        public static final int call_alert_name = 2131362995;

        public static final int call_alert_title = 2131362996;

        public static final int call_alert_title_icon = 2131362997;

        public static final int selnotixCallSdk_switchButton = 2131367868;

        public static final int rootview = 2131371019;

        private ViewIds() {}
    }

    public static final class SettingIds {

        public static final int selnotix_sdk_phone_alert = 2131495704;

        public static final int selnotix_sdk_setting_detail = 2131495705;

        private SettingIds() {}
    }

    /**
     * Drawable ids, of the kind setImageResource and setBackgroundResource accept.
     */
    public static final class DrawableIds {

        public static final int selnotix_callsdk_close = 2131235649;

        /**
         * Shown until ImageService replaces it with the avatar.
         */
        public static final int selnotix_callsdk_default_icon = 2131235650;

        public static final int selnotix_callsdk_income = 2131235651;

        public static final int selnotix_callsdk_outgoing = 2131235652;

        public static final int selnotix_sdk_call_alert_bg_shape = 2131235653;

        private DrawableIds() {}
    }
}
