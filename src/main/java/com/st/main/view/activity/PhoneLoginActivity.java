/*
 * Phone-and-password login screen. On creation it checks for an app update and shows an update
 * prompt when one is needed. The login button validates input and requires the agreement checkbox,
 * offering a popup to accept it. It then fetches the push registration id, shows a loading dialog
 * and calls the presenter. onLoginSuccess decrypts and caches the login info and moves to the main
 * activity. Other links open registration, password recovery, agreement pages or a phone call to
 * customer service.
 */
package com.st.main.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.xuexiang.xupdate.UpdateManager;
import com.xuexiang.xupdate.XUpdate;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.mob.pushsdk.MobPush;
import com.st.main.R;
import com.st.main.databinding.MainActivityPhoneLoginBinding;
import app.api.MainComponentImpl;
import app.ui.contract.LoginView;
import app.presenter.LoginPresenter;
import com.st.publiclib.base.BaseActivity;
import com.st.publiclib.bean.response.common.AppVersionBean;
import com.st.publiclib.bean.response.home.LoginInfoBean;
import app.storage.AppCache;
import app.config.AppConstants;
import app.base.network.ActivityComponent;
import app.util.AesUtils;
import com.st.publiclib.util.PermissionHelper;
import com.st.publiclib.util.update.UpdateConfigs;
import com.st.publiclib.view.popup.YsCheckPop;
import com.st.ui.widget.dialog.loading.LoadingDialog;
import com.tencent.qcloud.tim.uikit.utils.PermissionUtils;

import javax.inject.Inject;

@Route(path = "/main/phoneLoginActivity")
public class PhoneLoginActivity extends BaseActivity<MainActivityPhoneLoginBinding> implements LoginView {
    @Inject
    public LoginPresenter presenter;
    /**
     * Route parameter, -1 when not supplied; the matching ARouter injector fills it.
     */
    @Autowired
    public int mainTabIndex = -1;

    @Override
    public MainActivityPhoneLoginBinding getViewBinding() {
        return MainActivityPhoneLoginBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setupActivityComponent(ActivityComponent baseComponent) {
        MainComponentImpl.builder()
                .appModule(baseComponent)
                .build()
                .injectPhoneLoginActivity(this);
        // Attach follows injection, because presenter is null until injectPhoneLoginActivity runs.
        presenter.attach(this, this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The result arrives in onVersionLoaded.
        presenter.checkAppVersion();//检测版本更新
        //加载进入动画
        overridePendingTransition(R.anim.ui_slide_bottom_in_anim, R.anim.ui_slide_top_out_anim);
        // The hint is HTML so that the length rule shows in a smaller font after the main prompt.
        binding.passwordEt.setHint(Html.fromHtml("请输入密码<font color=''><small>(6-16个字符，区分大小写)</small></font>"));
    }

    @Override
    public void setListener() {
        binding.forgetPasswordTv.setOnClickListener(v -> ARouter.getInstance().build("/main/FindPasswordActivity").navigation());
        binding.loginBtn.setOnClickListener(this::validateAndLogin);
        binding.registerTv.setOnClickListener(v -> ARouter.getInstance().build("/main/RegisterActivity").navigation());
        binding.passwordEyeIv.setOnClickListener(this::togglePasswordVisibility);
        binding.userAgreementTv.setOnClickListener(v -> ARouter.getInstance().build("/main/webActivity")
                .withString("title", StringUtils.getString(R.string.public_yhxy))
                .withString("url", "https://company.example/rule/tech_yhxy.html")
                .navigation());
        binding.privacyPolicyTv.setOnClickListener(v -> ARouter.getInstance().build("/main/webActivity")
                .withString("title", StringUtils.getString(R.string.public_yszc))
                .withString("url", "https://company.example/rule/tech_yszc.html")
                .navigation());
        binding.callServiceTv.setOnClickListener(this::callService);
    }


    /**
     * 拨打客服电话
     */
    private void callService(View v) {
        // The tip layout shows only while the call permission is still missing. Every callback
        // hides it again, so it stays up just while the system prompt is open.
        if (!PermissionUtils.checkPermission(context, Manifest.permission.CALL_PHONE)) {
            binding.permissionTipLayout.setVisibility(View.VISIBLE);
        }
        PermissionHelper.request(this,
                new String[][]{{Manifest.permission.CALL_PHONE}, {"拨打电话"}},
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        PhoneUtils.call(StringUtils.getString(R.string.public_service_number));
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
        // Matches the exact visible-password input type; any other type, including the initial
        // one, switches the field to visible. The eye icon is updated to match.
        if (binding.passwordEt.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
            binding.passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.passwordEyeIv.setImageResource(R.drawable.main_psw_close);
        } else {
            binding.passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            binding.passwordEyeIv.setImageResource(R.drawable.main_psw_open);
        }
        // Puts the caret back at the end of the text after the input type changes.
        binding.passwordEt.setSelection(binding.passwordEt.getText().length());
    }

    private void validateAndLogin(View v) {
        // Checks run in order: empty phone, phone format, password length, agreement. The first
        // one that fails shows a toast or popup and stops.
        if (StringUtils.isEmpty(binding.phoneEt.getText())) {
            ToastUtils.showShort("请输入手机号码");
            return;
        }
        if (!RegexUtils.isMobileExact(binding.phoneEt.getText())) {
            ToastUtils.showLong("请输入正确的手机号");
            return;
        }
        // Only a minimum of 6 characters is checked here; a 20-character password passes.
        if (binding.passwordEt.getText().toString().length() < 6) {
            ToastUtils.showLong("请输入正确的密码");
        } else if (!binding.agreeCb.isChecked()) {
            // With the agreement unchecked, the popup's agree action ticks the box and carries on
            // with the same login flow.
            com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(context);
            BasePopupView ysCheckPop = new YsCheckPop(context, new YsCheckPop.AgreeListener() {
                @Override
                public void onAgree() {
                    binding.agreeCb.setChecked(true);
                    // The push id callback is posted to the UI thread before the dialog is shown
                    // and login is called.
                    MobPush.getRegistrationId(pushId -> runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialog.Builder loadingBuilder = new LoadingDialog.Builder(context);
                            loadingBuilder.setStyle(1);
                            loadingDialog = loadingBuilder.create();
                            loadingDialog.show();
                            // The phone, the password and the push registration id are sent; the
                            // loading dialog is dismissed in onLoginSuccess.
                            presenter.login(binding.phoneEt.getText().toString(), binding.passwordEt.getText().toString(), pushId);
                        }
                    }));
                }
            });
            builder.asCustom(ysCheckPop);
            ysCheckPop.show();
        } else {
            //登录
            MobPush.getRegistrationId(pushId -> {
                // The checked-agreement path runs the same steps directly inside the push id
                // callback.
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
        // The version reply is decrypted with AppConstants.signKey and parsed as JSON. A null
        // bean, or one not flagged for update, shows nothing.
        AppVersionBean appVersionBean = com.blankj.utilcode.util.GsonUtils.fromJson(AesUtils.decrypt(AppConstants.signKey, value), AppVersionBean.class);
        if (appVersionBean != null && appVersionBean.getIfNeedUpdate()) {
            // The update prompt is styled with the app's top image, its main color and white
            // button text, then given an update entity built from the bean.
            UpdateManager.Builder updateBuilder = XUpdate.newBuild(context);
            updateBuilder
                    .promptTopResId(R.drawable.xupdate_top_ic)
                    .promptThemeColor(getResources().getColor(R.color.ui_main))
                    .promptButtonTextColor(getResources().getColor(R.color.white));
            updateBuilder
                    .build()
                    .update(UpdateConfigs.toUpdateEntity(appVersionBean));
        }
    }

    @Override
    public void onLoginSuccess(String value) {
        // Dismisses the loading dialog opened in validateAndLogin, if it is still showing.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        // The decrypted login info is cached before navigating, because other screens read the
        // session and secret from AppCache.
        LoginInfoBean loginInfoBean = com.blankj.utilcode.util.GsonUtils.fromJson(AesUtils.decrypt(AppConstants.signKey, value), LoginInfoBean.class);
        AppCache.getInstance().setLoginInfo(loginInfoBean);
        ToastUtils.showShort("登录成功");
        // Opens the main activity with CLEAR_TOP and SINGLE_TOP, and finishing here keeps the
        // login screen off the back stack.
        ARouter.getInstance().build("/main/mainActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation();
        finish();
    }
}
