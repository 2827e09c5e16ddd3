/*
 * Callbacks receive the notice count and list, income, user info, login info and the
 * onChatSigLoaded result, each as a String.
 */
package app.ui.contract;

import app.mvp.base.BaseView;

public interface MineView extends BaseView {
    void showNoticeCount(String data);

    void showNoticeList(String data);
    void showIncome(String data);
    void onUserInfoLoaded(String data);
    void onLoginInfoLoaded(String data);

    void onChatSigLoaded(String data);
}
