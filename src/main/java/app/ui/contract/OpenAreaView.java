/*
 * Two callbacks receive the loaded and refreshed list as Strings.
 */
package app.ui.contract;

import app.mvp.base.BaseView;

public interface OpenAreaView extends BaseView {
    void onListLoaded(String data);
    void onListRefreshed(String data);
}
