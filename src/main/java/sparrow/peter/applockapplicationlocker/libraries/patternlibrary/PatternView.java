package sparrow.peter.applockapplicationlocker.libraries.patternlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A 3x3 grid of dots; the user draws a pattern by dragging a finger from dot to dot.
 */
public class PatternView extends View {

    /**
     * There is one shared instance per grid position, built once for the 3x3 grid.
     */
    public static class Cell {
        private static final Cell[][] CELLS = new Cell[3][3];

        static {
            for (int row = 0; row < 3; row++) {
                for (int column = 0; column < 3; column++) {
                    CELLS[row][column] = new Cell(row, column);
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

        /** Cells are shared, so patterns holding the same cells compare equal. */
        public static Cell of(int row, int column) {
            // Row and column must be 0 to 2; anything else throws ArrayIndexOutOfBoundsException.
            return CELLS[row][column];
        }
    }

    public interface PatternListener {
        void onPatternStart();

        void onPatternCleared();

        /**
         * This receives the live list, which grows with later cells and is emptied by
         * clearPattern. Copy it to keep it.
         */
        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    public enum DisplayMode {
        Correct, Wrong
    }

    private final List<Cell> pattern = new ArrayList<>();
    private final boolean[][] selected = new boolean[3][3];
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    private PatternListener listener;
    private DisplayMode displayMode = DisplayMode.Correct;
    private boolean stealthMode;
    private boolean inputEnabled = true;
    private boolean drawing;
    private float touchX, touchY;

    public PatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setInStealthMode(boolean stealthMode) {
        this.stealthMode = stealthMode;
        invalidate();
    }

    public void setOnPatternListener(PatternListener listener) {
        this.listener = listener;
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        invalidate();
    }

    public void setInputEnabled(boolean inputEnabled) {
        this.inputEnabled = inputEnabled;
    }

    /**
     * This also resets the Wrong display mode, so a new attempt starts in Correct.
     */
    public void clearPattern() {
        pattern.clear();
        for (boolean[] row : selected) {
            Arrays.fill(row, false);
        }
        displayMode = DisplayMode.Correct;
        drawing = false;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the gesture unconsumed while input is off.
        if (!inputEnabled || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new touch drops the previous pattern and its red Wrong state.
                clearPattern();
                drawing = true;
                if (listener != null) {
                    listener.onPatternStart();
                }
                addCellAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // A fast drag batches several points into one event. Checking each one keeps dots
                // along the way from being skipped.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addCellAt(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                addCellAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                // After this, move events add nothing until the next ACTION_DOWN.
                drawing = false;
                if (!pattern.isEmpty() && listener != null) {
                    // A copy goes out, so clearing or new touches cannot change what the listener
                    // received.
                    listener.onPatternDetected(new ArrayList<>(pattern));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                if (listener != null) {
                    listener.onPatternCleared();
                }
                break;
        }
        touchX = event.getX();
        touchY = event.getY();
        invalidate();
        return true;
    }

    private void addCellAt(float x, float y) {
        if (!drawing) {
            return;
        }
        // The cast truncates toward zero, so a point just left of or above the padding still gives
        // 0. The explicit checks below reject it.
        int column = (int) ((x - getPaddingLeft()) / cellWidth());
        int row = (int) ((y - getPaddingTop()) / cellHeight());
        // A point must fall within hitRadius of the dot's centre, so a drag between dots takes
        // neither. Already taken dots are skipped.
        if (x < getPaddingLeft() || y < getPaddingTop() || column > 2 || row > 2
                || Math.hypot(x - centerX(column), y - centerY(row)) > hitRadius()
                || selected[row][column]) {
            return;
        }
        if (!pattern.isEmpty()) {
            // A straight line over a dot that is not yet taken (e.g. first to last of a row) takes it too.
            Cell last = pattern.get(pattern.size() - 1);
            int rowStep = row - last.row, columnStep = column - last.column;
            // For example, going from (0,0) to (2,2) gives steps of 2,2 and takes (1,1). A step of
            // 1 in either direction adds nothing.
            if (rowStep % 2 == 0 && columnStep % 2 == 0) {
                addCell(last.row + rowStep / 2, last.column + columnStep / 2);
            }
        }
        addCell(row, column);
    }

    private void addCell(int row, int column) {
        // Each dot can appear only once in a pattern.
        if (selected[row][column]) {
            return;
        }
        selected[row][column] = true;
        pattern.add(Cell.of(row, column));
        if (listener != null) {
            listener.onPatternCellAdded(pattern);
        }
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        return getPaddingLeft() + cellWidth() * (column + 0.5f);
    }

    private float centerY(int row) {
        return getPaddingTop() + cellHeight() * (row + 0.5f);
    }

    private float hitRadius() {
        // For a 300 px cell, a touch counts within 105 px of the centre.
        return Math.min(cellWidth(), cellHeight()) * 0.35f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(cellWidth(), cellHeight());
        int color = displayMode == DisplayMode.Wrong ? Color.RED : Color.WHITE;
        // Stealth mode hides the path and the highlighted dots, so every dot is drawn grey.
        boolean showPattern = !stealthMode;

        if (showPattern && !pattern.isEmpty()) {
            path.rewind();
            for (int i = 0; i < pattern.size(); i++) {
                Cell cell = pattern.get(i);
                if (i == 0) {
                    path.moveTo(centerX(cell.column), centerY(cell.row));
                } else {
                    path.lineTo(centerX(cell.column), centerY(cell.row));
                }
            }
            // While the finger is down, the line extends from the last dot to the finger.
            if (drawing) {
                path.lineTo(touchX, touchY);
            }
            pathPaint.setColor(color);
            pathPaint.setStrokeWidth(size * 0.08f);
            canvas.drawPath(path, pathPaint);
        }

        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                boolean highlighted = showPattern && selected[row][column];
                dotPaint.setColor(highlighted ? color : Color.LTGRAY);
                canvas.drawCircle(centerX(column), centerY(row),
                        size * (highlighted ? 0.12f : 0.08f), dotPaint);
            }
        }
    }
}
