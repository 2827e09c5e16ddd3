/*
 * A vertical letter bar drawn beside an indexed list. The letters are either the whole alphabet
 * plus "#" or only the tags present in the source data, recomputed on every draw and touch. The
 * bar's height is split into cells for at least 27 letters, and the used cells are centered. A
 * touch maps its y to a cell, shows that letter in the optional hint view, and scrolls the layout
 * manager to the first source item with that tag. The item's position is offset by the number of
 * rows that come before the source items.
 */
package com.st.publiclib.widget.bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.st.publiclib.model.index.SuspensionItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The letter bar beside an indexed list: touching a letter shows it in the hint view and scrolls
 * the list to the first item filed under it. Rows before the items (headers) are skipped.
 */
public class IndexBar extends View {
    /**
     * Twenty-seven labels, which is also the minimum number of cells the height is divided into,
     * so a short real index keeps the same cell size.
     */
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> indexes = new ArrayList<>();
    private List<SuspensionItem> sourceData = new ArrayList<>();
    private TextView hintView;
    private LinearLayoutManager layoutManager;
    /**
     * Defaults to false, so the whole alphabet is drawn until this is set.
     */
    private boolean needRealIndex;
    private boolean sourceSorted;

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setHintView(TextView hintView) {
        this.hintView = hintView;
    }

    /** true: only the letters the data holds; false: the whole alphabet. */
    public void setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
    }

    public void setSourceSorted(boolean sourceSorted) {
        this.sourceSorted = sourceSorted;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * When sourceSorted is false, the caller's list is sorted in place by pinyin, so the adapter
     * showing the same list sees the new order. sourceSorted must be set before this call to skip
     * the sort.
     */
    public void setSourceData(List<SuspensionItem> sourceData) {
        this.sourceData = sourceData;
        if (!sourceSorted) {
            Collections.sort(sourceData, (a, b) -> a.getBaseIndexPinyin().compareTo(b.getBaseIndexPinyin()));
        }
    }

    /**
     * Real tags are kept in order of first appearance with duplicates skipped. So the bar follows
     * the data's sorted order, and an empty list gives no letters.
     */
    private void collectIndexes() {
        indexes.clear();
        if (!needRealIndex) {
            for (char letter : LETTERS.toCharArray()) {
                indexes.add(String.valueOf(letter));
            }
            return;
        }
        for (SuspensionItem item : sourceData) {
            if (!indexes.contains(item.getBaseIndexTag())) {
                indexes.add(item.getBaseIndexTag());
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        collectIndexes();
        if (indexes.isEmpty()) {
            return;
        }
        // With height 540 the cell is 540 / 27 = 20. With 5 real tags it is still 20, and top =
        // (540 - 100) / 2 = 220 centers the block.
        float cell = (float) getHeight() / Math.max(indexes.size(), LETTERS.length());
        float top = (getHeight() - cell * indexes.size()) / 2;
        for (int i = 0; i < indexes.size(); i++) {
            // The baseline sits three quarters down each cell so the glyph fits inside it.
            canvas.drawText(indexes.get(i), getWidth() / 2f, top + cell * (i + 0.75f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        collectIndexes();
        if (indexes.isEmpty()) {
            return false;
        }
        // Lifting or cancelling only hides the hint; the list stays where the last touch put it.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (hintView != null) {
                hintView.setVisibility(GONE);
            }
            return true;
        }
        float cell = (float) getHeight() / Math.max(indexes.size(), LETTERS.length());
        float top = (getHeight() - cell * indexes.size()) / 2;
        // The cell index is clamped, so a touch above the first letter picks it and one below the
        // last picks that. In the example, y = 230 gives (230 - 220) / 20 = 0, the first tag.
        int i = Math.max(0, Math.min(indexes.size() - 1, (int) ((event.getY() - top) / cell)));
        String tag = indexes.get(i);
        if (hintView != null) {
            hintView.setText(tag);
            hintView.setVisibility(VISIBLE);
        }
        // The first item with the tag wins. In whole-alphabet mode a letter with no items scrolls
        // nowhere.
        for (int position = 0; position < sourceData.size(); position++) {
            if (tag.equals(sourceData.get(position).getBaseIndexTag())) {
                if (layoutManager != null) {
                    // With 32 adapter rows and 30 source items there are 2 header rows, so item 5
                    // scrolls to row 7. This relies on all extra rows coming before the items.
                    int headers = layoutManager.getItemCount() - sourceData.size();
                    layoutManager.scrollToPositionWithOffset(headers + position, 0);
                }
                break;
            }
        }
        return true;
    }
}
