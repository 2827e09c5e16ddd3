package com.st.ui.widget.loadingView.custom;

import com.blankj.utilcode.util.StringUtils;
import com.st.publiclib.R;

/**
 * Drives a screen's PageLoadFrameLayout: the loader, the content, or the error whose tap loads the
 * page again. The page counts as loaded once its content was shown.
 */
public class PageLoader {
    private PageLoadFrameLayout frame;
    private boolean loaded;

    /** The frame's first child is the content it covers. */
    public void bindLoadFrame(PageLoadFrameLayout frame, PageLoadFrameLayout.PageLoadListener listener) {
        this.frame = frame;
        frame.attach(frame.getChildAt(0), listener::onPageLoad);
    }

    public void showLoading() {
        frame.showLoading();
    }

    public void showContent() {
        loaded = true;
        frame.showContent();
    }

    public void showError() {
        frame.showError(StringUtils.getString(R.string.public_load_fail));
    }

    public boolean isLoaded() {
        return loaded;
    }
}
