package app.ui.contract;

import app.mvp.base.BaseView;

import com.st.publiclib.bean.response.main.MyAddressBean;

import java.util.ArrayList;

/**
 * Separate callbacks for a deleted and a saved address.
 */
public interface AddAddressView extends BaseView {
    void onAddressDeleted(ArrayList<MyAddressBean> myAddressBeans);

    void onAddressSaved(ArrayList<MyAddressBean> myAddressBeans);
}
