/*
 * Collects a reason for lifting the ban and any number of pictures, then submits them in two
 * steps. Submit first uploads the pictures through MediaUploadPresenter. onPicsUploaded joins the
 * returned addresses and sends the form, and onFormSubmitted closes the loading dialog and the
 * screen. With no pictures, the upload is skipped and an empty pics value is sent.
 */
package com.st.main.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.core.util.MediaPicker;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.st.main.R;
import com.st.main.databinding.MainActivityApplyUnsealBinding;
import com.st.publiclib.base.BaseActivity;
import com.st.publiclib.bean.response.common.UploadPicBean;
import com.st.ui.widget.dialog.loading.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import app.api.MainComponentImpl;
import app.base.network.ActivityComponent;
import app.presenter.MediaUploadPresenter;
import app.ui.contract.MediaUploadView;

/**
 * Asks to lift the account's ban: the reason and pictures that back it, picked one at a time. The
 * pictures are uploaded first, then the form goes out with their addresses.
 */
@Route(path = "/main/applyUnsealActivity")
public class ApplyUnsealActivity extends BaseActivity<MainActivityApplyUnsealBinding> implements MediaUploadView {

    @Inject
    public MediaUploadPresenter presenter;

    /**
     * Every result is appended and nothing removes entries, so the list only grows; picking the
     * same picture twice adds it twice.
     */
    public List<LocalMedia> pictures = new ArrayList<>();

    @Override
    public MainActivityApplyUnsealBinding getViewBinding() {
        return MainActivityApplyUnsealBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setupActivityComponent(ActivityComponent activityComponent) {
        MainComponentImpl.builder().appModule(activityComponent).build().injectApplyUnsealActivity(this);
        presenter.attach(this, this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        titleBar.setTitle(StringUtils.getString(R.string.main_apply_unseal));
    }

    @Override
    public void setListener() {
        // false hides the camera entry; the picker answers in onActivityResult.
        binding.picTv.setOnClickListener(v -> MediaPicker.getInstance().openPicker(context, false));
        binding.submitBtn.setOnClickListener(this::onSubmitClick);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any successful result is read as a picker result; a
        // cancelled pick leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            pictures.addAll(PictureSelector.obtainMultipleResult(data));
            // After two single picks, for example, the count 2 is formatted into main_unseal_pics.
            binding.picTv.setText(StringUtils.getString(R.string.main_unseal_pics, pictures.size()));
        }
    }

    private void onSubmitClick(View view) {
        // Because of the trim, a reason made only of whitespace counts as empty.
        if (TextUtils.isEmpty(binding.reasonEt.getText().toString().trim())) {
            ToastUtils.showShort(StringUtils.getString(R.string.main_unseal_reason_hint));
            return;
        }
        loadingDialog = new LoadingDialog.Builder(context).setStyle(1).create();
        loadingDialog.show();
        if (pictures.isEmpty()) {
            // Skips the upload and sends the form at once with an empty pics string.
            submit("");
        } else {
            presenter.uploadMediaFiles(pictures);
        }
    }

    private void submit(String pics) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("reason", binding.reasonEt.getText().toString().trim());
        map.put("pics", pics);
        presenter.submitForm(map);
    }

    @Override
    public void onPicsUploaded(List<UploadPicBean> uploadPicBeans) {
        List<String> urls = new ArrayList<>();
        for (UploadPicBean bean : uploadPicBeans) {
            urls.add(bean.getUrl());
        }
        // Addresses a and b become "a,b", in the order the upload returned them.
        submit(TextUtils.join(",", urls));
    }

    @Override
    public void onFormSubmitted(String code) {
        // Closes the dialog opened in onSubmitClick, which stays open through both the upload and
        // the form request.
        loadingDialog.dismiss();
        ToastUtils.showShort(StringUtils.getString(R.string.main_unseal_submitted));
        finish();
    }
}
