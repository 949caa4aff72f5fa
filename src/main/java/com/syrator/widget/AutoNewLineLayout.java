/*
 * Flow layout: children go left to right and wrap to a new row when the next child's margin box
 * would pass the width minus padding. onMeasure measures each visible child and accumulates row
 * widths and heights, with horizontalSpacing and verticalSpacing, to report its size. onLayout
 * then walks the children again in the same order and places them row by row from those measured
 * sizes. GONE children take no space, and every child must carry MarginLayoutParams.
 */
package com.syrator.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.syrator.R;

public class AutoNewLineLayout extends ViewGroup {

    /**
     * Pixels added between neighbouring children of a row; read from styleable index 0, and 0 when
     * unset.
     */
    public float horizontalSpacing = 0;
    /**
     * Pixels added between rows; read from styleable index 1, with a default of 0.
     */
    public float verticalSpacing = 0;

    public AutoNewLineLayout(Context context) {
        this(context, null);
    }

    public AutoNewLineLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoNewLineLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Indices 0 and 1 are positions in the AutoNewLineLayout styleable array, and recycle must
        // come after both reads.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoNewLineLayout);
        horizontalSpacing = typedArray.getDimension(0, 0);
        verticalSpacing = typedArray.getDimension(1, 0);
        typedArray.recycle();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;

        int childLeft = getPaddingLeft();
        int rowTop = getPaddingTop();

        int rowHeight = 0;
        // index of the visible child within the current row
        int rowIndex = 0;
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE){
                continue;
            }

            MarginLayoutParams childLayoutParams = (MarginLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth() + childLayoutParams.leftMargin + childLayoutParams.rightMargin;

            // Wrap test, e.g. width 300, paddings 10, childLeft 200, childWidth 100: 200 + 100 +
            // 10 = 310 > 300, so the child starts a new row at x = 10, below the previous row's
            // tallest child plus verticalSpacing.
            if (childLeft + childWidth + getPaddingRight() > width) {
                childLeft = getPaddingLeft();
                rowTop += (rowHeight + verticalSpacing);

                rowHeight = 0;
                rowIndex = 0;
            }

            // The child sits inside its margin box, offset by its left and top margins, at exactly
            // its measured size.
            child.layout(
                    childLeft + childLayoutParams.leftMargin,
                    rowTop + childLayoutParams.topMargin,
                    childLeft + childLayoutParams.leftMargin + child.getMeasuredWidth(),
                    rowTop + childLayoutParams.topMargin + child.getMeasuredHeight());

            childLeft += childWidth;
            int childHeight = childLayoutParams.topMargin + child.getMeasuredHeight() + childLayoutParams.bottomMargin;
            if (rowIndex != childCount - 1) {
                childLeft += horizontalSpacing;
            }
            rowHeight = Math.max(rowHeight, childHeight);
            rowIndex++;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = 0;
        int h = 0;

        // The parent will ask the layout how big it wants to be for the children.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int layoutWidth = 0;
        int layoutHeight = 0;
        int childCount = getChildCount();

        // index of the visible child within the current row
        int rowIndex = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE){
                // A GONE last child still closes the pending row here, because the closing step
                // below only runs for a visible child.
                if (i == childCount - 1){
                    h += layoutHeight;
                    w = Math.max(w, layoutWidth);
                }
                continue;
            }

            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);

            MarginLayoutParams childLayoutParams = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + childLayoutParams.leftMargin + childLayoutParams.rightMargin;
            int childHeight = child.getMeasuredHeight() + childLayoutParams.topMargin + childLayoutParams.bottomMargin;

            int rowWidth = layoutWidth + childWidth;
            // layoutWidth and layoutHeight hold the running size of the current row. E.g.
            // available 280, row 200, child 60, spacing 10: 260 + 10 = 270 fits, so the row grows
            // to 270. On overflow, the finished row is folded into w and h, and the child's own
            // size starts the next row.
            if (rowWidth + ((rowIndex > 0) ? horizontalSpacing : 0) > widthSize - getPaddingLeft() - getPaddingRight()) {
                w = Math.max(w, layoutWidth);
                h += (layoutHeight + verticalSpacing);

                rowIndex = 0;
            } else {
                if (rowIndex > 0) {
                    rowWidth = (int) (rowWidth + horizontalSpacing);
                }
                childWidth = rowWidth;
                childHeight = Math.max(layoutHeight, childHeight);
            }
            if (i == childCount - 1){
                w = Math.max(childWidth, w);
                h += childHeight;
            }

            rowIndex++;
            layoutWidth = childWidth;
            layoutHeight = childHeight;
        }

        // Only an EXACTLY spec keeps the parent's size; otherwise the content size plus padding is
        // reported.
        if (widthMode != MeasureSpec.EXACTLY) {
            widthSize = w + getPaddingLeft() + getPaddingRight();
        }

        if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = h + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        // Children added without params get wrap-content MarginLayoutParams, which the casts in
        // onMeasure and onLayout require.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    // Override to allow type-checking of LayoutParams.
    @Override
    public LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

}
