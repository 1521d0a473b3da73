package com.alibaba.android.dingtalkui.tooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Stand-in of the UI library's popup base, on a PopupWindow. It places the popup beside its
 * anchor by gravity: xGravity 0 centres it on the anchor, 1 puts it left of the anchor, 2 right
 * of it, 3 aligns the left edges and 4 the right edges; yGravity 0 centres it, 1 puts it above
 * and 2 below. Before each show it tells the real-size listener the size and offsets it uses.
 */
public class BasePopup {
    public interface OnRealWidthHeightAlreadyListener {
        void onRealWidthHeightAlready(BasePopup popup, int x, int y, int hOffset, int vOffset);
    }

    public int popupWidth;
    public int popupHeight;
    protected View anchorView;
    protected int xGravity;
    protected int yGravity;
    private Context context;
    private View contentView;
    private PopupWindow window;
    private boolean needReMeasure;
    private int offsetX;
    private int offsetY;
    private int hOffset;
    private int vOffset;
    private OnRealWidthHeightAlreadyListener realSizeListener;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public View getContentView() {
        return contentView;
    }

    public void setNeedReMeasure(boolean needReMeasure) {
        this.needReMeasure = needReMeasure;
    }

    public void setOnRealWidthHeightAlreadyListener(OnRealWidthHeightAlreadyListener listener) {
        realSizeListener = listener;
    }

    public BasePopup build() {
        window = new PopupWindow(context);
        window.setContentView(contentView);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BasePopup.this.onDismiss();
            }
        });
        initViews2(contentView, this);
        return this;
    }

    /** Called when the popup's views are built, to bind them. */
    public void initViews2(View contentView, BasePopup popup) {
    }

    /** Shows beside the anchor, moved by the offsets; a width or height above 0 is used as given. */
    public void show(View anchor, int offsetX, int offsetY, int width, int height) {
        anchorView = anchor;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        if (width > 0) {
            popupWidth = width;
        }
        if (height > 0) {
            popupHeight = height;
        }
        place();
        window.setWidth(popupWidth);
        window.setHeight(popupHeight);
        window.showAsDropDown(anchor, hOffset, vOffset);
    }

    /** Places the showing popup again, measured again when asked to. */
    public void reshow() {
        if (isShowing()) {
            place();
            window.update(anchorView, hOffset, vOffset, popupWidth, popupHeight);
        }
    }

    private void place() {
        if (needReMeasure || popupWidth <= 0 || popupHeight <= 0) {
            boolean keepWidth = !needReMeasure && popupWidth > 0;
            contentView.measure(keepWidth ? View.MeasureSpec.makeMeasureSpec(popupWidth, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            popupWidth = contentView.getMeasuredWidth();
            popupHeight = contentView.getMeasuredHeight();
        }
        int aw = anchorView.getWidth();
        int ah = anchorView.getHeight();
        int[] x = {(aw - popupWidth) / 2, -popupWidth, aw, 0, aw - popupWidth};
        int[] y = {-(ah + popupHeight) / 2, -(ah + popupHeight), 0};
        hOffset = x[xGravity] + offsetX;
        vOffset = y[yGravity] + offsetY;
        if (realSizeListener != null) {
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            realSizeListener.onRealWidthHeightAlready(this, location[0] + hOffset, location[1] + ah + vOffset, hOffset, vOffset);
        }
    }

    public boolean isShowing() {
        return window != null && window.isShowing();
    }

    public void dismiss() {
        if (window != null) {
            window.dismiss();
        }
    }

    /** Called when the popup has gone. */
    public void onDismiss() {
    }
}
