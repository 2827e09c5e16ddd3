package app.ui.contract;

import app.mvp.base.BaseView;

import com.st.publiclib.bean.response.main.MyAddressBean;

import java.util.ArrayList;

/**
 * Separate callbacks for a refreshed list and an additionally loaded list.
 */
public interface FavoriteView extends BaseView {
    void onFavoriteRefreshed(ArrayList<MyAddressBean> myAddressBeans);

    void onFavoriteLoaded(ArrayList<MyAddressBean> myAddressBeans);
}
