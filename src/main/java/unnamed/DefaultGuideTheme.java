/*
 * Each call converts 4dp through AppUtils.dp2px with the context from AppContext; nothing is
 * cached, and hollowRadiusInPx widens the int result to float.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.widgets.guide.GuideTheme;

/**
 * The guide mask's default hole: 4dp round corners, 4dp around the target.
 */
public class DefaultGuideTheme implements GuideTheme {

    @Override
    public float hollowRadiusInPx() {
        return AppUtils.dp2px(AppContext.getInstance().getContext(), 4);
    }

    @Override
    public int hollowPaddingTargetInPx() {
        return AppUtils.dp2px(AppContext.getInstance().getContext(), 4);
    }
}
