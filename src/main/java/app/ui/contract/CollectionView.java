package app.ui.contract;

import app.mvp.base.BaseView;

import com.st.publiclib.bean.response.main.MyAddressBean;

import java.util.ArrayList;

/**
 * The first page and more pages arrive through separate callbacks as bean lists.
 */
public interface CollectionView extends BaseView {
    void onCollectionLoaded(ArrayList<MyAddressBean> myAddressBeans);
    void onCollectionMoreLoaded(ArrayList<MyAddressBean> myAddressBeans);
}
