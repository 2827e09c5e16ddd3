/*
 * Launch screen that holds back SDK start-up until privacy consent, then routes to the main or
 * login screen. When both stored consent flags are set, it records the device user agent,
 * initialises the SDKs and navigates at once. Otherwise a PrivacyDialog decides: refusal finishes
 * the activity, while consent stores both flags and follows the same steps. navigateToHome
 * finishes this activity after starting the next route.
 */
package com.st.main.view.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.MapsInitializer;
import com.st.main.databinding.MainActivitySplashBinding;
import app.api.MainComponentImpl;
import app.presenter.PlaceholderPresenter;
import app.main.ui.privacy.PrivacyDialog;
import com.st.publiclib.base.BaseActivity;
import com.st.publiclib.base.BaseApplication;
import com.st.publiclib.bean.response.common.CmetaBean;
import app.mvp.base.BaseView;
import app.base.network.ActivityComponent;
import app.storage.AppCache;
import app.storage.AppFlags;

import java.util.Locale;

import javax.inject.Inject;

@Route(path = "/main/splashActivity")
public class SplashActivity extends BaseActivity<MainActivitySplashBinding> implements BaseView {

    @Inject
    public PlaceholderPresenter presenter;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // When the app already has a task and the launcher starts this screen again, it finishes
        // so that the existing task comes forward instead of a second start-up.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        // The map SDK is told about the privacy notice before any of its other setup below.
        MapsInitializer.updatePrivacyShow(this, true, true);
        // Both flags must be true; if only getAgreedPrivacy is set, the dialog is shown again.
        if (AppFlags.getInstance().getAgreedPrivacy() && AppFlags.getInstance().getNewAgreedPrivacy()) {
            saveUserAgent();
            MapsInitializer.updatePrivacyAgree(this, true);
            ((BaseApplication) getApplication()).initSdk();
            init();
        } else {
            PrivacyDialog dialog = new PrivacyDialog(context);
            dialog.setOnLeftClickListener(view -> onDisagreeClick(dialog, view));
            dialog.setOnRightClickListener(view -> onAgreeClick(dialog, view));
            dialog.show();
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setupActivityComponent(ActivityComponent appComponent) {
        MainComponentImpl.builder().appModule(appComponent).build().injectSplashActivity(this);
        presenter.attach(this, this);
    }

    @Override
    public MainActivitySplashBinding createBinding() {
        return MainActivitySplashBinding.inflate(getLayoutInflater());
    }

    /**
     * init, proceed and goToNextPage each only forward the call, ending in navigateToHome.
     */
    public void init() {
        proceed();
    }

    public final String getLocaleTag() {
        try {
            Locale locale;
            // From API 24 the first entry of the user's locale list is used, and older versions
            // use Locale.getDefault(). For example, Chinese in mainland China gives "zh-CN", and a
            // locale with no country gives "zh-".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = LocaleList.getDefault().get(0);
            } else {
                locale = Locale.getDefault();
            }
            return locale.getLanguage() + "-" + locale.getCountry();
        } catch (Exception e) {
            // Any failure yields an empty tag.
            return "";
        }
    }

    private void onDisagreeClick(PrivacyDialog dialog, View view) {
        dialog.dismiss();
        // The refusal is reported to the map SDK, and the activity finishes without navigating
        // anywhere.
        MapsInitializer.updatePrivacyAgree(this, false);
        finish();
    }

    private void onAgreeClick(PrivacyDialog dialog, View view) {
        dialog.dismiss();  // 同意隐私政策
        saveUserAgent(); // 记录设备/语言等信息
        // Storing both flags lets the next launch take the direct path in initView.
        AppFlags.getInstance().setAgreedPrivacy(true);
        AppFlags.getInstance().setNewAgreedPrivacy(true);

        ((BaseApplication) getApplication()).initSdk();

        // init starts navigation and finishes this activity before the map SDK is told of consent
        // on the next line.
        init();
        MapsInitializer.updatePrivacyAgree(this, true);
    }

    public void proceed() {
        goToNextPage();
    }

    public final void goToNextPage() {
        navigateToHome();
    }

    public void navigateToHome() {
        // The login state in AppCache picks the target route.
        if (AppCache.getInstance().isLoggedIn()) {
            ARouter.getInstance().build("/main/mainActivity").navigation();
        } else {
            ARouter.getInstance().build("/main/phoneLoginActivity").navigation();
        }

        finish();
    }

    /**
     * 记录设备/版本/语言信息
     */
    public final void saveUserAgent() {
        // Nothing is sent here: the bean goes through GsonUtils.toJson and is stored as the user agent in
        // AppCache.
        CmetaBean bean = new CmetaBean();
        // Builds "Android_" followed by the SDK version name. Below, mfrs joins the manufacturer
        // and model with "_", and bv prefixes the app version name with "user ".
        String osv = "Android_" + DeviceUtils.getSDKVersionName();

        String mfrs = DeviceUtils.getManufacturer() + "_" + DeviceUtils.getModel();
        String bv = "user " + AppUtils.getAppVersionName();
        String lang = getLocaleTag();
        bean.setOs(0);

        bean.setOv(osv);

        bean.setMfrs(mfrs);

        bean.setBv(bv);

        // Falls back to "zh" when ObjectUtils.isEmpty accepts the tag.
        bean.setLang(ObjectUtils.isEmpty(lang) ? "zh" : lang);

        AppCache.getInstance().setUserAgent(GsonUtils.toJson(bean));
    }
}
