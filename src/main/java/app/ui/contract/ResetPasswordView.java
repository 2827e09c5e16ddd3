/*
 * One callback receives the reset result as a String.
 */
package app.ui.contract;

import app.mvp.base.BaseView;

public interface ResetPasswordView extends BaseView {
    void onResetSuccess(String data);
}
