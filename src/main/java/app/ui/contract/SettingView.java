/*
 * One callback receives the loaded setting as a String.
 */
package app.ui.contract;

import app.mvp.base.BaseView;

public interface SettingView extends BaseView {

    void onSettingLoaded(String data);
}
