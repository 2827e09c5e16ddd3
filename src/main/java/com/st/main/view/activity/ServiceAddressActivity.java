/*
 * Lists the user's service addresses and lets them be picked, edited, added or deleted. The list
 * reloads from ServiceAddressPresenter in onResume, so changes made on the add/edit screen show up
 * on return. A delete also triggers a reload, once the presenter reports it in onAddressDeleted.
 * The mode extra decides what tapping an address does, and addAction is passed through unchanged
 * to the add/edit screen.
 */
package com.st.main.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.StringUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.st.main.R;
import com.st.main.databinding.MainActivityServiceAddressBinding;
import app.api.MainComponentImpl;
import app.presenter.ServiceAddressPresenter;
import app.ui.contract.ServiceAddressView;
import com.st.main.view.adapter.ServiceAddressAdapter;
import com.st.publiclib.base.BaseActivity;
import com.st.publiclib.bean.response.main.MyAddressBean;
import app.mvp.base.BasePresenter;
import app.base.network.ActivityComponent;
import com.st.publiclib.view.dialog.ConfirmDialog;
import com.st.ui.widget.dialog.loading.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@Route(path = "/main/serviceAddress")
public class ServiceAddressActivity
        extends BaseActivity<MainActivityServiceAddressBinding>
        implements ServiceAddressView {

    /**
     * With 1, a tap posts the address under BusUtils tag "1008" and closes the screen. With 2, a
     * tap opens the address for editing. Any other value makes item taps do nothing.
     */
    @Autowired
    public int mode;

    @Autowired
    public int addAction;

    public ServiceAddressAdapter adapter;

    /**
     * Backing list of the adapter, refilled in place by onAddressesLoaded; the click handlers
     * index it with the adapter position.
     */
    public List<MyAddressBean> addresses = new ArrayList<>();

    @Inject
    public ServiceAddressPresenter presenter;

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, which covers the return from the add/edit screen. Together with
        // the request in initView, a fresh start can fetch the list twice.
        refreshData();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        titleBar.setTitle(StringUtils.getString(R.string.main_service_address));
        titleBar.getRightCtv().setText(StringUtils.getString(R.string.main_add));
        adapter = new ServiceAddressAdapter(R.layout.main_adapter_service_address, addresses);
        // Custom empty view with its own text, shown whenever the list is empty, including before
        // the first response.
        View emptyView = View.inflate(this, R.layout.public_adapter_empty, null);
        TextView dataTv = emptyView.findViewById(R.id.dataTv);
        dataTv.setText(StringUtils.getString(R.string.main_text_66));
        adapter.setEmptyView(emptyView);
        binding.addressRv.setAdapter(adapter);

        requestAddresses(BasePresenter.LoadMode.PAGE);
    }

    @Override
    public void setupActivityComponent(ActivityComponent appComponent) {
        MainComponentImpl.builder().appModule(appComponent).build().injectServiceAddressActivity(this);
        presenter.attach(this, this);
    }

    @Override
    public void setListener() {
        titleBar.getRightCtv().setOnClickListener(this::onAddClick);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        // Child clicks act only when the view is editIv; other child views are ignored in
        // onEditClick.
        adapter.setOnItemChildClickListener((adapter, view, position) -> onEditClick(adapter, view, position));
        adapter.setOnItemLongClickListener((adapter, view, position) -> onItemLongClick(adapter, view, position));
    }

    @Override
    public MainActivityServiceAddressBinding createBinding() {
        return MainActivityServiceAddressBinding.inflate(getLayoutInflater());
    }

    private void onAddClick(View view) {
        // Type 1 opens the shared add/edit screen with no address to fill; the edit paths below
        // pass type 2 with the tapped address.
        ARouter.getInstance().build("/main/addAndModifyServiceAddressActivity").withInt("type", 1).withInt("addAction", addAction).navigation();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (mode == 1) {
            BusUtils.post("1008", addresses.get(position));
            finish();
        } else if (mode == 2) {
            ARouter.getInstance().build("/main/addAndModifyServiceAddressActivity").withSerializable("myAddressBean", addresses.get(position)).withInt("type", 2).withInt("addAction", addAction).navigation();
        }
    }

    private void onEditClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.editIv) {
            ARouter.getInstance().build("/main/addAndModifyServiceAddressActivity").withSerializable("myAddressBean", addresses.get(position)).withInt("type", 2).withInt("addAction", addAction).navigation();
        }
    }

    private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setTitleText(StringUtils.getString(R.string.public_wxts));
        dialog.setContentText(StringUtils.getString(R.string.main_text_84));
        dialog.setOnRightClickListener(button -> {
            deleteAddress(dialog, position, button);
        });
        dialog.show();
        // Returning true consumes the long press, so it does not also fire the item click.
        return true;
    }

    /**
     * The mode argument is unused; every call reloads the whole address list.
     */
    public final void requestAddresses(BasePresenter.LoadMode mode) {
        presenter.loadAddresses();
    }

    @Override
    public void onAddressesLoaded(ArrayList<MyAddressBean> datas) {
        addresses.clear();
        // Replaced in place because the adapter holds this same list object.
        addresses.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAddressDeleted(ArrayList<MyAddressBean> myAddressBeans) {
        // Closes the loading dialog opened in deleteAddress, then reloads instead of using the
        // list passed in.
        loadingDialog.dismiss();
        refreshData();
    }

    public void refreshData() {
        requestAddresses(BasePresenter.LoadMode.PAGE);
    }

    /**
     * The id is read from addresses when the user confirms, using the position captured at the
     * long press.
     */
    private void deleteAddress(ConfirmDialog dialog, int position, View view) {
        dialog.dismiss();
        LoadingDialog.Builder builder = new LoadingDialog.Builder(context);
        builder.setStyle(1);
        // Stored in the inherited loadingDialog field so that onAddressDeleted can dismiss it.
        loadingDialog = builder.create();
        loadingDialog.show();
        presenter.deleteAddress(addresses.get(position).getId());
    }

}
