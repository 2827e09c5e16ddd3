package app.ui.contract;

import app.mvp.base.BaseView;

import com.st.publiclib.bean.response.main.MyAddressBean;

import java.util.ArrayList;

/**
 * The address list and the list left after a delete arrive through separate callbacks.
 */
public interface ServiceAddressView extends BaseView {
    void onAddressesLoaded(ArrayList<MyAddressBean> myAddressBeans);
    void onAddressDeleted(ArrayList<MyAddressBean> myAddressBeans);
}
