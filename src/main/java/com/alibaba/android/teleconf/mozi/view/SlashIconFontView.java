/*
 * Draws the slash over the text in onDraw. A flag drives it, and the show and hide methods set
 * that flag before asking for a redraw.
 */
package com.alibaba.android.teleconf.mozi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.TextView;

/** An icon glyph that can be struck through with a slash, drawn in the text colour. */
public class SlashIconFontView extends TextView {
    private final Paint slashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean slashShown;

    public SlashIconFontView(Context context) {
        super(context);
    }

    public void showSlash() {
        slashShown = true;
        invalidate();
    }

    public void hideSlash() {
        slashShown = false;
        invalidate();
    }

    public boolean isSlashShown() {
        return slashShown;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (slashShown) {
            // The colour is read at draw time, so the slash follows text colour changes.
            slashPaint.setColor(getCurrentTextColor());
            // The width scales with the text size: 24px text gives a 2px stroke.
            slashPaint.setStrokeWidth(getTextSize() / 12);
            // Runs corner to corner, from top left to bottom right, across the whole view
            // including its padding.
            canvas.drawLine(0, 0, getWidth(), getHeight(), slashPaint);
        }
    }
}
