package app.ui.contract;

import app.mvp.base.BaseView;

/**
 * The location upload, the dictionary and the config each have their own String callback.
 */
public interface HomeView extends BaseView {

    void onLocationUploaded(String data);

    void onDictLoaded(String data);

    void onConfigLoaded(String data);
}
