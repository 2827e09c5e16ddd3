package app.ui.contract;

import app.mvp.base.BaseView;

/**
 * Human service, smart reply and chat end results each arrive through a separate String callback.
 */
public interface GroupView extends BaseView {

    void showHumanService(String data);

    void showReply(String data);

    void showDestroyChatResult(String data);
}
