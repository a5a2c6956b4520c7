/*
 * Stand-in for MPAndroidChart, which no registry reached here serves: a small replacement with
 * only the members this app calls.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * Draws the slices of its data clockwise from the top, each as large as its share of the total,
 * with a hole and a centre text. A tap on a slice tells the listener that slice's entry, with
 * Highlight.getX() its index; a tap elsewhere tells it that nothing was selected. animateY draws
 * the chart at once.
 */
public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Legend legend = new Legend();
    private PieData data;
    private OnChartValueSelectedListener listener;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private CharSequence centerText = "";
    private int centerTextColor = Color.BLACK;
    private float centerTextSize = 12f;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHole = enabled;
    }

    public void setHoleColor(int color) {
        this.holeColor = color;
    }

    /** Percent of the radius. */
    public void setHoleRadius(float percent) {
        this.holeRadius = percent;
    }

    /** Percent of the radius. */
    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadius = percent;
    }

    /**
     * This stub ignores the description, so no description text is drawn. MPAndroidChart draws the
     * description text in a corner of the chart.
     */
    public void setDescription(Description description) {
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * The duration is ignored and the chart is redrawn at once. MPAndroidChart instead animates
     * the slices in over that many milliseconds.
     */
    public void animateY(int durationMillis) {
        invalidate();
    }

    public void setCenterText(CharSequence text) {
        this.centerText = text;
        invalidate();
    }

    public void setCenterTextColor(int color) {
        this.centerTextColor = color;
    }

    /** In sp. */
    public void setCenterTextSize(float size) {
        this.centerTextSize = size;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    private float px(int unit, float value) {
        return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f * 0.9f;
    }

    private float total(List<PieEntry> entries) {
        float sum = 0;
        for (PieEntry entry : entries) {
            sum += entry.getY();
        }
        return sum;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius();
        // With no data, this stub draws only the hole and the centre text. MPAndroidChart draws
        // its no-data text instead.
        if (data != null) {
            PieDataSet set = data.getDataSet();
            List<PieEntry> entries = set.getEntries();
            float sum = total(entries);
            RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
            float start = -90f;
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(px(TypedValue.COMPLEX_UNIT_DIP, data.getValueTextSize()));
            for (int i = 0; sum > 0 && i < entries.size(); i++) {
                float sweep = entries.get(i).getY() / sum * 360f;
                if (sweep <= 0) {
                    continue;
                }
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(i));
                canvas.drawArc(oval, start, sweep, true, paint);
                if (set.getSliceSpace() > 0 && sweep < 360f) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(px(TypedValue.COMPLEX_UNIT_DIP, set.getSliceSpace()));
                    paint.setColor(holeColor);
                    canvas.drawArc(oval, start, sweep, true, paint);
                    paint.setStyle(Paint.Style.FILL);
                }
                double middle = Math.toRadians(start + sweep / 2f);
                float textR = r * (drawHole ? (1f + holeRadius / 100f) / 2f : 0.6f);
                paint.setColor(data.getValueTextColor());
                // Each slice shows only its value, rounded to a whole number. MPAndroidChart
                // formats values through its value formatter and by default also draws each
                // entry's label.
                canvas.drawText(String.valueOf(Math.round(entries.get(i).getY())),
                        cx + (float) Math.cos(middle) * textR, cy + (float) Math.sin(middle) * textR, paint);
                start += sweep;
            }
        }
        if (drawHole) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(holeColor);
            paint.setAlpha(100);
            canvas.drawCircle(cx, cy, r * transparentCircleRadius / 100f, paint);
            paint.setAlpha(255);
            canvas.drawCircle(cx, cy, r * holeRadius / 100f, paint);
        }
        paint.setColor(centerTextColor);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(px(TypedValue.COMPLEX_UNIT_SP, centerTextSize));
        String[] lines = String.valueOf(centerText).split("\n");
        float lineHeight = paint.getFontSpacing();
        float y = cy - lineHeight * (lines.length - 1) / 2f - (paint.ascent() + paint.descent()) / 2f;
        for (String line : lines) {
            canvas.drawText(line, cx, y, paint);
            y += lineHeight;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP || listener == null) {
            return super.onTouchEvent(event);
        }
        int slice = sliceAt(event.getX(), event.getY());
        if (slice < 0) {
            listener.onNothingSelected();
        } else {
            listener.onValueSelected(data.getDataSet().getEntries().get(slice), new Highlight(slice));
        }
        return true;
    }

    /** The index of the slice under the point, or -1 outside the pie or with no data. */
    private int sliceAt(float x, float y) {
        float dx = x - getWidth() / 2f, dy = y - getHeight() / 2f;
        if (data == null || Math.hypot(dx, dy) > radius()) {
            return -1;
        }
        // Degrees clockwise from the top, where the first slice starts.
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 90 + 360) % 360;
        List<PieEntry> entries = data.getDataSet().getEntries();
        float sum = total(entries), end = 0;
        for (int i = 0; sum > 0 && i < entries.size(); i++) {
            end += entries.get(i).getY() / sum * 360f;
            if (entries.get(i).getY() > 0 && angle < end) {
                return i;
            }
        }
        return -1;
    }
}
