// Stand-in for MPAndroidChart 3.1.x (com.github.PhilJay:MPAndroidChart), which no registry here serves.
// Only the members the smart-bed-belt pages call. A plain chart view: it draws each visible data set of the
// LineData it is given as a polyline (with circles on the points when the set asks for them) inside the axis
// ranges, the axis labels through their formatters, grid lines, and a legend of the labelled sets. Touch
// gestures (drag, scale, pinch, highlight) are only remembered, not handled.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Lays out a plot area inside the view, maps each visible entry's x and y linearly into it from
 * the axis ranges, and draws the grid and labels, the baseline, the lines, the circles and then
 * the legend.
 */
public class LineChart extends View {
    /**
     * The description is kept for callers but never drawn. The library draws its text in the
     * bottom right corner when it is enabled.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private boolean dragEnabled = true;
    private boolean drawGridBackground;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean highlightPerDragEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private float extraBottomOffset;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float visibleXRangeMinimum;
    private float viewX = Float.NaN;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        this.highlightPerDragEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        this.highlightPerTapEnabled = enabled;
    }

    public void setExtraBottomOffset(float offset) {
        this.extraBottomOffset = offset;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setVisibleXRangeMaximum(float range) {
        this.visibleXRangeMaximum = range;
        invalidate();
    }

    public void setVisibleXRangeMinimum(float range) {
        this.visibleXRangeMinimum = range;
        invalidate();
    }

    public void moveViewToX(float x) {
        this.viewX = x;
        invalidate();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** {min, max} of the axis: its own bounds where set, otherwise the data's. */
    private float[] range(AxisBase axis, boolean xValues) {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        if (data != null) {
            for (ILineDataSet set : data.getDataSets()) {
                if (!set.isVisible()) {
                    continue;
                }
                for (Entry e : set.getEntries()) {
                    float v = xValues ? e.getX() : e.getY();
                    min = Math.min(min, v);
                    max = Math.max(max, v);
                }
            }
        }
        if (min > max) {
            min = 0f;
            max = 1f;
        }
        if (axis.isAxisMinCustom()) {
            min = axis.getAxisMinimum();
        }
        if (axis.isAxisMaxCustom()) {
            max = axis.getAxisMaximum();
        }
        if (max <= min) {
            max = min + 1f;
        }
        return new float[]{min, max};
    }

    /**
     * The values an axis labels between min and max: its label count spread evenly when forced, otherwise the
     * multiples of a round interval (range / label count rounded up to a whole number), as the library picks them.
     */
    private float[] labelValues(AxisBase axis, float min, float max) {
        int count = axis.getLabelCount();
        boolean force = axis.isForceLabelsEnabled();
        float interval = (float) Math.ceil((max - min) / count);
        float first = (float) Math.ceil(min / interval) * interval;
        float[] values = new float[force ? count : (int) ((max - first) / interval) + 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = force ? min + (max - min) * i / (count - 1) : first + interval * i;
        }
        return values;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textSize = dp(10f);
        paint.setTextSize(textSize);
        float left = axisLeft.isEnabled() ? dp(32f) : dp(8f);
        // Space is kept for an enabled right axis, but its labels and grid are never drawn; the
        // library draws them.
        float right = getWidth() - (axisRight.isEnabled() ? dp(32f) : dp(8f));
        float top = dp(8f);
        float bottom = getHeight() - dp(extraBottomOffset) - textSize * 1.5f
                - (legend.isEnabled() ? textSize * 2f : 0f);
        if (right <= left || bottom <= top) {
            return;
        }
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, paint);
        }
        float[] xr = range(xAxis, true);
        float xMin = Float.isNaN(viewX) ? xr[0] : Math.max(xr[0], viewX);
        float span = Math.min(xr[1] - xMin, visibleXRangeMaximum);
        span = Math.max(span, Math.min(visibleXRangeMinimum, xr[1] - xr[0]));
        if (span <= 0f) {
            span = 1f;
        }
        float xMax = xMin + span;
        // The y range is exactly the data's extremes. The library's YAxis adds 10% space above and
        // below, so here the highest and lowest points sit on the plot's edges.
        float[] yr = range(axisLeft, false);
        float yMin = yr[0];
        float yMax = yr[1];

        // Y labels and horizontal grid lines.
        paint.setStrokeWidth(dp(0.5f));
        for (float v : labelValues(axisLeft, yMin, yMax)) {
            float y = bottom - (v - yMin) / (yMax - yMin) * (bottom - top);
            if (axisLeft.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(left, y, right, y, paint);
            }
            if (axisLeft.isEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(axisLeft.getTextColor());
                canvas.drawText(axisLeft.getFormattedLabel(v), dp(2f), y + textSize / 3f, paint);
            }
        }
        // X labels and vertical grid lines.
        for (float v : labelValues(xAxis, xMin, xMax)) {
            float x = left + (v - xMin) / (xMax - xMin) * (right - left);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(x, top, x, bottom, paint);
            }
            if (xAxis.isEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(xAxis.getTextColor());
                String label = xAxis.getFormattedLabel(v);
                // X labels always go below the plot, while the library's x axis defaults to the
                // top.
                canvas.drawText(label, x - paint.measureText(label) / 2f, bottom + textSize * 1.2f, paint);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        canvas.drawLine(left, bottom, right, bottom, paint);

        // With no data the axes are still drawn over a 0 to 1 range, where the library shows only
        // its no-data message.
        if (data == null) {
            return;
        }
        canvas.save();
        canvas.clipRect(left - dp(6f), top - dp(6f), right + dp(6f), bottom + dp(6f));
        for (ILineDataSet set : data.getDataSets()) {
            if (!set.isVisible()) {
                continue;
            }
            List<Entry> entries = set.getEntries();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(dp(set.getLineWidth()));
            float px = 0f;
            float py = 0f;
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                float x = left + (e.getX() - xMin) / (xMax - xMin) * (right - left);
                float y = bottom - (e.getY() - yMin) / (yMax - yMin) * (bottom - top);
                if (i > 0) {
                    canvas.drawLine(px, py, x, y, paint);
                }
                px = x;
                py = y;
            }
            if (set.isDrawCirclesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor());
                for (Entry e : entries) {
                    float x = left + (e.getX() - xMin) / (xMax - xMin) * (right - left);
                    float y = bottom - (e.getY() - yMin) / (yMax - yMin) * (bottom - top);
                    // Half the dp radius is drawn, so points come out half the size the library
                    // draws for the same circle radius.
                    canvas.drawCircle(x, y, dp(set.getCircleRadius()) / 2f, paint);
                }
            }
        }
        canvas.restore();

        if (legend.isEnabled()) {
            float x = left;
            float y = getHeight() - dp(extraBottomOffset) - textSize * 0.5f;
            paint.setStyle(Paint.Style.FILL);
            for (ILineDataSet set : data.getDataSets()) {
                String label = set.getLabel();
                if (label == null || label.isEmpty()
                        || (set instanceof LineDataSet && ((LineDataSet) set).getForm() == Legend.LegendForm.NONE)) {
                    continue;
                }
                paint.setColor(set.getColor());
                canvas.drawRect(x, y - textSize * 0.8f, x + textSize * 0.8f, y, paint);
                x += textSize * 1.2f;
                paint.setColor(legend.getTextColor());
                canvas.drawText(label, x, y, paint);
                x += paint.measureText(label) + textSize;
            }
        }
    }
}
