/*
 * Loads the open province grouping as a CityInfoBean and hands it to a CityView.
 */
package app.presenter;

import app.api.ApiService;
import app.mvp.base.BasePresenter;
import app.ui.contract.CityView;

import com.st.publiclib.bean.response.main.CityInfoBean;

public class CityPresenter extends BasePresenter<CityView> {
    public ApiService apiService;

    public void loadCityInfo(final LoadMode loadType) {
        apiService.getOpenProvinceGroup().compose(transformBase()).subscribe(
                cityInfoBean -> onCityLoaded(loadType, cityInfoBean), errorConsumer(loadType)
        );
    }

    /**
     * Only LoadMode.JINGMO reaches the view; with any other mode the loaded bean is discarded,
     * though errors still go to errorConsumer(loadType).
     */
    private void onCityLoaded(LoadMode loadType, CityInfoBean cityInfoBean) throws Exception {
        if (loadType == LoadMode.JINGMO) {
            getView().onCityLoaded(cityInfoBean);
        }
    }
}
