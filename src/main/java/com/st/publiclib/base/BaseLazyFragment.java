package com.st.publiclib.base;

import androidx.viewbinding.ViewBinding;

/**
 * A page of a pager that loads its data the first time it is shown (initData).
 */
public abstract class BaseLazyFragment<B extends ViewBinding> extends BaseFragment<B> {
    /** true once the page's current view has been shown and loaded */
    public boolean dataLoaded;
    public int loadedPageNum = 1;

    @Override
    public void onResume() {
        super.onResume();
        if (!dataLoaded) {
            dataLoaded = true;
            initData();
        }
    }

    /** A pager drops a far page's view: the page's next view loads again when shown. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dataLoaded = false;
        loadedPageNum = 1;
    }

    public void initData() {
    }
}
