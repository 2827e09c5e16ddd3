/*
 * Hosts the four bottom-tab fragments and runs the checks made at startup and on every resume.
 * initView builds the fragments through ARouter, fills the tab bar and shows the saved or first
 * tab. It also requests a version check and registers for push messages and the push registration
 * id. Tab changes go through showFragment, which hides and shows fragments in one container and
 * records currentTabIndex for saving and for undoing a blocked tab. The MainView callbacks receive
 * strings decrypted with AesUtils and AppConstants.signKey. onUserInfo refreshes the cached login
 * info and may open a web page or a review-status dialog.
 */
package com.st.main.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import com.alibaba.android.arouter.launcher.ARouter;
import com.xuexiang.xupdate.UpdateManager;
import com.xuexiang.xupdate.XUpdate;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.GsonUtils;
import app.base.network.ActivityComponent;
import app.mvp.base.BasePresenter;
import app.storage.AppCache;
import app.config.AppConstants;
import app.config.WebUrls;
import app.util.AesUtils;
import com.app.common.util.PushHolder;
import com.st.publiclib.util.update.UpdateConfigs;
import com.st.publiclib.view.dialog.ConfirmDialog;
import com.app.common.view.dialog.TipDialog;
import app.ui.contract.MainView;
import app.api.MainComponentImpl;
import app.presenter.MainPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.mob.pushsdk.MobPush;
import com.st.main.R;
import com.st.main.databinding.MainActivityMainBinding;
import com.st.publiclib.base.BaseActivity;
import com.st.publiclib.bean.response.common.AppVersionBean;
import com.st.publiclib.bean.response.home.LoginInfoBean;
import com.st.publiclib.bean.response.home.PUserInfoBean;
import com.st.ui.bean.flycoTabLayout.TabEntity;

import java.util.ArrayList;

@Route(path = "/main/mainActivity")
public class MainActivity extends BaseActivity<MainActivityMainBinding>  implements MainView {

    /**
     * Injected and attached in setupActivityComponent; initView and onResume both use it.
     */
    @Inject
    public MainPresenter presenter;

    @Override
    public boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public void setupActivityComponent(ActivityComponent activityComponent) {
        MainComponentImpl.builder().appModule(activityComponent).build().injectMainActivity(this);
        this.presenter.attach(this,this);
    }

    @Override
    public MainActivityMainBinding getViewBinding() {
        return MainActivityMainBinding.inflate(getLayoutInflater());
    }

    /**
     * tabTitles, selectedIcons and unselectedIcons are parallel arrays indexed by tab position.
     * Their order must match the order of fragments, because initTabs indexes all three by the
     * same i.
     */
    public String[] tabTitles = {
            "订单",
            "时间",
            "客户",
            "我的"};


    public int[] selectedIcons = {
            R.drawable.main_ic_home_select,
            R.drawable.main_ic_type_select,
            R.drawable.main_ic_message_select,
            R.drawable.main_ic_mine_select};

    public int[] unselectedIcons = {
            R.drawable.main_ic_home_unselect,
            R.drawable.main_ic_type_unselect,
            R.drawable.main_ic_message_noselect,
            R.drawable.main_ic_mine_unselect};

    /**
     * Each tab fragment is fetched once through ARouter by route path; the null checks in
     * initFragments keep an existing instance.
     */
    public Fragment homeFragment;
    public Fragment typeFragment;

    public Fragment messageFragment;

    public Fragment mineFragment;

    // 创建一个Fragment列表用于存储所有的Fragment
    public ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Stays null until the first showFragment call, which then adds the fragment without hiding
     * anything.
     */
    public Fragment currentFragment = null;

    /**
     * Set by showFragment and saved under TAB_SELECTED_INDEX. onTabSelect also uses it to move the
     * tab bar back when a tab is blocked.
     */
    public int currentTabIndex;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Replaces the default enter transition with an 800 fade pair.
        overridePendingTransition(R.anim.ui_anim_fade_in_800,R.anim.ui_anim_fade_out_800);
        initFragments();
        initTabs();
        // Restores the saved tab index if there is one, otherwise shows 0. Since showFragment sets
        // currentTabIndex, the next line syncs the tab bar to it.
        showFragment(savedInstanceState == null ? 0 : savedInstanceState.getInt("TAB_SELECTED_INDEX"), false); // 默认显示第一个Tab对应的Fragment
        binding.tabLayout.setCurrentTab(currentTabIndex);
        presenter.checkAppVersion();
        // The receiver added here is removed in onDestroy, which keeps the add and remove calls
        // paired.
        MobPush.addPushReceiver(PushHolder.getInstance().receiver);
        // The registration id arrives asynchronously in registerPushId, which forwards it to the
        // presenter.
        MobPush.getRegistrationId(this::registerPushId);
    }


    public final void initFragments() {
        if (homeFragment == null) {
            homeFragment =  (Fragment)ARouter.getInstance().build("/main/homeFragment").navigation();
        }
        if (typeFragment == null) {
            typeFragment =  (Fragment)ARouter.getInstance().build("/main/typeFragment").navigation();
        }
        if (messageFragment == null) {
            messageFragment =  (Fragment)ARouter.getInstance().build("/main/messageFragment").navigation();
        }
        if (mineFragment == null) {
            mineFragment =  (Fragment)ARouter.getInstance().build("/main/mineFragment").navigation();
        }

        // The list position is the tab index: 0 home, 1 type, 2 message, 3 mine.
        fragments.add(homeFragment);
        fragments.add(typeFragment);
        fragments.add(messageFragment);
        fragments.add(mineFragment);
    }


    public final void initTabs() {
        ArrayList<com.flyco.tablayout.listener.CustomTabEntity> tabEntities = new ArrayList<>();
        // Loops over tabTitles.length, so the icon arrays must be at least as long as the titles
        // array.
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], selectedIcons[i], unselectedIcons[i]));
        }
        binding.tabLayout.setTabData(tabEntities);
        binding.tabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Logged-in users can open any tab, and the status bar font is also switched to
                // dark.
                if (AppCache.getInstance().isLoggedIn()) {
                    ImmersionBar.with(MainActivity.this).statusBarDarkFont(true).init();
                    showFragment(position, false );
                } else if (position == 2) {
                    // A logged-out user tapping tab 2 gets the bar moved back. For example, from
                    // tab 0, tapping tab 2 returns the bar to 0 and the visible fragment does not
                    // change.
                    binding.tabLayout.setCurrentTab(currentTabIndex);
                } else {
                    showFragment(position, false );
                }
            }

            @Override
            public void onTabReselect(int position) {}
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // super must run first because it writes the fragment state key that the next line
        // overwrites.
        super.onSaveInstanceState(outState);
        // 避免重新加载,移除Fragment保存状态
        outState.putParcelable("android:support:fragments", null);
        // Only the tab index survives recreation. initView reads it back and builds fresh
        // fragments instead of restored ones.
        outState.putInt("TAB_SELECTED_INDEX", currentTabIndex);
    }

    public final void showFragment(int index, boolean isLogin) {
        // The index is recorded even when the target is already showing.
        currentTabIndex = index;

        Fragment targetFragment = fragments.get(index);

        // There are three cases: first display adds the target; a new target hides the current one
        // and adds the target; an already added target is shown while the current one is hidden.
        if (targetFragment != currentFragment) {
            if (!targetFragment.isAdded()) {
                if (currentFragment == null) {
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.main_content, targetFragment)
                            .commitAllowingStateLoss();
                } else {
                    getSupportFragmentManager().beginTransaction()
                            .hide(currentFragment)
                            .add(R.id.main_content, targetFragment)
                            .commitAllowingStateLoss();
                }
            } else {
                getSupportFragmentManager().beginTransaction()
                        .hide(currentFragment)
                        .show(targetFragment)
                        .commitAllowingStateLoss();
            }
            // commitAllowingStateLoss is used for all three transactions, so they do not throw if
            // the state has already been saved.
            currentFragment = targetFragment;
        }
    }

    public long lastBackPressedTime = 0L;

    public void exit() {
        // Two back presses within 2000 ms close every activity. For example, a press at 10000 ms
        // shows the toast and stores 10000; a press at 11500 gives a gap of 1500, which is not
        // over 2000, so the app exits. The starting value of 0 makes the first press always show
        // the toast.
        if (System.currentTimeMillis() - lastBackPressedTime > 2000L) {
            ToastUtils.showShort("再按一次退出程序");
            lastBackPressedTime = System.currentTimeMillis(); //此处赋值可以完成此判断
        } else {
            com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
        }
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so onUserInfo and its dialogs can run many times. The isShowing
        // guards in onUserInfo stop the same dialog from stacking.
        presenter.loadUserInfo(BasePresenter.LoadMode.JINGMO);
    }

    @Override
    public void onPushIdUpdated(String data) {
        System.out.println("RsaKeysUtil.aesDecrypt(CommonConstant.AES_KEY, value)=999=>>"+AesUtils.decrypt(AppConstants.signKey,data));
    }

    @Override
    public void onAppVersion(String ver) {
        System.out.println("RsaKeysUtil.aesDecrypt(CommonConstant.AES_KEY, value)=ver=>>"+AesUtils.decrypt(AppConstants.signKey,ver));
        // The decrypted JSON is parsed into AppVersionBean, and an update prompt is built only
        // when getIfNeedUpdate is true.
        AppVersionBean newApp = GsonUtils.fromJson(AesUtils.decrypt(AppConstants.signKey,ver), AppVersionBean.class);
        if(newApp != null && newApp.getIfNeedUpdate()) {
            UpdateManager.Builder builder = XUpdate.newBuild(this.context);
            builder.promptTopResId(R.drawable.xupdate_top_ic);
            builder.promptThemeColor(getResources().getColor(R.color.ui_main));
            builder.promptButtonTextColor(getResources().getColor(R.color.white));
            // The prompt is styled with the top image, the ui_main theme color and white button
            // text, then given the entity built by UpdateConfigs.toUpdateEntity.
            builder.build().update(UpdateConfigs.toUpdateEntity(newApp));
        }
    }


    /**
     * These three dialogs are kept as fields so repeated onUserInfo calls can check isShowing, and
     * so the confirm handlers can dismiss them.
     */
    public ConfirmDialog rejectDialog;

    public ConfirmDialog supplementDialog;

    public ConfirmDialog idCardReviewDialog;

    @Override
    public void onUserInfo(String value) {
        // The decrypted user info replaces the cached PUserInfo, and six of its fields are copied
        // into the cached LoginInfoBean, which is then saved back.
        PUserInfoBean userInfoBean = GsonUtils.fromJson(AesUtils.decrypt(AppConstants.signKey,value), PUserInfoBean.class);
        AppCache.getInstance().setPUserInfo(userInfoBean);
        LoginInfoBean info = AppCache.getInstance().getLoginInfo();
        info.setUser(userInfoBean.getTecEntity());
        info.setApplyRemark(userInfoBean.getApplyRemark());
        info.setApplyStatus(userInfoBean.getApplyStatus());
        info.setApplyId(userInfoBean.getApplyId());
        info.setId(userInfoBean.getId());
        info.setStatus(userInfoBean.getStatus());
        AppCache.getInstance().setLoginInfo(info);
        LoginInfoBean loginInfo = AppCache.getInstance().getLoginInfo();
        // The branches are checked in priority order. A user status of 0 opens the forbidden page
        // even if an application status would also match. Otherwise, application status 2, -1 or 0
        // picks a dialog.
        if(loginInfo != null && loginInfo.getUser() != null && loginInfo.getUser().getStatus() == 0){
            // 跳转被禁用页面
            ARouter.getInstance().build("/main/webViewActivity").withString("url",WebUrls.forbiddenUrl).navigation();
        }else if(loginInfo != null && loginInfo.getApplyStatus() == 2){
            // These early returns also skip the BusUtils.post call at the end of the method.
            if(rejectDialog != null && rejectDialog.isShowing()) return;
            rejectDialog = new ConfirmDialog(context);
            rejectDialog.setTitle("抱歉，您的入驻申请审核失败");
            // The rejection remark is placed in the text. For example, a remark "资料不全" gives
            // "审核失败原因：资料不全," followed by a new line and the resubmit prompt.
            rejectDialog.setContent(String.format("审核失败原因：%s,\n请重新提交入驻审核",loginInfo.getApplyRemark()));
            rejectDialog.setLeftText("取消");
            rejectDialog.setRightText("确定");
            rejectDialog.show();
            rejectDialog.setOnRightClickListener(this::onRejectDialogConfirm);
        }else if(loginInfo != null && loginInfo.getApplyStatus() == -1){
            if(supplementDialog != null && supplementDialog.isShowing()) return;
            supplementDialog = new ConfirmDialog(context);
            supplementDialog.setTitle("温馨提示");
            supplementDialog.setContent("请补充完善入驻信息");
            supplementDialog.setLeftText("取消");
            supplementDialog.setRightText("确定");
            supplementDialog.show();
            supplementDialog.setOnRightClickListener(this::onSupplementDialogConfirm);
        }else if(loginInfo != null && loginInfo.getApplyStatus() == 0){
            // Status 0 with isHaveIdCard equal to 0 offers a dialog that can go to the edit page.
            // Any other value shows a plain TipDialog, which has no guard, so each call opens a
            // new one.
            if(userInfoBean.getTecEntity().isHaveIdCard() == 0){
                if(idCardReviewDialog != null && idCardReviewDialog.isShowing()) return;
                idCardReviewDialog = new ConfirmDialog(context);
                idCardReviewDialog.setTitle("温馨提示");
                idCardReviewDialog.setContent("您的入驻资料正在审核中，请耐心等待");
                idCardReviewDialog.centerContent();
                idCardReviewDialog.setLeftText("继续等待");
                idCardReviewDialog.setRightText("立即修改");
                idCardReviewDialog.show();
                idCardReviewDialog.setOnRightClickListener(this::onIdCardReviewConfirm);
            }else{
                TipDialog tipDialog = new TipDialog(context);
                tipDialog.setTitle("温馨提示");
                tipDialog.setContent("当前入驻资料正在审核中，请您耐心等待");
                tipDialog.setButtonText("确定");
                tipDialog.show();
            }
        }
        // Posts the bus event tagged "9903" whenever none of the branch guards has returned early.
        BusUtils.post("9903");
    }

    /**
     * Switches to a tab given as text, then moves the tab bar to the same index.
     */
    public void bus2(String tabIndex) {
        if (!TextUtils.isEmpty(tabIndex)) {
            // tabIndex must parse to 0-3. Other text throws NumberFormatException, and larger
            // numbers fail in fragments.get. This path does not go through the login check for tab
            // 2.
            showFragment(Integer.parseInt(tabIndex), false);
            binding.tabLayout.setCurrentTab(Integer.parseInt(tabIndex));
        }
    }

    /**
     * 打开入驻审核页面
     */
    private void onRejectDialogConfirm(View view) {
        // All three confirm handlers dismiss their dialog and then open joinAuditUrl in the web
        // view route.
        rejectDialog.dismiss();
        ARouter.getInstance().build("/main/webViewActivity").withString("url",WebUrls.joinAuditUrl).navigation();
    }

    /**
     * 补充完善入驻信息
     */
    private void onSupplementDialogConfirm(View view) {
        supplementDialog.dismiss();
        ARouter.getInstance().build("/main/webViewActivity").withString("url",WebUrls.joinAuditUrl).navigation();
    }
    /**
     * 立即修改
     */
    private void onIdCardReviewConfirm(View view){
        idCardReviewDialog.dismiss();
        ARouter.getInstance().build("/main/webViewActivity").withString("url",WebUrls.joinAuditUrl).navigation();
    }


    private void registerPushId(String pushId) { //上报推送注册 id
        // Receives the id from MobPush.getRegistrationId and reports it through
        // presenter.updatePushId.
        System.out.println("pushId==>>"+pushId);
        presenter.updatePushId(pushId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MobPush.removePushReceiver(PushHolder.getInstance().receiver);
    }
}
