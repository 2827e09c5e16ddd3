package app.ui.contract;

import app.mvp.base.BaseView;

/**
 * Notices, banners and services each have their own callback, each taking a String.
 */
public interface HomeView extends BaseView {

    void onNoticesLoaded(String code);

    void onBannersLoaded(String code);

    void onServicesLoaded(String code);
}
