/*
 * A form screen that collects one service address and saves or deletes it through
 * AddAddressPresenter. The place comes from the map confirmation screen and lands in bus1, which
 * fills the labels and stores the value that save sends. In edit mode the existing address goes
 * through the same bus1 at start. Save and delete each open a loading dialog, which the matching
 * presenter callback closes before the screen finishes.
 */
package com.st.main.view.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.st.main.R;
import com.st.main.databinding.MainActivityAddAndModifyServiceAddressBinding;
import com.st.publiclib.base.BaseActivity;
import com.st.publiclib.bean.custom.ServiceAddressBean;
import com.st.publiclib.bean.response.main.MyAddressBean;
import com.st.publiclib.view.dialog.ConfirmDialog;
import com.st.ui.widget.dialog.loading.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import app.api.MainComponentImpl;
import app.base.network.ActivityComponent;
import app.presenter.AddAddressPresenter;
import app.ui.contract.AddAddressView;

/**
 * Adds (type 1) or edits (type 2, myAddressBean) a service address. The place is confirmed on the
 * map screen, which sends it back under "9008"; an edited address can also be deleted.
 */
@Route(path = "/main/addAndModifyServiceAddressActivity")
public class AddAndModifyServiceAddressActivity extends BaseActivity<MainActivityAddAndModifyServiceAddressBinding> implements AddAddressView {

    /**
     * 1 means add and 2 means edit. Edit mode also needs myAddressBean; without it the screen
     * behaves as add.
     */
    @Autowired
    public int type;

    @Autowired
    public MyAddressBean myAddressBean;

    /** Passed on by the address list as it got it; nothing here depends on it. */
    @Autowired
    public int addAction;

    @Inject
    public AddAddressPresenter presenter;

    /** The place to save: the edited address at first, then the one confirmed on the map. */
    public ServiceAddressBean address;

    @Override
    public MainActivityAddAndModifyServiceAddressBinding getViewBinding() {
        return MainActivityAddAndModifyServiceAddressBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setupActivityComponent(ActivityComponent activityComponent) {
        MainComponentImpl.builder().appModule(activityComponent).build().injectAddAndModifyServiceAddressActivity(this);
        // This must follow injection, because presenter is null until
        // injectAddAndModifyServiceAddressActivity returns.
        presenter.attach(this, this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Type 2 without a bean falls back to adding, so the getId calls on myAddressBean are
        // reached only when a bean exists.
        boolean edit = type == 2 && myAddressBean != null;
        titleBar.setTitle(StringUtils.getString(edit ? R.string.main_edit_service_address : R.string.main_add_service_address));
        binding.deleteBtn.setVisibility(edit ? View.VISIBLE : View.GONE);
        if (edit) {
            // A MyAddressBean is accepted where a ServiceAddressBean is expected, so it is one.
            // Seeding address this way lets save work without a new map pick.
            bus1(myAddressBean);
        }
    }

    @Override
    public void setListener() {
        // No result is awaited; the map screen answers on the bus under "9008", which reaches
        // bus1.
        binding.addressTv.setOnClickListener(v -> ARouter.getInstance().build("/main/confirmServiceAddressActivity").navigation());
        binding.saveBtn.setOnClickListener(this::onSaveClick);
        binding.deleteBtn.setOnClickListener(this::onDeleteClick);
    }

    /** The place confirmed on the map ("9008"). */
    public void bus1(ServiceAddressBean bean) {
        address = bean;
        binding.addressTv.setText(bean.getHotelAddress());
        binding.cityTv.setText(bean.getCityName());
    }

    private void showLoading() {
        // Stored in the inherited loadingDialog field so the result callbacks can dismiss it.
        loadingDialog = new LoadingDialog.Builder(context).setStyle(1).create();
        loadingDialog.show();
    }

    private void onSaveClick(View view) {
        // Nothing has been picked or seeded yet, so there is nothing to save.
        if (address == null) {
            ToastUtils.showShort(StringUtils.getString(R.string.main_choose_address_hint));
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // Only an edit sends the id, under the same condition initView uses for edit mode.
        if (type == 2 && myAddressBean != null) {
            map.put("id", myAddressBean.getId());
        }
        map.put("hotelAddress", address.getHotelAddress());
        map.put("cityName", address.getCityName());
        map.put("cityCode", address.getCityCode());
        map.put("latitude", address.getLatitude());
        map.put("longitude", address.getLongitude());
        showLoading();
        presenter.saveAddress(map);
    }

    private void onDeleteClick(View view) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setTitleText(StringUtils.getString(R.string.public_wxts));
        dialog.setContentText(StringUtils.getString(R.string.main_text_84));
        // The loading dialog opens only after the confirm dialog closes. myAddressBean is non-null
        // here because the delete button is shown only in edit mode.
        dialog.setOnRightClickListener(v -> {
            dialog.dismiss();
            showLoading();
            presenter.deleteAddress(myAddressBean.getId());
        });
        dialog.show();
    }

    /** Deleted. */
    @Override
    public void onAddressDeleted(ArrayList<MyAddressBean> myAddressBeans) {
        // Closes the dialog opened in onDeleteClick, then leaves the screen.
        loadingDialog.dismiss();
        finish();
    }

    /** Saved. */
    @Override
    public void onAddressSaved(ArrayList<MyAddressBean> myAddressBeans) {
        // Closes the dialog opened in onSaveClick before the toast and finish.
        loadingDialog.dismiss();
        ToastUtils.showShort(StringUtils.getString(R.string.main_saved));
        finish();
    }
}
