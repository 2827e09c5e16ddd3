package app.ui.contract;

import app.mvp.base.BaseView;

/**
 * Notice, income, user, login and IM results each arrive as a String.
 */
public interface MineView extends BaseView {
    void showNoticeCount(String code);

    void showNoticeList(String code);
    void showIncome(String code);
    void onUserInfoLoaded(String code);
    void onLoginInfoLoaded(String code);

    void onImLogin(String code);
}
