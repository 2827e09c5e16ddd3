/*
 * List paging callbacks (first page, reload, more, refresh) and a count display, each receiving a
 * String.
 */
package app.ui.contract;

import app.mvp.base.BaseView;

public interface CustomerView extends BaseView {
    void onFirstPageLoaded(String data);

    void onListReloaded(String data);

    void onMoreListLoaded(String data);

    void onRefreshListLoaded(String data);

    void showCustomerCounts(String data);
}
