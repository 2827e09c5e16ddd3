package app.ui.contract;

import app.mvp.base.BaseView;

/**
 * Toggle, setting and registration results each arrive as a String.
 */
public interface PushView extends BaseView {

    void onPushToggled(String code);

    void onPushSettingLoaded(String code);

    void onPushRegistered(String code);
}
