// Stand-in for the chart library's pie chart (MPAndroidChart): a View drawing the data set's slices
// clockwise from the top in their colours, with an optional hole, entry labels and value texts.
// Written from this app's callers.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private final Legend legend = new Legend();
    private PieData data;
    private boolean drawHole = true, drawEntryLabels = true;
    private float holeRadius = 50;
    private float phase = 1;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The stand-in draws no description text. */
    public void setDescription(String description) {
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    /** No centre text is ever set here, so the centre-text settings have nothing to draw. */
    public void setDrawCenterText(boolean enabled) {
    }

    public void setCenterTextColor(int color) {
    }

    public void setCenterTextSizePixels(float px) {
    }

    /** The stand-in does not turn by touch. */
    public void setRotationEnabled(boolean enabled) {
    }

    /** Grows the slices from nothing to their full angles over millis. */
    public void animateY(int millis, Easing.EasingOption easing) {
        ValueAnimator a = ValueAnimator.ofFloat(0, 1);
        a.setDuration(millis);
        a.setInterpolator(easing);
        a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        a.start();
    }

    public Legend getLegend() {
        return legend;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data nothing is drawn here, whereas the library's chart writes its no-data
        // message in the view instead.
        if (data == null) {
            return;
        }
        List<PieEntry> entries = data.getDataSet().getEntries();
        List<Integer> colors = data.getDataSet().getColors();
        float total = 0;
        for (PieEntry e : entries) {
            total += e.getValue();
        }
        if (total <= 0) {
            return;
        }
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float r = Math.min(w, h) / 2, cx = getPaddingLeft() + w / 2, cy = getPaddingTop() + h / 2;
        box.set(cx - r, cy - r, cx + r, cy + r);
        float angle = 270;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = entries.get(i).getValue() / total * 360 * phase;
            // Without setColors every slice is grey in this stub; the library's data set falls
            // back to its own default colour list instead.
            paint.setColor(colors == null ? Color.GRAY : colors.get(i % colors.size()));
            canvas.drawArc(box, angle, sweep, true, paint);
            angle += sweep;
        }
        // Only the solid hole is drawn; the library also draws a translucent circle around the
        // hole by default, which this stub leaves out.
        float inner = drawHole ? r * holeRadius / 100 : 0;
        if (drawHole) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, inner, paint);
        }
        float density = getResources().getDisplayMetrics().density;
        float valueSize = data.getValueTextSize() * density;
        // Values are written in white here, while the library's default value text colour is
        // black; only its entry labels default to white.
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        angle = 270;
        for (PieEntry e : entries) {
            float sweep = e.getValue() / total * 360 * phase;
            double mid = Math.toRadians(angle + sweep / 2);
            float tx = cx + (float) Math.cos(mid) * (r + inner) / 2, ty = cy + (float) Math.sin(mid) * (r + inner) / 2;
            angle += sweep;
            if (sweep <= 0) {
                continue;
            }
            if (drawEntryLabels && e.getLabel() != null) {
                paint.setTextSize(13 * density);
                canvas.drawText(e.getLabel(), tx, ty, paint);
                ty += paint.getTextSize();
            }
            if (valueSize > 0) {
                paint.setTextSize(valueSize);
                float v = e.getValue();
                canvas.drawText(data.getValueFormatter() != null ? data.getValueFormatter().getFormattedValue(v) : String.valueOf(v), tx, ty, paint);
            }
        }
    }
}
