/*
 * Draws a horizontal bar whose filled length follows the stored progress. init clamps the value
 * and requests a redraw, and onDraw maps it onto the span between one thumb radius from each end,
 * so the thumb stays inside the view.
 */
package com.TalvoVex.bohomm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.TalvoVex.bohomm.utils.DensityUtils;

/**
 * Invest progress bar: a grey track with the filled part and a round thumb at its end. init takes
 * the progress in hundredths of a percent, 0 to 10000.
 */
public class ProgressSeek extends View {
    private int progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProgressSeek(Context context) {
        this(context, null);
    }

    public ProgressSeek(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void init(int progress) {
        // Out-of-range values are clamped: 12000 shows a full bar and a negative value an empty
        // one.
        this.progress = Math.max(0, Math.min(10000, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(DensityUtils.dip2px(getContext(), 10), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 2f;
        float line = r * 0.6f;
        // The thumb centre: with height 20 (r 10) and width 220, progress 2500 gives 10 + 200*0.25
        // = 60.
        float end = r + (getWidth() - 2 * r) * progress / 10000f;
        paint.setStrokeWidth(line);
        paint.setColor(0xFFEEEEEE);
        canvas.drawLine(r, r, getWidth() - r, r, paint);
        paint.setColor(0xFFFF6A00);
        // At zero the fill is skipped and only the thumb marks the start of the track.
        if (progress > 0) {
            canvas.drawLine(r, r, end, r, paint);
        }
        canvas.drawCircle(end, r, r, paint);
    }
}
