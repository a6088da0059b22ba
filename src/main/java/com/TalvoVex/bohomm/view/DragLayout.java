/*
 * Lays out the first two children one above the other, each the full size of the layout, and
 * switches between them by scrolling the layout itself between 0 and its height.
 * onInterceptTouchEvent claims a vertical drag only when the visible page cannot scroll further in
 * that direction. onTouchEvent then follows the finger and, on release, picks a page from the
 * scroll offset and animates there with the Scroller, which computeScroll advances each frame.
 * onSecond holds the settled page across layouts.
 */
package com.TalvoVex.bohomm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Two pages stacked vertically, each as tall as this layout: the first two children. Pulling up
 * at the bottom of page one drags page two in; pulling down at the top of page two drags page one
 * back. A drag past a fifth of the height turns the page on release, a shorter one springs back.
 */
public class DragLayout extends ViewGroup {
    private final Scroller scroller;
    private final int touchSlop;
    private float downX, downY, lastY;
    /**
     * True when page two is the settled page; the resting scroll offset is then the full height.
     */
    private boolean onSecond;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            // Every child, not only the first two, is measured to exactly this layout's size.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int h = b - t;
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            getChildAt(i).layout(0, i * h, r - l, (i + 1) * h);
        }
        if (changed) {
            // After a size change, the offset jumps to the settled page, so a new height does not
            // leave the view between pages.
            scrollTo(0, onSecond ? h : 0);
        }
    }

    /** Whether the view under (x, y), given in v's parent's coordinates, can scroll in direction. */
    private static boolean canScroll(View v, float x, float y, int direction) {
        if (v.canScrollVertically(direction)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            // Converts the point into the group's content coordinates, including the group's own
            // scroll, before hit-testing its children.
            float lx = x - v.getLeft() + v.getScrollX();
            float ly = y - v.getTop() + v.getScrollY();
            // Children are tested from last to first, so the topmost-drawn child is checked first.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && lx >= child.getLeft() && lx < child.getRight()
                        && ly >= child.getTop() && ly < child.getBottom() && canScroll(child, lx, ly, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Moves within the touch slop, or moves more horizontal than vertical, are left to
                // the children.
                if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(ev.getX() - downX)) {
                    break;
                }
                View page = getChildAt(onSecond ? 1 : 0);
                // Only a pull up on page one or a pull down on page two is taken, and only when
                // nothing under the finger can still scroll that way. A finger moving down (dy >
                // 0) asks canScrollVertically(-1), that is, whether the content can still scroll
                // toward its top.
                if ((onSecond ? dy > 0 : dy < 0)
                        && !canScroll(page, ev.getX() + getScrollX(), ev.getY() + getScrollY(), dy > 0 ? -1 : 1)) {
                    // Stops any running settle animation, so the drag starts from the current
                    // offset.
                    scroller.abortAnimation();
                    // Resets lastY so onTouchEvent measures from the point of interception, not
                    // from the down point.
                    lastY = ev.getY();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int h = getHeight();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                // Takes the gesture only when there are two pages.
                return getChildCount() >= 2;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up scrolls down: scrollY 0, lastY 500 and y 440 give 60. The
                // result is clamped to 0..h so neither page is overshot.
                int y = (int) Math.max(0, Math.min(h, getScrollY() + lastY - ev.getY()));
                scrollTo(0, y);
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The threshold is a fifth of the height from the settled side. With h 1000, page
                // one turns when the scroll passes 200, and page two stays only while the scroll
                // is above 800. A 250 px pull down from page two (scroll 750) therefore returns to
                // page one.
                onSecond = onSecond ? getScrollY() > h * 4 / 5 : getScrollY() > h / 5;
                // Animates the remaining distance from the current offset to the chosen page.
                scroller.startScroll(0, getScrollY(), 0, (onSecond ? h : 0) - getScrollY());
                invalidate();
                return true;
        }
        return false;
    }

    @Override
    public void computeScroll() {
        // Runs on each redraw and keeps invalidating until the Scroller reports it has finished.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }
}
