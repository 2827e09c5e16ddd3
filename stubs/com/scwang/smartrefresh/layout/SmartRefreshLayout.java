// Stand-in for SmartRefreshLayout 1.x (the library is not served): a layout around one content
// view. Pulling the content down past 60dp when it is at its top starts a refresh, pulling it up
// past 60dp when it is at its end loads more; the content stays moved aside until the matching
// finish call.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Shifts only the content view, by half the finger's drag, and draws no header or footer, unlike
 * SmartRefreshLayout, which shows a refresh header and a load-more footer while the content is
 * pulled.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int triggerDistance;
    private final int touchSlop;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing, loading, noMoreData;
    private boolean loadMoreWhenContentNotFull = true;
    private float downY, dragged;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        loadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        // The content jumps straight back here, while the library animates it back into place.
        moveContent(0);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        moveContent(0);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        return finishLoadMore();
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void moveContent(float y) {
        if (content() != null) {
            content().setTranslationY(y);
        }
    }

    private boolean canRefresh() {
        View content = content();
        return refreshListener != null && (content == null || !content.canScrollVertically(-1));
    }

    private boolean canLoadMore() {
        View content = content();
        if (loadMoreListener == null || noMoreData || content == null || content.canScrollVertically(1)) {
            return false;
        }
        // Content that cannot scroll up either does not fill the layout.
        return loadMoreWhenContentNotFull || content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && !loading) {
            float dy = ev.getY() - downY;
            return dy > touchSlop && canRefresh() || dy < -touchSlop && canLoadMore();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!refreshing && !loading) {
                    dragged = (ev.getY() - downY) / 2;
                    if (dragged > 0 && canRefresh() || dragged < 0 && canLoadMore()) {
                        moveContent(dragged);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragged >= triggerDistance && canRefresh()) {
                    refreshing = true;
                    noMoreData = false;
                    moveContent(triggerDistance);
                    refreshListener.onRefresh(this);
                } else if (dragged <= -triggerDistance && canLoadMore()) {
                    loading = true;
                    moveContent(-triggerDistance);
                    loadMoreListener.onLoadMore(this);
                } else if (!refreshing && !loading) {
                    moveContent(0);
                }
                dragged = 0;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
