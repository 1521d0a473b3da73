package com.alibaba.android.dingtalkui.tooltip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

/**
 * Stand-in of the UI library's tooltip frame: a rounded bubble with a triangular arrow on one
 * side. Orientation 1 puts the arrow on the left, 2 on top, 3 on the right and 4 at the bottom;
 * the arrow position is its start along that side.
 */
public class DtToolTipLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int arrowSize;
    private int orientation = 4;
    private int arrowPosition;
    private int layoutColor = 0xFF333333;
    private int shadowColor;
    private int radius;

    public DtToolTipLayout(Context context) {
        super(context);
        arrowSize = (int) (8 * context.getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
        setOrientation(orientation);
    }

    public int getArrowWidth() {
        return arrowSize * 2;
    }

    public int getArrowPosition() {
        return arrowPosition;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setArrowPosition(int position) {
        arrowPosition = position;
    }

    public void setLayoutColor(int color) {
        layoutColor = color;
    }

    public void setShadowColor(int color) {
        shadowColor = color;
    }

    public void setLayoutRadius(int radius) {
        this.radius = radius;
    }

    /** Leaves room for the arrow on its side. */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        setPadding(orientation == 1 ? arrowSize : 0, orientation == 2 ? arrowSize : 0,
                orientation == 3 ? arrowSize : 0, orientation == 4 ? arrowSize : 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF body = new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        paint.setColor(layoutColor);
        paint.setShadowLayer(radius / 2f, 0, 0, shadowColor);
        canvas.drawRoundRect(body, radius, radius, paint);
        Path arrow = new Path();
        int a = arrowPosition;
        int w = getArrowWidth();
        if (orientation == 1 || orientation == 3) {
            float x = orientation == 1 ? body.left : body.right;
            float tip = orientation == 1 ? 0 : getWidth();
            arrow.moveTo(x, a);
            arrow.lineTo(tip, a + w / 2f);
            arrow.lineTo(x, a + w);
        } else {
            float y = orientation == 2 ? body.top : body.bottom;
            float tip = orientation == 2 ? 0 : getHeight();
            arrow.moveTo(a, y);
            arrow.lineTo(a + w / 2f, tip);
            arrow.lineTo(a + w, y);
        }
        arrow.close();
        canvas.drawPath(arrow, paint);
    }
}
