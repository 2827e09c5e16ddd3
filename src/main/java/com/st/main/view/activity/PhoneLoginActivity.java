package com.st.main.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.view.View;

import c.b.a.a.d.a_2;
import c.d0.a.b_2;
import c.d0.a.c_2;
import c.g.a.a.b0;
import c.g.a.a.d0;
import c.g.a.a.j0;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.mob.pushsdk.MobPush;
import com.st.main.R$anim;
import com.st.main.R$color;
import com.st.main.R$drawable;
import com.st.main.R$string;
import com.st.main.databinding.MainActivityPhoneLoginBinding;
import com.st.main.di.DaggerMainComponent;
import com.st.main.mvp.view.LoginView;
import app.presenter.LoginPresenter;
import com.st.publiclib.base.BaseActivity;
import com.st.publiclib.bean.response.common.AppVersionBean;
import com.st.publiclib.bean.response.home.LoginInfoBean;
import app.storage.AppCache;
import app.config.AppConstants;
import app.base.network.ActivityComponent;
import com.st.publiclib.util.AesUtils;
import com.st.publiclib.util.PermissionHelper;
import com.st.publiclib.util.json.JsonHelper;
import com.st.publiclib.util.update.UpdateConfigs;
import com.st.publiclib.view.popup.YsCheckPop;
import com.st.ui.widget.dialog.loading.LoadingDialog;
import com.tencent.qcloud.tim.uikit.utils.PermissionUtils;

import javax.inject.Inject;

@Route(path = "/main/phoneLoginActivity")
public class PhoneLoginActivity extends BaseActivity<MainActivityPhoneLoginBinding> implements LoginView {
    @Inject
    public LoginPresenter presenter;
    @Autowired
    public int mainTabIndex = -1;

    @Override
    public MainActivityPhoneLoginBinding getViewBinding() {
        return MainActivityPhoneLoginBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setupActivityComponent(ActivityComponent baseComponent) {
        DaggerMainComponent.builder()
                .appComponent(baseComponent)
                .build()
                .injectPhoneLoginActivity(this);
        presenter.attach(this, this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        presenter.checkAppVersion();//检测版本更新
        //加载进入动画
        overridePendingTransition(R$anim.ui_slide_bottom_in_anim, R$anim.ui_slide_top_out_anim);
        binding.passwordEt.setHint(Html.fromHtml("请输入密码<font color=''><small>(6-16个字符，区分大小写)</small></font>"));
    }

    @Override
    public void setListener() {
        binding.forgetPasswordTv.setOnClickListener(v -> a_2.c().a("/main/FindPasswordActivity").navigation());
        binding.loginBtn.setOnClickListener(this::validateAndLogin);
        binding.registerTv.setOnClickListener(v -> a_2.c().a("/main/RegisterActivity").navigation());
        binding.passwordEyeIv.setOnClickListener(this::togglePasswordVisibility);
        binding.userAgreementTv.setOnClickListener(v -> a_2.c().a("/main/webActivity")
                .withString("title", j0.b(R$string.public_yhxy))
                .withString("url", "https://company.example/rule/tech_yhxy.html")
                .navigation());
        binding.privacyPolicyTv.setOnClickListener(v -> a_2.c().a("/main/webActivity")
                .withString("title", j0.b(R$string.public_yszc))
                .withString("url", "https://company.example/rule/tech_yszc.html")
                .navigation());
        binding.callServiceTv.setOnClickListener(this::callService);
    }


    /**
     * 拨打客服电话
     */
    private void callService(View v) {
        if (!PermissionUtils.checkPermission(context, Manifest.permission.CALL_PHONE)) {
            binding.permissionTipLayout.setVisibility(View.VISIBLE);
        }
        PermissionHelper.request(this,
                new String[][]{{Manifest.permission.CALL_PHONE}, {"拨打电话"}},
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        b0.a(j0.b(R$string.public_service_number));
                        binding.permissionTipLayout.setVisibility(View.GONE);
                    }
                    @Override
                    public void onDenied() {
                        binding.permissionTipLayout.setVisibility(View.GONE);
                    }
                    @Override
                    public void onDeniedForever() {
                        binding.permissionTipLayout.setVisibility(View.GONE);
                    }
                }, true);
    }

    /**
     * 切换密码是否可见
     */
    private void togglePasswordVisibility(View v) {
        if (binding.passwordEt.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            binding.passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.passwordEyeIv.setImageResource(R$drawable.main_psw_close);
        } else {
            binding.passwordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            binding.passwordEyeIv.setImageResource(R$drawable.main_psw_open);
        }
        binding.passwordEt.setSelection(binding.passwordEt.getText().length());
    }

    private void validateAndLogin(View v) {
        if (j0.d(binding.phoneEt.getText())) {
            ToastUtils.t("请输入手机号码");
            return;
        }
        if (!d0.b(binding.phoneEt.getText())) {
            ToastUtils.r("请输入正确的手机号");
            return;
        }
        if (binding.passwordEt.getText().toString().length() < 6) {
            ToastUtils.r("请输入正确的密码");
        } else if (!binding.agreeCb.isChecked()) {
            c.s.b.a_2.a_3 builder = new c.s.b.a_2.a_3(context);
            BasePopupView ysCheckPop = new YsCheckPop(context, new YsCheckPop.AgreeListener() {
                @Override
                public void onAgree() {
                    binding.agreeCb.setChecked(true);
                    MobPush.getRegistrationId(pushId -> runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialog.Builder loadingBuilder = new LoadingDialog.Builder(context);
                            loadingBuilder.setStyle(1);
                            loadingDialog = loadingBuilder.create();
                            loadingDialog.show();
                            presenter.login(binding.phoneEt.getText().toString(), binding.passwordEt.getText().toString(), pushId);
                        }
                    }));
                }
            });
            builder.c(ysCheckPop);
            ysCheckPop.H0();
        } else {
            //登录
            MobPush.getRegistrationId(pushId -> {
                LoadingDialog.Builder loadingBuilder = new LoadingDialog.Builder(context);
                loadingBuilder.setStyle(1);
                loadingDialog = loadingBuilder.create();
                loadingDialog.show();
                presenter.login(binding.phoneEt.getText().toString(), binding.passwordEt.getText().toString(), pushId);
            });

        }
    }

    @Override
    public void onVersionLoaded(String value) {
        System.out.println("RsaKeysUtil.aesDecrypt(CommonConstant.AES_KEY, value)=ver=>>" + AesUtils.decrypt(AppConstants.signKey, value));
        AppVersionBean appVersionBean = c.g.a.a.q.c(AesUtils.decrypt(AppConstants.signKey, value), AppVersionBean.class);
        if (appVersionBean != null && appVersionBean.getIfNeedUpdate()) {
            b_2.a_2 updateBuilder = c_2
                    .i(context);
            updateBuilder
                    .d(R$drawable.xupdate_top_ic)
                    .c(getResources().getColor(R$color.ui_main))
                    .b(getResources().getColor(R$color.white));
            updateBuilder
                    .a()
                    .g(UpdateConfigs.toUpdateEntity(appVersionBean));
        }
    }

    @Override
    public void onLoginSuccess(String value) {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        LoginInfoBean loginInfoBean = JsonHelper.fromJson(AesUtils.decrypt(AppConstants.signKey, value), LoginInfoBean.class);
        AppCache.getInstance().setLoginInfo(loginInfoBean);
        ToastUtils.t("登录成功");
        a_2.c().a("/main/mainActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation();
        finish();
    }
}
