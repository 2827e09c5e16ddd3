/*
 * A RecyclerView decoration that draws a title band with the index tag above the first row of each
 * group. It also draws the current group's band over the top of the list. Adapter positions are
 * mapped to item indexes by subtracting the rows that precede the items, and header rows map to -1
 * so they get no band. getItemOffsets reserves the band's height, onDraw paints inside that gap,
 * and onDrawOver paints the sticky band last so it covers the rows.
 */
package com.st.publiclib.widget.bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.st.publiclib.model.index.SuspensionItem;

import java.util.List;

/**
 * Draws the index letter of each group of an indexed list above its first row, and keeps the
 * current group's title stuck at the top. Rows before the items (headers) get no title.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    /**
     * Must be in the same order as the adapter's items after the headers, since bands are found by
     * comparing neighbouring tags.
     */
    private final List<SuspensionItem> items;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();
    /**
     * 16 dp converted to pixels with the screen density, used as the text's left inset.
     */
    private final int padding;
    /**
     * The height and both colors stay 0 until set; a height of 0 reserves no space, so no bands
     * show.
     */
    private int titleHeight;
    private int titleBgColor;
    private int titleFontColor;

    public SuspensionDecoration(Context context, List<SuspensionItem> items) {
        this.items = items;
        padding = (int) (16 * context.getResources().getDisplayMetrics().density);
    }

    public void setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
    }

    public void setTitleBgColor(int titleBgColor) {
        this.titleBgColor = titleBgColor;
    }

    public void setTitleFontSize(int titleFontSize) {
        paint.setTextSize(titleFontSize);
    }

    public void setTitleFontColor(int titleFontColor) {
        this.titleFontColor = titleFontColor;
    }

    /** The index of the row's item, or -1 for a header row. */
    private int itemIndex(RecyclerView parent, int position) {
        // With 32 adapter rows and 30 items, position 1 gives -1 (a header) and position 2 gives
        // item 0. RecyclerView.NO_POSITION, which is -1, also falls out as -1.
        int index = position - (parent.getAdapter().getItemCount() - items.size());
        return index >= 0 && index < items.size() ? index : -1;
    }

    private boolean startsGroup(int index) {
        // Item 0 always starts a group. For -1 both tests fail, so header rows never get a band.
        return index == 0 || (index > 0 && !items.get(index).getBaseIndexTag().equals(items.get(index - 1).getBaseIndexTag()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int index = itemIndex(parent, parent.getChildAdapterPosition(view));
        // Only group starts get extra space above them, exactly one band high.
        outRect.set(0, startsGroup(index) ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int index = itemIndex(parent, parent.getChildAdapterPosition(child));
            if (startsGroup(index)) {
                // The band is drawn in the gap that getItemOffsets reserved above the child.
                drawTitle(c, parent, child.getTop() - titleHeight, items.get(index).getBaseIndexTag());
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int index = itemIndex(parent, parent.getChildAdapterPosition(first));
        // While a header row is at the top no sticky band is drawn.
        if (index < 0) {
            return;
        }
        int top = parent.getPaddingTop();
        // The next group's title pushes the stuck one up.
        if (index + 1 < items.size() && startsGroup(index + 1) && first.getBottom() < top + titleHeight) {
            // With a band of 30 and top padding 0, a first row whose bottom is at 20 moves the
            // band to -10, so it slides out as the next group's band arrives.
            top = first.getBottom() - titleHeight;
        }
        drawTitle(c, parent, top, items.get(index).getBaseIndexTag());
    }

    private void drawTitle(Canvas c, RecyclerView parent, int top, String tag) {
        paint.setColor(titleBgColor);
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + titleHeight, paint);
        paint.setColor(titleFontColor);
        paint.getTextBounds(tag, 0, tag.length(), bounds);
        // The baseline centers the text by its measured height: a band of 30 and text 10 high puts
        // the baseline at 20.
        c.drawText(tag, parent.getPaddingLeft() + padding, top + (titleHeight + bounds.height()) / 2f, paint);
    }
}
