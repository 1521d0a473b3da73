package unnamed;

/**
 * Resource ids of the document preview, as the resource table gives them.
 */
public final class R2 {

    private R2() {}

    public static final class string {
        public static final int dt_wps_unknown_size_file_preview_tips = R.string.dt_wps_unknown_size_file_preview_tips;
        public static final int dt_wps_large_file_preview_tips_AT = R.string.dt_wps_large_file_preview_tips_AT;
        public static final int dt_common_confirm = R.string.dt_common_confirm;
        public static final int dt_common_cancel = R.string.dt_common_cancel;

        private string() {}
    }
}
