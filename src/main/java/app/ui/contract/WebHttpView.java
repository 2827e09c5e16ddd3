/*
 * Callbacks receive WebHttpInfoBean results keyed either by name or by the GET or POST params Map,
 * plus an error String and a title with its full message.
 */
package app.ui.contract;

import app.mvp.base.BaseView;

import com.st.publiclib.bean.response.mine.WebHttpInfoBean;

import java.util.Map;

public interface WebHttpView extends BaseView {

    void onWebHttpLoaded(String keyName, WebHttpInfoBean res);

    void onWebHttpError(String data);

    void onWebGetLoaded(Map params, WebHttpInfoBean res);

    void onWebPostLoaded(Map params, WebHttpInfoBean res);

    void onWebTitleLoaded(String title, String allMessage);
}
