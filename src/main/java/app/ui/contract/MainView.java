package app.ui.contract;

import app.mvp.base.BaseView;

/**
 * User info, app version and push registration results each arrive as a String.
 */
public interface MainView extends BaseView {

    void onUserInfo(String code);

    void onAppVersion(String code);

    void onDeviceRegistered(String code);
}
