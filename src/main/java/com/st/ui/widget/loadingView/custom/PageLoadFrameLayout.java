/*
 * A frame that overlays a spinner or a tappable error text on a content view. attach or setup
 * records the content and a retry action. The overlay views are created lazily on the first show
 * call and added last, so they draw above the content. Each show call sets all three visibilities
 * together, so exactly one state shows.
 */
package com.st.ui.widget.loadingView.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A page's frame: over its content it shows a loader while the page loads, or the error with a
 * tap to retry when the load failed. Pages hand it their content view and their retry listener.
 */
public class PageLoadFrameLayout extends FrameLayout {

    public interface OnRetryListener {
        void onRetry();
    }

    public interface OnPageReloadListener {
        void onPageReload();
    }

    public interface PageLoadListener {
        void onPageLoad();
    }

    private View content;
    /**
     * Both registration methods adapt their listener to this Runnable, so whichever was called
     * last decides what a tap on the error does.
     */
    private Runnable retry;
    private ProgressBar loadingView;
    private TextView errorView;
    /**
     * True before any show call, because the content starts visible.
     */
    private boolean contentShown = true;

    public PageLoadFrameLayout(Context context) {
        this(context, null);
    }

    public PageLoadFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attach(View content, OnRetryListener listener) {
        this.content = content;
        retry = listener::onRetry;
    }

    public void setup(SmartRefreshLayout content, OnPageReloadListener listener) {
        this.content = content;
        retry = listener::onPageReload;
    }

    public void showLoading() {
        show(false, true, null);
    }

    public void showContent() {
        show(true, false, null);
    }

    /** The failure's message, and a tap on it retries. */
    public void showError(String msg) {
        // The retry hint is appended on a second line below the message.
        show(false, false, msg + "\n点击重试");
    }

    public boolean isContentShown() {
        return contentShown;
    }

    private void show(boolean showContent, boolean loading, String error) {
        // First call only. Later calls reuse these views, so the retry click handler reads
        // whatever retry is current when tapped.
        if (loadingView == null) {
            loadingView = new ProgressBar(getContext());
            addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            errorView = new TextView(getContext());
            errorView.setGravity(Gravity.CENTER);
            errorView.setOnClickListener(v -> {
                if (retry != null) {
                    retry.run();
                }
            });
            addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        contentShown = showContent;
        if (content != null) {
            // INVISIBLE rather than GONE keeps the content's layout space while the overlay is up.
            content.setVisibility(showContent ? VISIBLE : INVISIBLE);
        }
        loadingView.setVisibility(loading ? VISIBLE : GONE);
        errorView.setVisibility(error != null ? VISIBLE : GONE);
        // Setting null clears the old message for the loading and content states.
        errorView.setText(error);
    }
}
