/*
 * One callback hands the view a loaded CityInfoBean.
 */
package app.ui.contract;

import app.mvp.base.BaseView;

import com.st.publiclib.bean.response.main.CityInfoBean;

public interface CityView extends BaseView {
    void onCityLoaded(CityInfoBean cityInfoBean);
}
