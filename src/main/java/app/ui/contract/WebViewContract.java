package app.ui.contract;

import app.mvp.base.BaseView;

import com.st.publiclib.bean.response.mine.WebHttpInfoBean;

import java.util.Map;

/**
 * Get and post callbacks pass the response map together with the request bean.
 */
public interface WebViewContract extends BaseView {

    void onWebHttpResult(String result, WebHttpInfoBean bean);

    void startFaceVerify(String token);

    void onMapResult(Map result, WebHttpInfoBean bean);

    void onDataResult(Map result, WebHttpInfoBean bean);

    void onImSigResult(String result, String chatTarget);
}
