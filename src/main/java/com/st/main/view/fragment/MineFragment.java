/*
 * Drives a personal account page: it asks MinePresenter for user info, income, message counts and
 * announcements, decrypts each answer with AesUtils and the shared signKey, parses it with Gson
 * and fills the bound views. User data is merged into AppCache's LoginInfoBean. refreshUserView
 * draws from that bean, and checkUserBlocked reads it to decide whether a tap may go on. Most
 * click handlers run checkUserBlocked first and then open a web page through ARouter. The
 * online-status entry logs into IM first when no IM user is logged in. Two one-time guide popups
 * anchor to the avatar and take-order views, with their shown flags kept in AppCache.
 */
package com.st.main.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import javax.inject.Inject;

import app.storage.AppCache;
import app.config.AppConstants;
import app.config.WebUrls;
import app.base.network.ActivityComponent;
import app.mvp.base.BasePresenter;
import com.st.publiclib.view.dialog.ConfirmDialog;
import com.app.common.view.dialog.TipDialog;
import app.util.AesUtils;
import com.app.common.util.ImageUtil;
import com.app.common.util.PriceUtil;
import app.im.ImLoginManager;
import app.tech.guide.view.builder.PopupBuilder;
import app.tech.guide.view.builder.PopupHandle;
import app.ui.contract.MineView;
import app.api.MainComponentImpl;
import app.mine.header.MineHeaderComponent;
import app.mine.header.TakeOrderHeaderComponent;
import app.presenter.MinePresenter;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.st.main.R;
import com.st.main.databinding.MainFragmentMineBinding;
import com.st.main.view.adapter.NoticeInfoAdapter;
import com.st.publiclib.base.BaseFragment;
import com.st.publiclib.bean.response.common.ImMessageBean;
import com.st.publiclib.bean.response.home.LoginInfoBean;
import com.st.publiclib.bean.response.home.PUserInfoBean;
import com.st.publiclib.bean.response.home.UserInfoBean;
import com.st.publiclib.bean.response.mine.IncomeInfoBean;
import com.st.publiclib.bean.response.mine.NoticeCountBean;
import com.st.publiclib.bean.response.mine.NoticeInfoBean;
import com.st.publiclib.view.popup.InvitePop;
import com.st.ui.widget.loadingView.custom.PageLoadFrameLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.youth.banner.Banner;
import com.youth.banner.transformer.RotateYTransformer;

import java.util.List;

/**
 * 个人页面逻辑
 */
@Route(path = "/main/mineFragment")
public class MineFragment extends BaseFragment<MainFragmentMineBinding> implements MineView, PageLoadFrameLayout.OnRetryListener {
    /**
     * Filled by injectMineFragment in setupActivityComponent, which then attaches this fragment to
     * it; every request method depends on it being set first.
     */
    @Inject
    public MinePresenter presenter;

    /**
     * Handle of the avatar guide popup. showAvatarTip dismisses an earlier one through it and
     * onResume resumes it; it is null until the first tip.
     */
    public PopupHandle avatarTipPopup;

    /**
     * Handle of the take-order guide popup, used the same way as avatarTipPopup.
     */
    public PopupHandle takeOrderTipPopup;

    /**
     * When true, updateBalanceView masks today's income, the balance and the history total with
     * asterisks; it starts false, so amounts show.
     */
    public boolean balanceHidden;

    /**
     * Last parsed income answer; null until showIncome runs, and updateBalanceView leaves the
     * amount texts untouched while it is null.
     */
    public IncomeInfoBean incomeInfo;

    /**
     * Set by onLoginInfoLoaded and cleared in initView; onHiddenChanged reloads silently only when
     * it is true.
     */
    public boolean userInfoLoaded;

    /**
     * Banner click: data and position are not read, so every notice opens the same poster page
     * once checkUserBlocked lets it through.
     */
    private void onNoticeBannerClick(Object data, int position) {
        if (checkUserBlocked()) {
            return;
        }
        // 限时佣金
        ARouter.getInstance()
                .build("/main/webViewActivity")
                .withString("url", WebUrls.posterUrl)
                .navigation();
    }

    /**
     * Fades the title bar in over the first 250 px of scroll: alpha is |t| / 250, so t = 0 hides
     * the bar, t = 125 gives 0.5, and t = 500 gives 2, which is clamped to 1 before setAlpha.
     */
    private void onScrollAlphaChanged(NestedScrollView nestedScrollView, int l, int t, int oldl, int oldt) {
        int height = 250;
        float alpha = Math.abs(t) / (float) height;
        // Only an exact top position hides the bar; since alpha comes from an absolute value, any
        // other offset shows it.
        if (alpha == 0) {
            binding.titleBarLl.setVisibility(View.GONE);
        } else if (alpha > 0) {
            binding.titleBarLl.setVisibility(View.VISIBLE);
        }
        if (alpha > 1) {
            alpha = 1;
        }
        binding.titleBarLl.setAlpha(alpha);
    }

    /**
     * Flips the mask flag and redraws from the cached incomeInfo; no new request is sent.
     */
    private void onBalanceToggleClick(View view) {
        if (balanceHidden) {
            balanceHidden = false;
        } else {
            balanceHidden = true;
        }
        updateBalanceView();
    }

    /**
     * Like the other navigation handlers, it returns early when checkUserBlocked has already shown
     * its page or dialog for this tap.
     */
    private void onHelpClick(View view) {
        if (checkUserBlocked()) {
            return;
        }
        ARouter.getInstance()
                .build("/main/webViewActivity")
                .withString("url", WebUrls.noviceGuideUrl)
                .navigation();
    }

    /**
     * Opens the invite popup with no checkUserBlocked gate, so it also opens for accounts that the
     * other entries stop.
     */
    private void onInviteClick(View view) {
        XPopup.Builder builder = new XPopup.Builder(context);
        BasePopupView popupView = new InvitePop(context);
        builder.asCustom(popupView);
        popupView.show();
    }

    private void onMyInfoClick(View view) {
        if (checkUserBlocked()) {
            return;
        }
        ARouter.getInstance()
                .build("/main/webViewActivity")
                .withString("url", WebUrls.myInfoUrl)
                .navigation();
    }

    private void onSettingClick(View view) {
        if (checkUserBlocked()) {
            return;
        }
        ARouter.getInstance()
                .build("/main/webViewActivity")
                .withString("url", WebUrls.settingUrl)
                .navigation();
    }

    private void onOnlineStatusClick(View view) {
        if (checkUserBlocked()) {
            return;
        }
        String loginUser = V2TIMManager.getInstance().getLoginUser();
        // When StringUtils.isEmpty accepts the IM login user, the chat signature is fetched and the IM login made before the message
        // page.
        if (StringUtils.isEmpty(loginUser)) {
            System.out.println("==111==");
            // The presenter's answer is handled by onChatSigLoaded, which logs into IM and then
            // opens the message page.
            presenter.loadChatSig();
        } else {
            // An IM user is already logged in, so the message page opens directly.
            openOnlineMessage();
        }
    }

    private void onOrderInfoClick(View view) {
        if (checkUserBlocked()) {
            return;
        }
        ARouter.getInstance()
                .build("/main/webViewActivity")
                .withString("url", WebUrls.orderInfoUrl)
                .navigation();
    }

    private void onAccountClick(View view) {
        if (checkUserBlocked()) {
            return;
        }
        ARouter.getInstance()
                .build("/main/webViewActivity")
                .withString("url", WebUrls.accountUrl)
                .navigation();
    }

    private void onServiceClick(View view) {
        if (checkUserBlocked()) {
            return;
        }
        ARouter.getInstance()
                .build("/main/webViewActivity")
                .withString("url", WebUrls.serveProjectUrl)
                .navigation();
    }

    private void onAppraiseListClick(View view) {
        if (checkUserBlocked()) {
            return;
        }
        ARouter.getInstance()
                .build("/main/webViewActivity")
                .withString("url", WebUrls.appraiseListUrl)
                .navigation();
    }

    /**
     * Builds the avatar guide anchored to the head image, width 150, offsets 13 and 88 as passed.
     * Dismissing it stores the shown flag in AppCache, so refreshUserView does not queue it again.
     */
    private void showAvatarTip() {
        PopupBuilder builder = new PopupBuilder();
        builder.setAnchor(binding.userHeadIv);
        builder.setWidth(150);
        builder.setOffsetX(13);
        builder.setOffsetY(88);
        builder.setListener(new PopupBuilder.Listener() {
            @Override
            public void onDismiss() {
                AppCache.getInstance().setHeadGuideShown(true);
            }

            @Override
            public void onShown() {

            }
        });
        builder.setComponent(new MineHeaderComponent());
        // The handle is kept so onResume can resume the popup; a tip already up gives way to it.
        if (avatarTipPopup != null) {
            avatarTipPopup.dismiss();
        }
        avatarTipPopup = builder.build();
        avatarTipPopup.show(getActivity());
    }

    /**
     * Same flow as showAvatarTip, but the Y offset is converted from 88 dp to pixels with dp2px
     * and no X offset is set; dismissing it stores the take-order flag.
     */
    private void showTakeOrderTip() {
        PopupBuilder builder = new PopupBuilder();
        builder.setAnchor(binding.takeOrderLl);
        builder.setWidth(150);
        builder.setOffsetY(ConvertUtils.dp2px(88.0F));
        builder.setListener(new PopupBuilder.Listener() {
            @Override
            public void onDismiss() {
                AppCache.getInstance().setTakeOrderGuideShown(true);
            }

            @Override
            public void onShown() {

            }
        });
        builder.setComponent(new TakeOrderHeaderComponent());
        if (takeOrderTipPopup != null) {
            takeOrderTipPopup.dismiss();
        }
        takeOrderTipPopup = builder.build();
        takeOrderTipPopup.show(getActivity());
    }

    @Override
    public void loadPageData() {
        // Shows the full-page loading view, then re-requests the notice count, income and notice list.
        setPageState(BasePresenter.LoadMode.PAGE);
        // The same three requests are sent by initView and the pull-to-refresh handler, always
        // after setPageState has started the user-info load.
        requestNoticeCount();
        requestIncome();
        requestNoticeList();
    }

    /**
     * Decrypts the announcement answer and parses it as a list; a null or empty result shows the
     * no-notice text and hides the banner.
     */
    @Override
    public void showNoticeList(String values) {
        List<NoticeInfoBean> noticeInfoBeans = GsonUtils.fromJson(AesUtils.decrypt(AppConstants.signKey, values), GsonUtils.getListType(NoticeInfoBean.class));
        if (noticeInfoBeans != null && noticeInfoBeans.size() > 0) {
            binding.noNoticeTv.setVisibility(View.GONE);
            binding.noticeBanner.setVisibility(View.VISIBLE);
            // Vertical banner: each page stays 4000 ms and scrolls in 1000 ms. Every reload sets a
            // new adapter over the previous one.
            binding.noticeBanner.setAdapter(new NoticeInfoAdapter(noticeInfoBeans))
                    .setLoopTime(4000)
                    .setScrollTime(1000)
                    .setOrientation(Banner.VERTICAL)
                    .setPageTransformer(new RotateYTransformer())
                    .setOnBannerListener((data, position) -> onNoticeBannerClick(data, position));
        } else {
            binding.noNoticeTv.setVisibility(View.VISIBLE);
            binding.noticeBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the encrypted user-info answer. The content view is revealed first, so even the
     * error path below leaves the loading view.
     */
    @Override
    public void onUserInfoLoaded(String data) {
        if (pageLoadLayout != null && !pageLoadLayout.isContentShown()) {
            pageLoadLayout.showContent();
        }
        // The parsed bean is cached in AppCache before the null check, so a failed parse is cached
        // as well.
        PUserInfoBean userInfoBean = GsonUtils.fromJson(AesUtils.decrypt(AppConstants.signKey, data), PUserInfoBean.class);
        AppCache.getInstance().setPUserInfo(userInfoBean);
        LoginInfoBean loginInfoBean = AppCache.getInstance().getLoginInfo();
        // Both beans are needed: the new values are copied into the cached login bean. On error,
        // the views keep what they last showed.
        if (userInfoBean == null || loginInfoBean == null) {
            onDataError("网络异常，请稍后重试");
            return;
        }
        // These fields are copied into the cached LoginInfoBean because checkUserBlocked and
        // refreshUserView read status and apply data from getLoginInfo(), not from the
        // PUserInfoBean.
        loginInfoBean.setUser(userInfoBean.getTecEntity());
        loginInfoBean.setApplyRemark(userInfoBean.getApplyRemark());
        loginInfoBean.setApplyStatus(userInfoBean.getApplyStatus());
        loginInfoBean.setApplyId(userInfoBean.getApplyId());
        loginInfoBean.setId(userInfoBean.getId());
        loginInfoBean.setStatus(userInfoBean.getStatus());
        // Written back before refreshUserView, which reads from AppCache rather than from this
        // local.
        AppCache.getInstance().setLoginInfo(loginInfoBean);
        refreshUserView();
    }

    //更新用户信息
    public void bus2() {
        refreshUserView();
    }

    /**
     * Thin wrappers over the presenter, so initView, loadPageData and the refresh handler send the
     * same three requests.
     */
    public final void requestIncome() {
        presenter.loadIncome();
    }

    public final void requestNoticeList() {
        presenter.loadAnnouncements();
    }

    public final void requestNoticeCount() {
        presenter.loadMessageCategories();
    }

    /**
     * First full load: marking the user as loaded enables the silent reloads in onHiddenChanged.
     */
    @Override
    public void onLoginInfoLoaded(String data) {
        userInfoLoaded = true;
        System.out.println("RsaKeysUtil.aesDecrypt(CommonConstant.AES_KEY, value)==>>" + AesUtils.decrypt(AppConstants.signKey, data));
        // The answer is then taken in as a silent reload's is.
        onUserInfoLoaded(data);
    }

    /**
     * Draws every user view from the cached LoginInfoBean and returns without touching the views
     * when none is cached.
     */
    public final void refreshUserView() {
        LoginInfoBean loginInfoBean = AppCache.getInstance().getLoginInfo();
        if (loginInfoBean == null) {
            return;
        }
        // A response without the technician's entity shows as an empty one.
        UserInfoBean user = loginInfoBean.getUser() != null ? loginInfoBean.getUser() : new UserInfoBean();
        ImageUtil.loadImage(context, binding.userHeadIv, user.getAvator());
        // At most one guide is queued per call. With no avatar, the avatar guide is queued; with
        // an avatar, the take-order guide is. Each stops once its dismiss has set the flag.
        if (TextUtils.isEmpty(user.getAvator())) {//未上传头像，弹出提示
            if (!AppCache.getInstance().getHeadGuideShown()) {//未提示过
                showAvatarTipDelayed();
            }
        } else {
            if (!AppCache.getInstance().getTakeOrderGuideShown()) {//未提示过
                showTakeOrderTipDelayed();
            }
        }
        if (TextUtils.isEmpty(user.getCityName())) {
            binding.addressTv.setText("--");
        } else {
            binding.addressTv.setText(user.getCityName());
        }
        // Apply status picks the header state. 0 and 2 hide the online switch and show a state
        // text, and 1 goes on to the account status. Any other value leaves both views as the
        // previous call set them.
        if (loginInfoBean.getApplyStatus() == 0) {
            binding.onlineLl.setVisibility(View.GONE);
            binding.applyStateTv.setVisibility(View.VISIBLE);
            binding.applyStateTv.setText("入驻审核中");
        } else if (loginInfoBean.getApplyStatus() == 2) {
            binding.onlineLl.setVisibility(View.GONE);
            binding.applyStateTv.setVisibility(View.VISIBLE);
            binding.applyStateTv.setText("入驻失败");
        } else if (loginInfoBean.getApplyStatus() == 1) {
            // Account statuses -1, 0, 2 and 3 each replace the online switch with a state text.
            // Any other status shows the switch: isOnline 0 draws the gray dot, and any other
            // value the green one; for example, status 1 with isOnline 1 shows green.
            if (loginInfoBean != null && loginInfoBean.getUser() != null && loginInfoBean.getUser().getStatus() == -1) {
                binding.onlineLl.setVisibility(View.GONE);
                binding.applyStateTv.setVisibility(View.VISIBLE);
                binding.applyStateTv.setText("账号已删除");
            } else if (loginInfoBean != null && loginInfoBean.getUser() != null && loginInfoBean.getUser().getStatus() == 0) {
                binding.onlineLl.setVisibility(View.GONE);
                binding.applyStateTv.setVisibility(View.VISIBLE);
                binding.applyStateTv.setText("账号已禁用");
            } else if (loginInfoBean != null && loginInfoBean.getUser() != null && loginInfoBean.getUser().getStatus() == 2) {
                binding.onlineLl.setVisibility(View.GONE);
                binding.applyStateTv.setVisibility(View.VISIBLE);
                binding.applyStateTv.setText("账号审核中");
            } else if (loginInfoBean != null && loginInfoBean.getUser() != null && loginInfoBean.getUser().getStatus() == 3) {
                binding.onlineLl.setVisibility(View.GONE);
                binding.applyStateTv.setVisibility(View.VISIBLE);
                binding.applyStateTv.setText("账号已注销");
            } else if (user.isOnline() == 0) {
                binding.onlineLl.setVisibility(View.VISIBLE);
                binding.applyStateTv.setVisibility(View.GONE);
                binding.onlineStateIv.setBackgroundResource(R.drawable.mine_gray_oval);
                binding.onlineStateTv.setText("下线");
            } else {
                binding.onlineLl.setVisibility(View.VISIBLE);
                binding.applyStateTv.setVisibility(View.GONE);
                binding.onlineStateIv.setBackgroundResource(R.drawable.mine_00d969_oval);
                binding.onlineStateTv.setText("上线");
            }
        }
        binding.nickNameTv.setText(user.getName());
        binding.levelIv.setVisibility(View.VISIBLE);
        // Level codes 1 to 3 pick an icon; any other code, such as 0 or 4, hides the level view.
        if (user.getLevelCode() == 1) {
            binding.levelIv.setBackgroundResource(R.drawable.mine_tech_level_1);
        } else if (user.getLevelCode() == 2) {
            binding.levelIv.setBackgroundResource(R.drawable.mine_tech_level_2);
        } else if (user.getLevelCode() == 3) {
            binding.levelIv.setBackgroundResource(R.drawable.mine_tech_level_3);
        } else {
            binding.levelIv.setVisibility(View.GONE);
        }
        // Counts become text through string concatenation. The good rate goes through
        // PriceUtil.formatPrice and gets a percent sign.
        binding.takeOrderCountTv.setText(user.getAcceptCount() + "");
        binding.addClockCountTv.setText(user.getAddClockCount() + "");
        binding.refundCountTv.setText(user.getRefundCount() + "");
        binding.goodRateTv.setText(PriceUtil.formatPrice(user.getGoodRate()) + "%");
    }

    @Override
    public void showNoticeCount(String data) {
        // 解析通知消息条数
        NoticeCountBean noticeCountBean = GsonUtils.fromJson(AesUtils.decrypt(AppConstants.signKey, data), NoticeCountBean.class);
        // A null parse hides both badges. The general badge only toggles visibility, while the IM
        // badge also carries a number.
        if (noticeCountBean != null && noticeCountBean.getUnReadTotalNum() > 0) {
            binding.unReadCountSb.setVisibility(View.VISIBLE);
        } else {
            binding.unReadCountSb.setVisibility(View.GONE);
        }
        if (noticeCountBean != null && noticeCountBean.getImUnReadTotalNum() > 0) {
            binding.imUnreadCountSb.setVisibility(View.VISIBLE);
            // The IM count is capped in the text: 42 shows "42", and 150 shows "99+".
            if (noticeCountBean.getImUnReadTotalNum() > 99) {
                binding.imUnreadCountSb.setText("99+");
            } else {
                binding.imUnreadCountSb.setText(noticeCountBean.getImUnReadTotalNum() + "");
            }
        } else {
            binding.imUnreadCountSb.setVisibility(View.GONE);
        }
    }

    /**
     * Posted to the avatar view, so the popup is built in a later UI-thread message rather than
     * during the current refresh. Repeated calls each post, and showAvatarTip dismisses the
     * earlier handle.
     */
    public final void showAvatarTipDelayed() {
        binding.userHeadIv.post(() -> showAvatarTip());
    }

    /**
     * Reached both from a tap with an IM user already logged in and from a successful IM login in
     * onChatSigLoaded.
     */
    public final void openOnlineMessage() {
        ARouter.getInstance()
                .build("/main/onLineMessageActivity")
                .navigation();
    }

    public final void updateBalanceView() {
        if (balanceHidden) {
            binding.hintIv.setBackgroundResource(R.drawable.mine_psw_close);

            binding.todayInComeTv.setText("***");
            binding.inComeDetailTv.setText(String.format("账户余额 %s   历史收入 %s", "***", "***"));
        } else {
            binding.hintIv.setBackgroundResource(R.drawable.mine_psw_open);
            // Until showIncome has run, switching back to visible only swaps the eye icon and
            // keeps the asterisks.
            if (incomeInfo != null) {
                binding.todayInComeTv.setText(PriceUtil.formatPrice(incomeInfo.getTodayAmount()));
                binding.inComeDetailTv.setText(String.format("账户余额 %s   历史收入 %s",
                        PriceUtil.formatPrice(incomeInfo.getRemainAmount()),
                        PriceUtil.formatPrice(incomeInfo.getTotalAmount())));
            }
        }
    }

    /**
     * Skipped while the help entry manualFl is hidden; initView decides that from the cached phone
     * number, so that account never gets the take-order guide.
     */
    public final void showTakeOrderTipDelayed() {
        if (binding.manualFl.getVisibility() == View.GONE) {
            return;
        }
        binding.takeOrderLl.post(() -> showTakeOrderTip());
    }

    /**
     * Showing the fragment again reloads user info silently, without the loading page, but only
     * once the first load has come back.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && userInfoLoaded) {
            setPageState(BasePresenter.LoadMode.JINGMO);
        }
    }

    /**
     * Lets any guide popup still held in its handle resume when the fragment comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (avatarTipPopup != null) {
            avatarTipPopup.resume();
        }
        if (takeOrderTipPopup != null) {
            takeOrderTipPopup.resume();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Cleared so that a hide/show before the first answer does not send a second user-info
        // request.
        userInfoLoaded = false;
        // The loading view wraps the refresh layout, with this fragment as the retry listener.
        pageLoadLayout.attach(binding.refreshLayout, this);
        setPageState(BasePresenter.LoadMode.PAGE);
        requestNoticeCount();
        requestIncome();
        requestNoticeList();
        // The help entry shows when no phone is cached or the phone is empty. It is hidden only
        // for the one number compared below.
        LoginInfoBean loginInfo = AppCache.getInstance().getLoginInfo();
        if (loginInfo != null && loginInfo.getUser() != null && !TextUtils.isEmpty(loginInfo.getUser().getPhone())) {
            if (loginInfo.getUser().getPhone().equals("19900000000")) {
                binding.manualFl.setVisibility(View.GONE);
            } else {
                binding.manualFl.setVisibility(View.VISIBLE);
            }
        } else {
            binding.manualFl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setListener() {
        binding.nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (nestedScrollView, l, t, oldl, oldt)
                -> onScrollAlphaChanged(nestedScrollView, l, t, oldl, oldt));
        refreshHelper.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh waits 1000 ms, then reissues all three requests. refreshLayout.finishRefresh()
                // is called right after the requests are sent, not when their responses come back.
                new Handler().postDelayed(() -> {
                    // PAGE mode means the full loading view also appears during a pull refresh.
                    setPageState(BasePresenter.LoadMode.PAGE);
                    requestNoticeCount();//信息
                    requestIncome();//钱包
                    requestNoticeList();//公告
                    refreshLayout.finishRefresh();
                }, 1000);
            }
        });
        // Click wiring. Most views route through the gated handlers above; the settings icon and
        // the feedback entry navigate directly, without checkUserBlocked.
        binding.hintIv.setOnClickListener(view -> onBalanceToggleClick(view));
        binding.messageIv.setOnClickListener(view -> onMyInfoClick(view));
        binding.settingIv.setOnClickListener(view -> ARouter.getInstance()
                .build("/main/webViewActivity")
                .withString("url", WebUrls.orderInfoUrl)
                .navigation());
        binding.userHeadIv.setOnClickListener(view -> onSettingClick(view));
        binding.onlineStateLl.setOnClickListener(view -> onOnlineStatusClick(view));
        binding.takeOrderLl.setOnClickListener(view -> onOrderInfoClick(view));
        binding.incomeLl.setOnClickListener(view -> onAccountClick(view));
        binding.serviceProductFl.setOnClickListener(view -> onServiceClick(view));
        binding.userCommentFl.setOnClickListener(view -> onAppraiseListClick(view));
        binding.manualFl.setOnClickListener(view -> onHelpClick(view));
        binding.shareFl.setOnClickListener(view -> onInviteClick(view));
        binding.feedbackFl.setOnClickListener(view -> ARouter.getInstance()
                .build("/main/webViewActivity")
                .withString("url", WebUrls.feedbackUrl)
                .navigation());
    }

    /**
     * Injection must come before attach, because attach is called on the injected presenter; the
     * fragment is passed as both arguments.
     */
    @Override
    public void setupActivityComponent(ActivityComponent activityComponent) {
        MainComponentImpl.Builder builder = MainComponentImpl.builder();
        builder.appModule(activityComponent);
        builder.build().injectMineFragment(this);
        presenter.attach(this, this);
    }

    /**
     * Stores the IM data and logs in only when a signature is present; a null bean or an empty
     * signature does nothing, so the tap has no visible result.
     */
    @Override
    public void onChatSigLoaded(String data) {
        ImMessageBean imMessageBean = GsonUtils.fromJson(AesUtils.decrypt(AppConstants.signKey, data), ImMessageBean.class);
        if (imMessageBean != null) {
            if (!TextUtils.isEmpty(imMessageBean.getImSig())) {
                AppCache.getInstance().setImMessage(imMessageBean);
                ImLoginManager.getInstance().loginWithCallback(imMessageBean.getUserId(), imMessageBean.getImSig(), new ImLoginManager.ImLoginCallback() {
                    @Override
                    public void onFailure() {
                        ToastUtils.showLong("IM登录失败");
                    }

                    @Override
                    public void onSuccess() {
                        // Only a successful login opens the message page; a failure shows a toast
                        // and stays here.
                        openOnlineMessage();
                    }
                });
            }
        }
    }

    @Override
    public void showIncome(String values) {
        // Cached so that a later mask toggle can redraw without a new request; updateBalanceView
        // honors the current mask state.
        incomeInfo = GsonUtils.fromJson(AesUtils.decrypt(AppConstants.signKey, values), IncomeInfoBean.class);
        updateBalanceView();
    }

    @Override
    public MainFragmentMineBinding createBinding() {
        return MainFragmentMineBinding.inflate(getLayoutInflater());
    }

    /**
     * Returns true when the caller must stop. Account status 0 is checked before any apply status;
     * for example, apply status 2 with account status 0 opens the forbidden page, not the resubmit
     * dialog.
     */
    public final boolean checkUserBlocked() {
        LoginInfoBean loginInfo = AppCache.getInstance().getLoginInfo();
        if (loginInfo != null && loginInfo.getUser() != null && loginInfo.getUser().getStatus() == 0) {
            ARouter.getInstance()
                    .build("/main/webViewActivity")
                    .withString("url", WebUrls.forbiddenUrl)
                    .navigation();
            return true;
        } else if (loginInfo != null && loginInfo.getApplyStatus() == 2) {//入驻失败重新审核
            ConfirmDialog dialog = new ConfirmDialog(context);
            dialog.setTitle("抱歉，您的入驻申请审核失败");
            dialog.setContent(String.format("审核失败原因：%s,\n请重新提交入驻审核", loginInfo.getApplyRemark()));
            dialog.setLeftText("取消");
            dialog.setRightText("确定");
            dialog.show();
            // Only the right button has a listener here: it closes the dialog and opens the
            // join-audit page.
            dialog.setOnRightClickListener(v -> {
                dialog.dismiss();
                ARouter.getInstance()
                        .build("/main/webViewActivity")
                        .withString("url", WebUrls.joinAuditUrl)
                        .navigation();
            });
            return true;
        } else if (loginInfo != null && loginInfo.getApplyStatus() == -1) {//未填写入驻信息
            ConfirmDialog dialog = new ConfirmDialog(context);
            dialog.setTitle("温馨提示");
            dialog.setContent("请补充完善入驻信息");
            dialog.setLeftText("取消");
            dialog.setRightText("确定");
            dialog.show();
            dialog.setOnRightClickListener(v -> {
                dialog.dismiss();
                ARouter.getInstance()
                        .build("/main/webViewActivity")
                        .withString("url", WebUrls.joinAuditUrl)
                        .navigation();
            });
            return true;
        } else if (loginInfo != null && loginInfo.getApplyStatus() == 0) {
            // Review in progress: an information dialog with no navigation.
            TipDialog tipDialog = new TipDialog(context);
            tipDialog.setTitle("温馨提示");
            tipDialog.setContent("当前入驻资料正在审核中，请您耐心等待");
            tipDialog.setButtonText("确定");
            tipDialog.show();
            return true;
        } else {
            // Passes only when a login is cached with apply status 1. A null login, or a status
            // such as 3, blocks without any message.
            return loginInfo == null || loginInfo.getApplyStatus() != 1;
        }
    }

    /**
     * PAGE shows the full loading view before the request; other modes, such as JINGMO from
     * onHiddenChanged, only send the request.
     */
    public final void setPageState(BasePresenter.LoadMode loadMode) {
        if (loadMode == BasePresenter.LoadMode.PAGE) {
            pageLoadLayout.showLoading();
        }
        presenter.loadUserInfo(loadMode);
    }
}
