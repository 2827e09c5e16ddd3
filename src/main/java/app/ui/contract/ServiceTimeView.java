package app.ui.contract;

import app.mvp.base.BaseView;

/**
 * The service days (with or without the page loader) and the save result each arrive as a String.
 */
public interface ServiceTimeView extends BaseView {

    void onDataLoadedAndHideLoading(String data);

    void onDataLoaded(String data);

    void onSubmitSuccess(String data);
}
