/*
 * Dims the host activity's whole window except a rounded hole around a target view, and shows a
 * guide bubble popup above or below that target. Every show call first runs prepareTarget, which
 * attaches this view to the decor view, computes hollowRect and makes the overlay visible. It then
 * runs createPopup, which builds the bubble and wires its buttons and the overlay tap. Finally it
 * places the bubble relative to the target. dispatchDraw paints the hole from hollowRect,
 * getTitleView and getDesView read guidePopup, and each button or overlay tap dismisses the bubble
 * and detaches this view.
 */
package com.alibaba.android.dingtalkbase.widgets.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ArrowUtils;
import unnamed.DefaultGuideTheme;
import unnamed.GuideConfig;
import unnamed.GuidePopup;
import unnamed.AppUtils;
import unnamed.PlatformUtils;
import unnamed.R;
import unnamed.ResourceStrings;

public class CommonGuideView extends RelativeLayout {
    /**
     * Supplies the hole's corner radius and its padding around the target; dispatchDraw and
     * prepareTarget treat negative values as zero.
     */
    private GuideTheme theme = new DefaultGuideTheme();
    /**
     * Holds the most recent popup so the getters can reach its text views; it stays null until a
     * show call gets past prepareTarget.
     */
    private GuidePopup guidePopup;

    private Paint overlayPaint;
    /**
     * Hole bounds in window coordinates; while this is null, dispatchDraw paints no overlay at
     * all.
     */
    private RectF hollowRect;
    private Path hollowPath;

    public CommonGuideView(Context context) {
        this(context, null);
    }

    public CommonGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Being clickable makes the overlay take touches instead of passing them to views beneath,
        // and lets the click listener set in createPopup fire.
        setClickable(true);
        // Stays hidden until prepareTarget succeeds.
        setVisibility(View.GONE);

        overlayPaint = new Paint();
        overlayPaint.setStyle(Paint.Style.FILL);
        overlayPaint.setAntiAlias(true);
        overlayPaint.setColor(ResourceStrings.getColor(R.color.ui_common_overlay_color));

        hollowPath = new Path();
        // Inverse even-odd filling paints everything outside the path, so drawing one rounded rect
        // dims the whole view except the hole.
        hollowPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);

        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The overlay is drawn after any children, so it sits on top of them.
        super.dispatchDraw(canvas);
        if (hollowRect == null) {
            return;
        }

        float radius = theme.hollowRadiusInPx();
        // A negative radius from the theme is treated as square corners.
        if (radius < 0) {
            radius = 0;
        }

        // 添加镂空区域的路径
        hollowPath.reset();
        // The path object is reused on every frame, so the reset just above is required; without
        // it each draw would add another rect, and even-odd filling of overlapping copies would
        // flip the hole on and off.
        hollowPath.addRoundRect(hollowRect, radius, radius, Path.Direction.CW);
        // 绘制蒙层
        canvas.drawPath(hollowPath, overlayPaint);
    }

    // public api
    /**
     * 在 targetView 上方或下方显示新手引导图层，气泡位置将自动处理
     *
     * @param targetView    目标 View
     * @param config        文案配置
     * @param position      图层出现位置：在 View 上方或下方
     * @param onClickListener 新手指引点击事件
     */
    public final void showGuide(View targetView,
                                GuideConfig config,
                                GuidePosition position,
                                View.OnClickListener onClickListener) {
        // No guide listener is passed, so only the next button and an overlay tap run
        // onClickListener; the cancel button just closes the guide.
        this.showGuideAt(targetView, config, position, null, onClickListener);
    }

    /**
     * 在 targetView 上方或下方显示新手引导图层，气泡位置将自动处理
     *
     * @param targetView    目标 View
     * @param config        文案配置
     * @param position      图层出现位置：在 View 上方或下方
     * @param onClickListener 下一步 或 取消时的回调
     */
    public final void showGuideWithCallback(View targetView,
                                            GuideConfig config,
                                            GuidePosition position,
                                            OnGuideClickListener onClickListener){
        // With a guide listener, the next button reports onNextClick, while the cancel button, an
        // overlay tap and (if enabled) any other dismissal report onCancelClick.
        this.showGuideAt(targetView, config, position, onClickListener, null);
    }

    // private method
    /**
     * @param targetView 目标 View
     * @param config     文案配置
     * @param position   图层出现位置：在 View 上方或下方
     * @param listener   下一步 或 取消时的回调
     * @param onNextListener 新手指引点击事件
     */
    @Deprecated
    private void showGuideAt(View targetView, GuideConfig config,
                             GuidePosition position, OnGuideClickListener listener,
                             View.OnClickListener onNextListener) {
        // Aborts when the context is not a valid Activity, the target is null or not VISIBLE, or
        // the target sits at x or y of zero or less.
        if (!prepareTarget(targetView)) {
            return;
        }

        final Activity activity = (Activity) getContext();
        // 将目标 View 显示在 Window 中的位置
        final int[] location = new int[2];
        targetView.getLocationInWindow(location);
        final int x = location[0];
        final int y = location[1];

        final GuidePopup popup = createPopup(activity, config, listener, onNextListener);
        // When enabled, a dismissal that none of the guide's own taps made (back key, outside
        // touch) reports onCancelClick. The taps clear this listener before they dismiss.
        if (PlatformUtils.isDismissListenerEnabled()) {
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Through showGuide the listener is null, so such a dismissal reports nothing.
                    if (listener != null) {
                        listener.onCancelClick();
                    }
                }
            });
        }
        guidePopup = popup;
        final int screenWidth = AppUtils.getScreenWidth(getContext());

        // 显示在目标 View 的上方
        if (position == GuidePosition.UP) {
            // Targets past mid-screen anchor the bubble to the right edge. For example, with
            // screenWidth 1080, x 800 and width 200, right is 80, so the bubble's right edge lines
            // up with the target's right edge, but never closer than 8dp to the screen edge.
            if (x > screenWidth / 2) {
                int right = screenWidth - x - targetView.getWidth();
                // With BOTTOM gravity the y offset is measured from the bottom, so decorHeight
                // minus y puts the bubble's bottom at the target's top; decorHeight 2000 and y
                // 1200 give 800.
                popup.showAtLocation(CommonGuideView.this, Gravity.BOTTOM | Gravity.RIGHT,
                        Math.max(AppUtils.dp2px(getContext(), 8), right),
                        activity.getWindow().getDecorView().getHeight() - y);
                // Each of the four branches passes a different index (3, 2, 1, 0), one per side
                // and anchoring edge.
                popup.showArrow(position, 3);
            } else {
                popup.showAtLocation(CommonGuideView.this, Gravity.BOTTOM | Gravity.LEFT,
                        Math.max(AppUtils.dp2px(getContext(), 8), x),
                        activity.getWindow().getDecorView().getHeight() - y);
                popup.showArrow(position, 2);
            }
        } else if (position == GuidePosition.DOWN) { // 下方
            if (x > screenWidth / 2) {
                int right = screenWidth - x - targetView.getWidth();
                // With TOP gravity, the bubble's top edge is placed at the target's bottom edge.
                popup.showAtLocation(this, Gravity.TOP | Gravity.RIGHT,
                        Math.max(AppUtils.dp2px(getContext(), 8), right),
                        y + targetView.getHeight());
                popup.showArrow(position, 1);
            } else {
                popup.showAtLocation(this, Gravity.TOP | Gravity.LEFT,
                        Math.max(AppUtils.dp2px(getContext(), 8), x),
                        y + targetView.getHeight());
                popup.showArrow(position, 0);
            }
        }
    }

    /**
     * Returns true only after the overlay is attached, the hole is computed and the view is shown
     * and invalidated.
     */
    private boolean prepareTarget(View targetView){
        if (!(getContext() instanceof Activity)) {
            return false;
        }
        // 添加到Window中才能实现图层效果
        final Activity activity = (Activity) getContext();
        if (!AppUtils.isActivityValid(activity)
                || !(activity.getWindow().getDecorView() instanceof ViewGroup)
                || targetView == null || targetView.getVisibility() != View.VISIBLE) {
            return false;
        }

        // Adding a view that already has a parent throws, and the tap handlers remove this view,
        // so a later show attaches it again here.
        if (getParent() == null) { // 重复 add 会抛出异常
            ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // 目标 View 一些参数的计算
        // 将目标 View 显示在 Window 中的位置
        final int[] location = new int[2];
        targetView.getLocationInWindow(location);
        // A target touching or crossing the left or top window edge cancels the guide and hides
        // the overlay.
        if (location[0] <= 0 || location[1] <= 0) {
            setVisibility(View.GONE);
            return false;
        }

        // Padding grows the hole on every side. With the target at (100, 300), size 200x80 and
        // padding 8, the hole is (92, 292)–(308, 388).
        int padding = theme != null ? theme.hollowPaddingTargetInPx() : 0;
        if (padding < 0) {
            padding = 0;
        }

        hollowRect = new RectF();
        hollowRect.left = location[0] - padding;
        hollowRect.top = location[1] - padding;
        hollowRect.right = location[0] + targetView.getWidth() + padding;
        hollowRect.bottom = location[1] + targetView.getHeight() + padding;

        // 显示图层
        setVisibility(View.VISIBLE);
        // This view is moved to the end of the decor view's children, so it draws over the others.
        bringToFront();
        // Forces dispatchDraw to run again with the new hole.
        invalidate();
        return true;
    }

    private GuidePopup createPopup(final Activity activity, final GuideConfig config,
                                   final OnGuideClickListener listener,
                                   final View.OnClickListener onNextListener) {
        // This local shadows the field, and the listeners below close over this instance.
        final GuidePopup guidePopup = new GuidePopup(getContext());
        guidePopup.setTexts(config.title, config.description, config.nextText,
                config.cancelText);

        // 听取点击事件
        guidePopup.setOnNextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss listener is cleared first so that dismissing from this button does
                // not also report onCancelClick.
                guidePopup.setOnDismissListener(null);
                // After the bubble closes, the overlay is detached, so the next show attaches it
                // again through prepareTarget.
                guidePopup.dismiss();
                ((ViewGroup) activity.getWindow().getDecorView()).removeView(CommonGuideView.this);
                // 回调 & 触发 listener
                if (listener != null) {
                    listener.onNextClick();
                }
                // The plain listener gets the clicked button as its view.
                if(onNextListener != null){
                    onNextListener.onClick(v);
                }
            }
        });
        guidePopup.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guidePopup.setOnDismissListener(null);
                guidePopup.dismiss();
                ((ViewGroup) activity.getWindow().getDecorView()).removeView(CommonGuideView.this);
                // 回调 & 触发 listener
                if (listener != null) {
                    listener.onCancelClick();
                }
            }
        });
        // 点击蒙版也会取消图层
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An overlay tap reports onCancelClick to the guide listener, but it also runs the
                // plain listener with this overlay as the view, as the next button does.
                guidePopup.setOnDismissListener(null);
                guidePopup.dismiss();
                ((ViewGroup) activity.getWindow().getDecorView()).removeView(CommonGuideView.this);
                // 回调 & 触发 listener
                if (listener != null) {
                    listener.onCancelClick();
                }
                if(onNextListener != null){
                    onNextListener.onClick(v);
                }
            }
        });

        return guidePopup;
    }


    /**
     * 获取标题view
     */
    public TextView getTitleView(){
        // Returns null before any show gets past prepareTarget; after several shows, it returns
        // the latest popup's view.
        return guidePopup != null ? guidePopup.titleView : null;
    }

    /**
     * 获取描述view
     */
    public TextView getDesView() {
        return guidePopup != null ? guidePopup.desView : null;
    }

    /**
     * 在 targetView 上方或下方显示新手引导图层，气泡位置将自动处理, 气泡尽可能处于居中位置
     *
     * @param targetView 目标 View
     * @param config     文案配置
     * @param position   图层出现位置：在 View 上方或下方
     * @param listener   新手指引点击事件
     */
    public final void showGuideCentered(View targetView, GuideConfig config,
                                        GuidePosition position, View.OnClickListener listener) {
        if (prepareTarget(targetView) == true) {
            final Activity activity = (Activity) getContext();
            final int[] location = new int[2];
            targetView.getLocationInWindow(location);
            final int x = location[0];

            // The guide listener is null and no dismiss listener is set, so the cancel button only
            // closes the guide, while the next button and an overlay tap run the listener.
            final GuidePopup popup = createPopup(activity, config, null, listener);
            guidePopup = popup;
            final int screenWidth = AppUtils.getScreenWidth(getContext());

            // 计算气泡尽可能居中显示
            int left = x + targetView.getWidth() / 2 - popup.getWidth() / 2;
            int right = left + popup.getWidth();

            if (right >= (screenWidth - AppUtils.dp2px(getContext(), 8))) { // 右侧显示不完全
                left = left - (right - (screenWidth - AppUtils.dp2px(getContext(), 8)));
            }
            left = Math.max(AppUtils.dp2px(getContext(), 8), left);
            // Offset from the bubble's left edge to the target's centre, minus 17dp. In the
            // example above, with 17dp = 51, that is 950 − 656 − 51 = 243.
            int arrowMarginLeft = x + targetView.getWidth() / 2 - left
                    - AppUtils.dp2px(getContext(), 17);

            // 显示气泡箭头
            if (position == GuidePosition.UP) {
                popup.upArrowView.setVisibility(View.VISIBLE);
                popup.downArrowView.setVisibility(View.GONE);
                // Both margins are zeroed so that translationX alone sets the arrow's horizontal
                // position.
                ArrowUtils.setStartMargin(popup.upArrowLayout, 0);
                ((RelativeLayout.LayoutParams) popup.upArrowLayout.getLayoutParams()).leftMargin = 0;
                popup.upArrowLayout.setTranslationX(arrowMarginLeft);
            } else if (position == GuidePosition.DOWN) {
                popup.downArrowView.setVisibility(View.VISIBLE);
                popup.upArrowView.setVisibility(View.GONE);
                ArrowUtils.setStartMargin(popup.downArrowLayout, 0);
                ((RelativeLayout.LayoutParams) popup.downArrowLayout.getLayoutParams()).leftMargin = 0;
                popup.downArrowLayout.setTranslationX(arrowMarginLeft);
            }
            // 显示图层
            if (position == GuidePosition.UP) {
                // The hole padding is added to the bottom offset, so the bubble ends at the hole's
                // top rather than the target's. With decorHeight 2000, y 1200 and padding 8, the
                // offset is 808 and the bottom edge sits at 1192.
                popup.showAtLocation(this, Gravity.BOTTOM | Gravity.LEFT, left,
                        activity.getWindow().getDecorView().getHeight() - location[1]
                                + theme.hollowPaddingTargetInPx());
            } else if (position == GuidePosition.DOWN) {
                // The bubble's top is placed at the hole's bottom edge, that is, the target's
                // bottom plus the padding.
                popup.showAtLocation(this, Gravity.TOP | Gravity.LEFT, left,
                        location[1] + targetView.getHeight() + theme.hollowPaddingTargetInPx());
            }

        }

    }
}
