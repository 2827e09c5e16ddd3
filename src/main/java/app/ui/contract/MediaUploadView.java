/*
 * Callbacks for a list of uploaded pictures and a submitted form's String result; failures go
 * through BaseView.
 */
package app.ui.contract;

import app.mvp.base.BaseView;

import com.st.publiclib.bean.response.common.UploadPicBean;

import java.util.List;

public interface MediaUploadView extends BaseView {
    void onPicsUploaded(List<UploadPicBean> uploadPicBeans);

    void onFormSubmitted(String data);
}
