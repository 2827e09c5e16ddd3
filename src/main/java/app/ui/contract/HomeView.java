package app.ui.contract;

import app.mvp.base.BaseView;

/**
 * The location upload, the dictionary and the config each have their own String callback.
 */
public interface HomeView extends BaseView {

    void onOrderStatusLoaded(String code);

    void onDictLoaded(String code);

    void onConfigLoaded(String code);
}
