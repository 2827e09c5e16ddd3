/*
 * An item decoration that reserves a gap after each item and paints a solid bar into it.
 * getItemOffsets makes room on the bottom or right edge depending on orientation, and onDraw fills
 * the same strip for each visible child, shortened at both ends by the margin.
 */
package com.st.common.widget.recycleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of the given height and colour between the rows of a list, inset by a margin.
 * HORIZONTAL draws lines across a vertical list, VERTICAL lines between the columns of a
 * horizontal one.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int height;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stays 0 until setMargin is called; it shortens only the drawn bar, not the reserved gap.
     */
    private int margin;

    public RecycleViewDivider(Context context, int orientation, int height, int color) {
        this.orientation = orientation;
        this.height = height;
        paint.setColor(color);
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // HORIZONTAL leaves height pixels under each item; any other value leaves them on the
        // item's right.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, 0, height);
        } else {
            outRect.set(0, 0, height, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // In a 1080-wide list with 16 padding on each side and a margin of 20, the bar
                // runs from x 36 to 1044 and down from the child's bottom by height.
                c.drawRect(parent.getPaddingLeft() + margin, child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight() - margin, child.getBottom() + height, paint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop() + margin,
                        child.getRight() + height, parent.getHeight() - parent.getPaddingBottom() - margin, paint);
            }
        }
    }
}
