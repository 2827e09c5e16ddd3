package app.ui.contract;

import app.mvp.base.BaseView;

/**
 * The version check and the login each have their own String callback.
 */
public interface LoginView extends BaseView {

    void onVersionLoaded(String data);

    void onLoginSuccess(String data);
}
