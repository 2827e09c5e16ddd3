/*
 * Callbacks receive the FAQ list, detail and save results as Strings.
 */
package app.ui.contract;

import app.mvp.base.BaseView;

public interface FaqView extends BaseView {

    void onFaqListLoaded(String data);

    void onFaqDetailLoaded(String data);

    void onFaqSaved(String data);
}
