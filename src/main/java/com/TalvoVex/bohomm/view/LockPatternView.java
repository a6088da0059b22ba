/*
 * Records a gesture as an ordered list of cells on a 3x3 grid. Touch points go through touchAt,
 * which hit-tests them with hitCell and adds a hit cell through addCell and addOne; these mark it
 * in used, so no cell appears twice. The listener gets a copy of the pattern after each added cell
 * and when the finger lifts. onDraw draws each cell as a ring, filled in the centre once used, and
 * a path through the chosen centres that trails to the finger while a pattern is in progress; it
 * is drawn red in Wrong mode and blue otherwise.
 */
package com.TalvoVex.bohomm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 gesture pattern. Cells are hit within 0.4 of a cell's size from their centre; a stroke that
 * jumps over an unused cell in a straight line picks it up too. The cell grid fills the view's
 * size less its padding.
 */
public class LockPatternView extends View {

    /**
     * One shared instance per row and column is created once, so patterns can compare cells by
     * identity; the private constructor prevents other instances.
     */
    public static class Cell {
        private static final Cell[][] CELLS = new Cell[3][3];
        static {
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    CELLS[i][j] = new Cell(i, j);
                }
            }
        }
        private final int row;
        private final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }
    }

    public enum DisplayMode {
        Correct, Wrong
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    private OnPatternListener listener;
    /**
     * Cells in the order they were added, at most nine.
     */
    private final ArrayList<Cell> pattern = new ArrayList<Cell>(9);
    /**
     * used[row][column] mirrors membership in pattern and lets the hit test reject repeated cells
     * without scanning the list.
     */
    private final boolean[][] used = new boolean[3][3];
    private DisplayMode displayMode = DisplayMode.Correct;
    /**
     * Set from the first hit cell until the finger lifts; while it is set, the line is drawn on to
     * the finger.
     */
    private boolean inProgress;
    private boolean tactileFeedback;
    private float touchX, touchY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        tactileFeedback = enabled;
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        invalidate();
    }

    /**
     * Resets to an empty pattern in Correct mode without telling the listener; callers report the
     * clear themselves.
     */
    public void clearPattern() {
        pattern.clear();
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                used[i][j] = false;
            }
        }
        displayMode = DisplayMode.Correct;
        inProgress = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // An unconstrained dimension takes the other's size, and the view is then made square from
        // the smaller one.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            h = w;
        } else if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            w = h;
        }
        int size = Math.min(w, h);
        setMeasuredDimension(size, size);
    }

    /**
     * Cell sizes come from the current size less padding, so they follow layout changes and are
     * zero before the first layout.
     */
    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        return getPaddingLeft() + (column + 0.5f) * cellWidth();
    }

    private float centerY(int row) {
        return getPaddingTop() + (row + 0.5f) * cellHeight();
    }

    private Cell hitCell(float x, float y) {
        // floor gives negative indices for points left of or above the grid, which the range check
        // rejects; a plain int cast would turn -0.5 into 0.
        int column = (int) Math.floor((x - getPaddingLeft()) / cellWidth());
        int row = (int) Math.floor((y - getPaddingTop()) / cellHeight());
        if (row < 0 || row > 2 || column < 0 || column > 2 || used[row][column]) {
            return null;
        }
        // The hit radius is 0.4 of the smaller cell side: with 300 px cells, a touch up to 120 px
        // from a centre counts.
        float r = Math.min(cellWidth(), cellHeight()) * 0.4f;
        float dx = x - centerX(column);
        float dy = y - centerY(row);
        return dx * dx + dy * dy <= r * r ? Cell.CELLS[row][column] : null;
    }

    private void addCell(Cell cell) {
        if (!pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            int dr = cell.row - last.row;
            int dc = cell.column - last.column;
            // A jump of 0 or ±2 in both row and column has a cell midway, so a jump from (0,0) to
            // (2,2) adds (1,1) first if it is unused. Java's % keeps the sign, so -2 % 2 is 0 and
            // backward jumps work the same way. A jump from (0,0) to (1,2) has no midpoint and
            // adds nothing extra.
            if (dr % 2 == 0 && dc % 2 == 0 && !used[last.row + dr / 2][last.column + dc / 2]) {
                addOne(Cell.CELLS[last.row + dr / 2][last.column + dc / 2]);
            }
        }
        addOne(cell);
    }

    private void addOne(Cell cell) {
        used[cell.row][cell.column] = true;
        pattern.add(cell);
        if (tactileFeedback) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
        if (listener != null) {
            // Listeners get a copy, so later additions or clearPattern do not change lists they
            // keep.
            listener.onPatternCellAdded(new ArrayList<Cell>(pattern));
        }
    }

    private void touchAt(float x, float y) {
        Cell cell = hitCell(x, y);
        if (cell != null) {
            if (!inProgress) {
                inProgress = true;
                // A new stroke resets any Wrong display left from the previous attempt.
                displayMode = DisplayMode.Correct;
                if (listener != null) {
                    listener.onPatternStart();
                }
            }
            addCell(cell);
        }
        // Stored even on a miss, so the trailing line follows the finger.
        touchX = x;
        touchY = y;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each down starts a fresh pattern. If the down misses every cell, the listener
                // hears onPatternCleared instead of onPatternStart.
                clearPattern();
                touchAt(event.getX(), event.getY());
                if (!inProgress && listener != null) {
                    listener.onPatternCleared();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Replays the historical points batched into this event, in order, so a fast swipe
                // still hit-tests the points between samples.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    touchAt(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                touchAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                touchAt(event.getX(), event.getY());
                // A lift with no cells reports nothing. Otherwise inProgress is cleared, which
                // removes the trailing line, and the finished pattern is reported.
                if (!pattern.isEmpty()) {
                    inProgress = false;
                    if (listener != null) {
                        listener.onPatternDetected(new ArrayList<Cell>(pattern));
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                if (listener != null) {
                    listener.onPatternCleared();
                }
                return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rings use 0.3 of the smaller cell side, inside the 0.4 hit radius.
        float radius = Math.min(cellWidth(), cellHeight()) * 0.3f;
        int color = displayMode == DisplayMode.Wrong ? 0xFFF94B4D : 0xFF3A9FFF;
        // The ring stroke grows with the ring: radius 60 gives a 6 px stroke.
        paint.setStrokeWidth(radius / 12 + 1);
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(used[i][j] ? color : 0xFFCCCCCC);
                canvas.drawCircle(centerX(j), centerY(i), radius, paint);
                if (used[i][j]) {
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(centerX(j), centerY(i), radius / 3, paint);
                }
            }
        }
        if (pattern.isEmpty()) {
            return;
        }
        path.rewind();
        for (int k = 0; k < pattern.size(); k++) {
            Cell cell = pattern.get(k);
            if (k == 0) {
                path.moveTo(centerX(cell.column), centerY(cell.row));
            } else {
                path.lineTo(centerX(cell.column), centerY(cell.row));
            }
        }
        if (inProgress) {
            path.lineTo(touchX, touchY);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        // The pattern line is thicker than the rings: radius 60 gives a 10 px line.
        paint.setStrokeWidth(radius / 6);
        canvas.drawPath(path, paint);
    }
}
