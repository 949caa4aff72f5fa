/*
 * `RecyclerView` decoration that insets items in a grid, or in a single column under any other
 * layout manager, and fills the insets with one paint. `getItemOffsets` derives each item's insets
 * from its adapter position and the span count; `onDraw` recomputes the same insets for every
 * visible child and paints them. Builder uses one margin for both spacings.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Spacing for list and grid rows: rowSpace between rows, columnSpace between columns, both gaps
 * painted in color (the row gaps only when drawHorizontalLine is set). Built directly or through
 * Builder.
 */
public final class GridItemDecoration extends RecyclerView.ItemDecoration {
    public final int rowSpace;
    public final int columnSpace;
    public final boolean drawHorizontalLine;
    public final Paint paint = new Paint();

    /**
     * `color` goes straight into the fill paint; both spacings are pixel values applied as given.
     */
    public GridItemDecoration(int rowSpace, int columnSpace, int color, boolean drawHorizontalLine, DefaultConstructorMarker marker) {
        this.rowSpace = rowSpace;
        this.columnSpace = columnSpace;
        this.drawHorizontalLine = drawHorizontalLine;
        this.paint.setColor(color);
        this.paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Any layout manager other than `GridLayoutManager`, including none, counts as one span.
     */
    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Children with no adapter position keep zero offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spans = spanCount(parent);
        // Column is the position modulo the span count, e.g. position 7 with 3 spans is column 1.
        int column = position % spans;
        // Each column gives up the same width, so the cells stay equal.
        outRect.left = column * columnSpace / spans;
        // With `columnSpace` 30 and 3 spans, columns 0, 1 and 2 get left/right insets of 0/20,
        // 10/10 and 20/0, so every cell loses 20 and each pair of neighbouring insets adds up to
        // 30; integer division still sums to `columnSpace` (10 over 3 spans gives 0/7, 3/4, 6/0).
        outRect.right = columnSpace - (column + 1) * columnSpace / spans;
        // Only the first row (positions below the span count) has no top gap; no bottom inset is
        // set, so the last row ends flush.
        outRect.top = position >= spans ? rowSpace : 0;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // A new `Rect` per child on each draw; the offsets are recomputed, not read back from
            // the layout.
            Rect offsets = new Rect();
            getItemOffsets(offsets, child, parent, state);
            // The row gap is painted across the child's width plus its side insets, so the row
            // lines of neighbouring columns join.
            if (drawHorizontalLine && offsets.top > 0) {
                canvas.drawRect(child.getLeft() - offsets.left, child.getTop() - offsets.top,
                        child.getRight() + offsets.right, child.getTop(), paint);
            }
            // Each child paints its own side insets at its own height, and neighbours together
            // fill the column gap.
            if (offsets.right > 0) {
                canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + offsets.right, child.getBottom(), paint);
            }
            if (offsets.left > 0) {
                canvas.drawRect(child.getLeft() - offsets.left, child.getTop(), child.getLeft(), child.getBottom(), paint);
            }
        }
    }

    /**
     * `margin` and `color` default to 0, so a Builder left unset adds no spacing and paints with a
     * fully transparent colour; `drawHorizontalLine` defaults to true.
     */
    public static final class Builder {
        public final Context context;
        public int margin;
        public int color;
        public boolean drawHorizontalLine = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder margin(int margin) {
            this.margin = margin;
            return this;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder drawHorizontalLine(boolean draw) {
            this.drawHorizontalLine = draw;
            return this;
        }

        public GridItemDecoration build() {
            // One margin serves as both row and column spacing; the marker argument is passed as
            // null.
            return new GridItemDecoration(margin, margin, color, drawHorizontalLine, null);
        }
    }
}
