/*
 * Shows a member's microphone state as an icon glyph, or as a looping speaking animation while the
 * member's mic is open and they are speaking. Colors and the slash-icon style come from XML
 * attributes with defaults, and setUseSlashIcon can change the style later. Whether the animation
 * view exists is decided once at construction from the current session, so updateMicStatus falls
 * back to a green glyph when it is absent. On attach, the glyph size is fitted to the view's
 * layout height.
 */
package com.alibaba.android.teleconf.mozi.v3.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.teleconf.mozi.view.SlashIconFontView;

import unnamed.R;
import unnamed.ResourceStrings;

public class TeleConfMicStatusViewV3 extends FrameLayout {

    /**
     * When true, on and off use one glyph pair with a slash shown or hidden; otherwise they use
     * separate line glyphs.
     */
    private boolean useSlashIcon;
    private int micOnColor;
    private int micOffColor;

    private SlashIconFontView slashIcon;

    /**
     * Null when construction saw a large conference; each use checks for null.
     */
    private LottieAnimationView lottieView;

    public TeleConfMicStatusViewV3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public TeleConfMicStatusViewV3(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TeleConfMicStatusViewV3(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * When attrs is null or omits an attribute, the two default white colors apply and the slash
     * style is off.
     */
    private void init(final Context context, AttributeSet attrs) {
        int defaultMicOnColor = ResourceStrings.getColor(R.color.ui_common_white1_color);
        int defaultMicOffColor = ResourceStrings.getColor(R.color.ui_common_white2_color);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TeleConfMicStatusViewV3);
            micOnColor = array.getColor(R.styleable.TeleConfMicStatusViewV3_micOnTextColor, defaultMicOnColor);
            micOffColor = array.getColor(R.styleable.TeleConfMicStatusViewV3_micOffTextColor, defaultMicOffColor);
            useSlashIcon = array.getBoolean(R.styleable.TeleConfMicStatusViewV3_useSlashIcon, false);
            array.recycle();
        } else {
            micOnColor = defaultMicOnColor;
            micOffColor = defaultMicOffColor;
        }

        slashIcon = new SlashIconFontView(getContext());
        addView(slashIcon);

        IConfSession session = ConfEngine.Companion.getInstance().getCurrentSession();
        // The animation view is created when no session is current or when the session is not
        // large. A later change in conference size does not create or remove it.
        boolean showSpeaking = session == null || !session.isLargeConf(false);
        if (showSpeaking) {
            lottieView = new LottieAnimationView(getContext());
            addView(lottieView);

            lottieView.setImageAssetsFolder("dt_conf_speaking");
            lottieView.setAnimation("dt_conf_speaking/animation.json");
            // repeat forever
            lottieView.setRepeatCount(-1);
        }
    }

    /**
     * Takes effect on the next updateMicStatus call; nothing is redrawn here.
     */
    public void setUseSlashIcon(boolean useSlashIcon) {
        this.useSlashIcon = useSlashIcon;
    }

    /**
     * The speaking branch plays the animation only when showSpeaking holds, the view exists and
     * the API level is 16 or higher; otherwise it shows a green glyph. When the member is not
     * speaking, the on or off glyph shows in micOnColor or micOffColor. A null member leaves the
     * view unchanged.
     */
    public final void updateMicStatus(ConfMember member, boolean showSpeaking) {
        if (member == null) {
            return;
        }

        if (member.isMicOpen() && member.isSpeaking()) {
            if (showSpeaking && lottieView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                lottieView.setVisibility(VISIBLE);
                slashIcon.setVisibility(GONE);
                if (!lottieView.c()) {
                    lottieView.a();
                }
            } else {
                if (lottieView != null){
                    lottieView.setVisibility(GONE);
                }

                slashIcon.setVisibility(VISIBLE);
                // This branch runs only with the mic open, so the first glyph is always the one
                // chosen.
                slashIcon.setText(member.isMicOpen() ? R.string.icon_mute_fill : R.string.icon_muteoff_fill);
                slashIcon.hideSlash();
                slashIcon.setTextColor(ResourceStrings.getColor(R.color.ui_common_green1_color));
            }
        } else {
            if (lottieView != null) {
                lottieView.setVisibility(GONE);
                if (lottieView.c()){
                    lottieView.d();
                }
            }

            slashIcon.setVisibility(VISIBLE);

            // For example, an open mic with useSlashIcon shows the Mute2 glyph with no slash in
            // micOnColor, and a closed mic shows UnMute2 with the slash in micOffColor.
            if (member.isMicOpen()) {
                if (useSlashIcon) {
                    slashIcon.setText(R.string.XDS_Mute2);
                    slashIcon.hideSlash();
                } else {
                    slashIcon.setText(R.string.icon_unmute_line);
                }
                slashIcon.setTextColor(micOnColor);
            } else {
                if (useSlashIcon) {
                    slashIcon.setText(R.string.XDS_UnMute2);
                    slashIcon.showSlash();
                } else {
                    slashIcon.setText(R.string.icon_mute_line);
                }
                slashIcon.setTextColor(micOffColor);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // Sets the glyph size in pixels to the layout height minus vertical padding. For example,
        // a 48px height with 6px padding on each side gives 36px. An explicit height is needed,
        // because MATCH_PARENT and WRAP_CONTENT are negative constants.
        super.onAttachedToWindow();
        // 解决各种布局 mic 状态图标大小
        slashIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, getLayoutParams().height - getPaddingTop() - getPaddingBottom());

    }
}
