package app.ui.contract;

import app.mvp.base.BaseView;

/**
 * There is a single callback, and the register result arrives as a String.
 */
public interface RegisterView extends BaseView {
    void onRegisterSuccess(String data);
}
