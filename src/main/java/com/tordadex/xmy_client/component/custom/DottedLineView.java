/*
 * Draws a dashed horizontal line through the view's vertical centre. The constructor configures a
 * single anti-aliased stroke Paint, and both setColor and onDraw use that same Paint.
 */
package com.tordadex.xmy_client.component.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal dashed line across the view's middle, drawn in one colour that setColor changes.
 */
public class DottedLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DottedLineView(Context context) {
        this(context, null);
    }

    public DottedLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        // Sizes scale with screen density. On a density-2 screen the stroke is 4 px wide and each
        // dash and gap is 8 px.
        paint.setStrokeWidth(2 * density);
        paint.setPathEffect(new DashPathEffect(new float[]{4 * density, 4 * density}, 0));
    }

    public void setColor(int color) {
        paint.setColor(color);
        // The colour change only shows after the view is redrawn, which invalidate schedules.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Uses float division, so a 5 px tall view puts the line at 2.5, not 2.
        float y = getHeight() / 2f;
        canvas.drawLine(0, y, getWidth(), y, paint);
    }
}
