/*
 * Callbacks receive String results for onCallPhone and onCanChatLoaded.
 */
package app.ui.contract;

import app.mvp.base.BaseView;

public interface ChatView extends BaseView {
    void onCallPhone(String data);
    void onCanChatLoaded(String data);
}
