/*
 * A tooltip popup with an arrow pointing at an anchor view, built on BasePopup around a
 * DtToolTipLayout whose inflated content holds a text view and a close button. Two feature flags
 * read in the constructor set its life cycle. In eager mode the layout exists from construction
 * and styling setters write to it at once. In lazy mode setters keep values in nullable fields,
 * and buildPopup creates the layout and applies them. Once BasePopup reports the real size, a
 * listener places the arrow from the position given to setPosition. After show, layout changes are
 * watched so an orientation change notifies listeners and reshows the popup.
 */
package com.alibaba.android.teleconf.widget.guide;

import android.content.Context;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.dingtalkui.tooltip.BasePopup;
import com.alibaba.android.dingtalkui.tooltip.DtToolTipLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;
import unnamed.ConfFeatureFlags;
import unnamed.AppUtils;

public class TeleToolTipPopup extends BasePopup implements View.OnLayoutChangeListener {
    protected Context context;
    /**
     * Tri-state: null leaves the close button's inflated visibility alone, true hides it and skips
     * its click handler, and false forces it visible.
     */
    protected Boolean closeHidden = null;
    /**
     * Added to the arrow position computed for every position case; it is read when the real size
     * is reported, so set it before showing.
     */
    public int arrowOffset = 0;

    private TextView textView;
    private DtToolTipLayout tooltipLayout;

    /**
     * -1 means no orientation seen yet, so the first layout change only records the orientation
     * and notifies listeners, without reshowing.
     */
    private int lastOrientation = -1;
    /**
     * True only while onLayoutChange reshows the popup, so show listeners do not fire a second
     * time for the same tooltip.
     */
    private boolean relayouting = false;
    /**
     * Kept so the text can be applied whenever the text view is bound, including after the layout
     * is created lazily.
     */
    private CharSequence text;
    private boolean autoWidth = true;
    /**
     * Styling held for lazy mode; null means not set, and the matching apply method then skips it.
     */
    private Integer layoutColor = null;
    private Integer shadowColor = null;
    private Integer layoutRadius = null;

    protected OnCloseListener closeListener;
    protected View.OnClickListener clickListener;

    /**
     * One of 0 to 7, selecting gravity, arrow side and arrow placement; any other value leaves all
     * three unchanged.
     */
    private int position;

    private final List<OnShowListener> showListeners = new ArrayList<>();
    private final List<OnOrientationChangeListener> orientationListeners = new ArrayList<>();
    private final List<PopupWindow.OnDismissListener> dismissListeners = new ArrayList<>();
    /**
     * Both flags are read once at construction and stay fixed for the popup's lifetime.
     */
    private final boolean lazyCreate;
    private final boolean needsMeasureFix;

    @Override
    public final BasePopup build() {
        return buildPopup();
    }

    @Override
    public void initViews2(View containerView, BasePopup popup) {
        // The cast assumes the popup passed in is this class or a subclass.
        bindViews(containerView, (TeleToolTipPopup) popup);
    }

    public interface OnCloseListener {
        void onClose();
    }

    public interface OnShowListener {
        void onShow();
    }

    public interface OnViewListener {
        void initViews(View container, TeleToolTipPopup popup);
    }

    public interface OnOrientationChangeListener {
        void onOrientationChange(int orientation);
    }

    public TeleToolTipPopup(Context cx) {
        super();
        context = cx;
        setContext(cx);
        lazyCreate = ConfFeatureFlags.isLazyTipPopupEnabled();
        needsMeasureFix = ConfFeatureFlags.isTipPopupMeasureFixEnabled();
        // In eager mode the layout must exist before the styling setters at the end of the
        // constructor, because they write to it directly.
        if (!lazyCreate) {
            createLayout(cx);
            setContentView(tooltipLayout);
        }

        // Runs once BasePopup knows the real popup size, so the arrow math can use popupWidth and
        // popupHeight.
        setOnRealWidthHeightAlreadyListener(new OnRealWidthHeightAlreadyListener() {
            @Override
            public void onRealWidthHeightAlready(BasePopup popup, int x, int y, int hOffset, int vOffset) {

                // Re-measure the content on Android 7.0
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N && needsMeasureFix) {
                    final View container = popup.getContentView();

                    if (container != null) {
                        // On Android 7.0 with the fix enabled, the content is re-measured without
                        // constraints and its natural size replaces the size BasePopup computed.
                        container.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                        popup.popupWidth = container.getMeasuredWidth();
                        popup.popupHeight = container.getMeasuredHeight();
                    }
                }

                // In lazy mode, a size report that arrives before buildPopup has created the
                // layout has nothing to place the arrow on.
                if (lazyCreate && tooltipLayout == null) {
                    return;
                }

                // Place the arrow according to the popup position
                switch (position) {
                    case 0:
                    case 5: {
                        // Arrow start is popupWidth minus half the anchor and half the arrow; e.g.
                        // popupWidth 300, anchor width 80 and arrow width 20 give 300 - (40 + 10)
                        // = 250 before arrowOffset.
                        int bestOffset = popupWidth - (anchorView.getWidth() / 2 + tooltipLayout.getArrowWidth() / 2);
                        tooltipLayout.setArrowPosition(bestOffset + arrowOffset);
                        break;
                    }

                    case 1:
                    case 6: {
                        // Centred on the popup: width 300 and arrow 20 give 150 - 10 = 140.
                        tooltipLayout.setArrowPosition(popupWidth / 2 - tooltipLayout.getArrowWidth() / 2 + arrowOffset);
                        break;
                    }

                    case 3:
                    case 4: {
                        // Side positions centre the arrow along the height, still using the arrow
                        // width: height 100 and arrow 20 give 40.
                        tooltipLayout.setArrowPosition(popupHeight / 2 - tooltipLayout.getArrowWidth() / 2 + arrowOffset);
                        break;
                    }

                    case 2:
                    case 7: {
                        // Half the anchor minus half the arrow: anchor 80 and arrow 20 give 30.
                        int bestOffset = anchorView.getWidth() / 2 - tooltipLayout.getArrowWidth() / 2;
                        tooltipLayout.setArrowPosition(bestOffset + arrowOffset);
                        break;
                    }

                    default:
                        break;
                }

                // Redraw so the new arrow position takes effect.
                tooltipLayout.invalidate();
            }
        });

        // In lazy mode these three calls only store the values, and buildPopup applies them later.
        setLayoutColor(cx.getResources().getColor(R.color.conf_tip_popup_bg_color_dark));
        setShadowColor(cx.getResources().getColor(R.color.conf_tip_popup_shadow_color_dark));
        setLayoutRadius(AppUtils.dp2px(cx, 4.0F));
    }

    private void createLayout(Context cx) {
        tooltipLayout = new DtToolTipLayout(cx);
        tooltipLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View ttView = inflateContent(tooltipLayout);
        tooltipLayout.addView(ttView);
    }

    public final Context getContext() {
        return context;
    }

    /**
     * In lazy mode each call creates a fresh layout and replays the stored colors, radius and
     * orientation before handing it to BasePopup.
     */
    public final TeleToolTipPopup buildPopup() {
        if (lazyCreate) {
            createLayout(context);
            applyLayoutColor();
            applyShadowColor();
            applyLayoutRadius();
            applyOrientation();
            setContentView(tooltipLayout);
        }
        return (TeleToolTipPopup) super.build();
    }

    public View inflateContent(ViewGroup container) {
        Context cx = container.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(cx);
        // Inflated with no parent, so the XML root's layout params are not applied here;
        // createLayout then adds the view to the tooltip layout.
        return layoutInflater.inflate(R.layout._ui_tool_tip_view, null);
    }

    /**
     * Does nothing until bindViews has set textView; the second check avoids a redundant
     * setMaxLines call.
     */
    public final void setUnlimitedLines() {
        if (textView == null) {
            return;
        }
        if (textView.getMaxLines() == Integer.MAX_VALUE) {
            return;
        }
        textView.setMaxLines(Integer.MAX_VALUE);
    }

    public final TeleToolTipPopup setText(CharSequence cs) {
        text = cs;
        // In eager mode the text reaches the view only if the popup is already showing; otherwise
        // bindViews applies the stored text later. Lazy mode applies it whenever the view is
        // bound.
        if (!lazyCreate) {
            if (textView != null && isShowing()) {
                textView.setText(cs);
            }
        } else {
            updateText();
        }
        return this;
    }

    private void updateText() {
        if (text == null) {
            return;
        }

        if (textView == null) {
            return;
        }

        textView.setText(text);
    }

    public final TeleToolTipPopup disableAutoWidth() {
        // Must be called before bindViews, which is where the width is computed from the text.
        autoWidth = false;
        return this;
    }

    public final TeleToolTipPopup setLayoutColor(int color) {
        // Eager mode writes straight to the layout made in the constructor. Lazy mode stores the
        // value and applies it now only if the layout already exists. The shadow and radius
        // setters follow the same pattern.
        if (!lazyCreate) {
            tooltipLayout.setLayoutColor(color);
        } else {
            layoutColor = color;
            applyLayoutColor();
        }
        return this;
    }

    private void applyLayoutColor() {
        if (layoutColor == null) {
            return;
        }

        if (tooltipLayout == null) {
            return;
        }

        tooltipLayout.setLayoutColor(layoutColor);
    }

    public final TeleToolTipPopup setShadowColor(int color) {
        if (!lazyCreate) {
            tooltipLayout.setShadowColor(color);
        } else {
            shadowColor = color;
            applyShadowColor();
        }
        return this;
    }

    private void applyShadowColor() {
        if (shadowColor == null) {
            return;
        }

        if (tooltipLayout == null) {
            return;
        }

        tooltipLayout.setShadowColor(shadowColor);
    }

    public final TeleToolTipPopup setLayoutRadius(int radius) {
        if (!lazyCreate) {
            tooltipLayout.setLayoutRadius(radius);
        } else {
            layoutRadius = radius;
            applyLayoutRadius();
        }
        return this;
    }

    private void applyLayoutRadius() {
        if (layoutRadius == null) {
            return;
        }

        if (tooltipLayout == null) {
            return;
        }

        tooltipLayout.setLayoutRadius(layoutRadius);
    }

    public final TeleToolTipPopup setArrowOffset(int offset) {
        // Only stored; it takes effect at the next size report.
        arrowOffset = offset;
        return this;
    }

    public void bindViews(View container, TeleToolTipPopup popup) {
        // Assumes the inflated content has both tool_tip_text and tool_tip_close views.
        textView = container.findViewById(R.id.tool_tip_text);
        textView.setText(text);

        if (autoWidth) {
            // Width is the text's drawn width plus 48dp, capped at 90% of the screen width. E.g.
            // 400px of text plus 144px at density 3 gives 544; on a 1080px-wide screen the cap is
            // 972, so 544 is used.
            int textWidth = measureWidth(context, text, textView.getTextSize(), AppUtils.dp2px(context, 48.0F));
            int maxWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9);
            popupWidth = textWidth > maxWidth ? maxWidth : textWidth;
        }

        View closeButton = container.findViewById(R.id.tool_tip_close);
        if (closeHidden != null && closeHidden) {
            closeButton.setVisibility(View.GONE);
        } else {
            if (closeHidden != null) {
                closeButton.setVisibility(View.VISIBLE);
            }

            // Tapping close notifies the close listener before dismissing.
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (closeListener != null) {
                        closeListener.onClose();
                    }
                    dismiss();
                }
            });
        }

        // A null click listener leaves any listener already on the container in place.
        if (clickListener != null) {
            container.setOnClickListener(clickListener);
        }
    }

    public final void addOnDismissListener(PopupWindow.OnDismissListener listener) {
        // Duplicates, judged by equals, are ignored so each listener is notified once per event.
        if (!dismissListeners.contains(listener)) {
            dismissListeners.add(listener);
        }
    }

    public final void addOnShowListener(OnShowListener listener) {
        if (!showListeners.contains(listener)) {
            showListeners.add(listener);
        }
    }

    public final void addOnOrientationChangeListener(OnOrientationChangeListener listener) {
        if (!orientationListeners.contains(listener)) {
            orientationListeners.add(listener);
        }
    }

    @Override
    public void show(View parent, int offsetX, int offsetY, final int width, final int height) {
        // On Android 7.0 with the fix enabled, asks BasePopup to re-measure, which pairs with the
        // re-measure in the size listener.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N && needsMeasureFix) {
            setNeedReMeasure(true);
        }
        super.show(parent, offsetX, offsetY, width, height);
        // Show listeners fire only when the popup actually appears, not during an orientation
        // reshow.
        if (isShowing() && !relayouting) {
            //noinspection Java8ListForEach
            for (OnShowListener listener : showListeners) {
                listener.onShow();
            }
        }
        // Watching layout changes from here lets onLayoutChange spot orientation changes while the
        // popup is shown; onDismiss removes the listener again.
        tooltipLayout.addOnLayoutChangeListener(this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        //noinspection Java8ListForEach
        for (PopupWindow.OnDismissListener listener : dismissListeners) {
            listener.onDismiss();
        }
        tooltipLayout.removeOnLayoutChangeListener(this);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {


        // Compares the configuration orientation on every layout pass, so only a real change
        // triggers work.
        int orientation = context.getResources().getConfiguration().orientation;
        if (lastOrientation != orientation) {
            //noinspection Java8ListForEach
            for (OnOrientationChangeListener listener : orientationListeners) {
                listener.onOrientationChange(orientation);
            }

            // Reshows only if the popup is showing and an earlier orientation was recorded. The
            // re-measure flag and relayouting are set just for the reshow and cleared after it.
            if (isShowing() && lastOrientation != -1) {
                relayouting = true;
                setNeedReMeasure(true);
                reshow();
                setNeedReMeasure(false);
                relayouting = false;
            }
            lastOrientation = orientation;
        }
    }

    public final TeleToolTipPopup setCloseListener(OnCloseListener listener) {
        closeListener = listener;
        return this;
    }

    public final TeleToolTipPopup hideCloseButton() {
        closeHidden = true;
        return this;
    }

    public final TeleToolTipPopup setClickListener(View.OnClickListener listener) {
        clickListener = listener;
        return this;
    }

    public final TeleToolTipPopup setPosition(int pos) {
        // Gravity updates at once; the arrow placement itself waits for the next size report.
        position = pos;
        updateArrowPlacement();
        applyOrientation();
        // Lazy mode skips invalidation because the layout may not exist yet; buildPopup reapplies
        // the orientation.
        if (!lazyCreate) {
            tooltipLayout.invalidate();
        }

        return this;
    }

    // Maps the position to the popup's horizontal and vertical gravity
    private void updateArrowPlacement() {
        // Positions 0-2 share yGravity 1, 3-4 use yGravity 0 and 5-7 use yGravity 2. Within the
        // 0-2 and 5-7 rows, xGravity is 4, 0 and 3 in turn.
        switch (position) {
            case 0:
                xGravity = 4;
                yGravity = 1;
                break;
            case 1:
                xGravity = 0;
                yGravity = 1;
                break;
            case 2:
                xGravity = 3;
                yGravity = 1;
                break;
            case 3:
                xGravity = 1;
                yGravity = 0;
                break;
            case 4:
                xGravity = 2;
                yGravity = 0;
                break;
            case 5:
                xGravity = 4;
                yGravity = 2;
                break;
            case 6:
                xGravity = 0;
                yGravity = 2;
                break;
            case 7:
                xGravity = 3;
                yGravity = 2;
                break;
            default:
        }
    }

    private void applyOrientation() {
        if (lazyCreate && tooltipLayout == null) {
            return;
        }

        // Positions 0-2 give orientation 4 and 5-7 give 2, while 3 and 4 get 3 and 1.
        switch (position) {
            case 0:
            case 1:
            case 2:
                tooltipLayout.setOrientation(4);
                break;
            case 3:
                tooltipLayout.setOrientation(3);
                break;
            case 4:
                tooltipLayout.setOrientation(1);
                break;
            case 5:
            case 6:
            case 7:
                tooltipLayout.setOrientation(2);
                break;
            default:
        }
    }

    /**
     * Returns the text's drawn width plus otherWidth, truncated to int; empty or null text returns
     * otherWidth alone.
     */
    protected int measureWidth(Context context, CharSequence text, float textSize, float otherWidth) {
        if (TextUtils.isEmpty(text)) {
            return (int) otherWidth;
        }
        TextPaint paint = new TextPaint();
        paint.setTextSize(textSize);
        return (int) (paint.measureText(text, 0, text.length()) + otherWidth);
    }

}
