package app.ui.contract;

import app.mvp.base.BaseView;

/**
 * There is a single callback, and the customer-service chat result arrives as a String.
 */
public interface OnlineMessageView extends BaseView {

    void onChatCreated(String data);
}
