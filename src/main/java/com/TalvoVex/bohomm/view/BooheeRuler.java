/*
 * Draws a tick ruler whose value is currentScale, dragged horizontally and clamped to 0..maxScale,
 * and reports every change to the RulerCallback. A drag of ten tick spaces (100 dp) moves one
 * scale, and release rounds the value to a tenth of a scale. onDraw places tick i at startX +
 * i*tickSpace, so the current value always lies under the centre line.
 */
package com.TalvoVex.bohomm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.TalvoVex.bohomm.callback.RulerCallback;
import com.TalvoVex.bohomm.utils.DensityUtils;

/**
 * Horizontal amount ruler dragged under a fixed centre mark. One scale is 1000元, split into ten
 * ticks of 100元; the scale runs from 0 to the max scale and starts at 1. On release it snaps to the
 * nearest tick.
 */
public class BooheeRuler extends View {
    /**
     * Upper bound in whole scales; maxScale*10 + 1 ticks are drawn, from 0 up to maxScale*10.
     */
    private int maxScale = 1;
    private float currentScale = 1;
    private float lastX;
    /**
     * Pixels between adjacent ticks (10 dp); one whole scale spans ten of them.
     */
    private int tickSpace;
    private RulerCallback callback;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BooheeRuler(Context context) {
        this(context, null);
    }

    public BooheeRuler(Context context, AttributeSet attrs) {
        super(context, attrs);
        tickSpace = DensityUtils.dip2px(context, 10);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DensityUtils.dip2px(context, 12));
    }

    public void setMaxScale(int maxScale) {
        this.maxScale = maxScale;
        // Lowering the maximum pulls the current value down with it, but unlike scaleTo this does
        // not notify the callback.
        if (currentScale > maxScale) {
            currentScale = maxScale;
        }
        invalidate();
    }

    public float getCurrentScale() {
        return currentScale;
    }

    public void setCallback(RulerCallback callback) {
        this.callback = callback;
    }

    private void scaleTo(float scale) {
        // Clamps to [0, maxScale]: with max 5, a request for 5.3 gives 5 and one for -0.2 gives 0.
        currentScale = Math.max(0, Math.min(maxScale, scale));
        if (callback != null) {
            callback.onScaleChanging(currentScale);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(DensityUtils.dip2px(getContext(), 60), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // Keeps parents from intercepting the drag until it is released or cancelled.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging right (positive dx) lowers the value. With tickSpace 30 px, a 60 px
                // move to the right subtracts 60/300 = 0.2 scale, which is 200元.
                scaleTo(currentScale - (event.getX() - lastX) / (tickSpace * 10f));
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Rounds to the nearest tenth to snap onto a tick: 2.46 gives round(24.6) = 25,
                // then 2.5. The callback fires again with the snapped value.
                scaleTo(Math.round(currentScale * 10) / 10f);
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // The x position of tick 0, chosen so the view's horizontal centre maps to currentScale.
        float startX = w / 2f - currentScale * 10 * tickSpace;
        paint.setStrokeWidth(2);
        paint.setColor(0xFFDDDDDD);
        canvas.drawLine(0, 1, w, 1, paint);
        // Skips ticks that lie left of the view: with startX -450 and tickSpace 30, drawing starts
        // at tick 15.
        int first = Math.max(0, (int) (-startX / tickSpace));
        for (int i = first; i <= maxScale * 10; i++) {
            float x = startX + i * tickSpace;
            if (x > w) {
                break;
            }
            paint.setColor(0xFFBBBBBB);
            canvas.drawLine(x, 0, x, i % 10 == 0 ? h * 0.4f : h * 0.22f, paint);
            // Every tenth tick is long and labelled i*100, which is the amount at that tick.
            if (i % 10 == 0) {
                paint.setColor(0xFF999999);
                canvas.drawText(String.valueOf(i * 100), x, h * 0.8f, paint);
            }
        }
        paint.setStrokeWidth(4);
        paint.setColor(0xFFFF6A00);
        // The centre mark is drawn last, so it lies over the ticks.
        canvas.drawLine(w / 2f, 0, w / 2f, h * 0.5f, paint);
    }
}
