/*
 * Each public check reads one boolean through the private get on every call. Nothing is cached
 * here, so each result follows whatever the shared config instance returns at that moment. The
 * methods differ only in the key they pass.
 */
package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/** The conference feature switches, read from the remote config group "conf"; all start off. */
public final class ConfFeatureFlags {

    /**
     * Every key is looked up in the same "conf" group with false as the default, so a flag the
     * config does not carry reads as off.
     */
    private static boolean get(String key) {
        return GaeaConfigInterface.getBoolean(GaeaConfigInterface.getInstance(), "conf", key, false);
    }

    public static boolean isSimplifiedLayout() {
        return get("member_list_simplified_layout");
    }

    public static boolean isSlashIconEnabled() {
        return get("mic_slash_icon");
    }

    public static boolean isLazyTipPopupEnabled() {
        return get("tip_popup_lazy_create");
    }

    public static boolean isTipPopupMeasureFixEnabled() {
        return get("tip_popup_measure_fix");
    }

    public static boolean isActiveCountOptEnabled() {
        return get("active_count_opt");
    }

    /**
     * Inverted sense: true turns audio sharing off, so the false default leaves it allowed.
     */
    public static boolean isAudioShareDisabled() {
        return get("disable_audio_share");
    }

    public static boolean isCreateCameraOpenEnabled() {
        return get("create_camera_open");
    }

    public static boolean isEndedCodeTipsEnabled() {
        return get("ended_code_tips");
    }

    public static boolean isFlowWithoutPrePublishEnabled() {
        return get("flow_without_pre_publish");
    }

    public static boolean isLocalJoinTimeEnabled() {
        return get("local_join_time");
    }

    public static boolean isNewFailureFlowEnabled() {
        return get("new_failure_flow");
    }

    public static boolean isTalkSpeedModeEnabled() {
        return get("talk_speed_mode");
    }
}
