package app.ui.contract;

import app.mvp.base.BaseView;

/**
 * First page, more, refresh and counts each use a separate String callback.
 */
public interface CustomerView extends BaseView {
    void onListLoadedWithAdapter(String code);

    void onFirstListLoaded(String code);

    void onMoreListLoaded(String code);

    void onRefreshListLoaded(String code);

    void showCustomerCounts(String code);
}
