package app.ui.contract;

import app.mvp.base.BaseView;

/**
 * User info, app version and push registration results each arrive as a String.
 */
public interface MainView extends BaseView {

    void onUserInfo(String data);

    void onAppVersion(String data);

    void onPushIdUpdated(String data);
}
