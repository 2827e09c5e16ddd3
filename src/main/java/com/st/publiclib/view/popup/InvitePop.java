/*
 * A centered popup offering two invitation pages, one for technicians and one for customers.
 * Either choice closes the popup and opens the app's web screen. The page address carries the
 * cached login's session and secret as query parameters.
 */
package com.st.publiclib.view.popup;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lxj.xpopup.core.CenterPopupView;
import com.st.publiclib.R;
import com.st.publiclib.bean.response.home.LoginInfoBean;
import com.st.publiclib.databinding.PublicPopupInviteBinding;

import app.config.WebUrls;
import app.storage.AppCache;

/**
 * Invite a technician or a customer: each opens its invitation page for the logged-in account.
 */
public class InvitePop extends CenterPopupView {

    public InvitePop(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.public_popup_invite;
    }

    @Override
    protected void onCreate() {
        PublicPopupInviteBinding binding = PublicPopupInviteBinding.bind(getChildAt(0));
        binding.closeRl.setOnClickListener(v -> dismiss());
        binding.inviteTechLl.setOnClickListener(v -> openInvite(WebUrls.tecInviteUrl));
        binding.inviteUserLl.setOnClickListener(v -> openInvite(WebUrls.userInviteUrl));
    }

    /**
     * The base URL gets a query string appended, so it is expected to have none of its own.
     * getSession is called on the cached login info, so an account must be logged in; without one
     * this call fails.
     */
    private void openInvite(String url) {
        dismiss();
        LoginInfoBean loginInfo = AppCache.getInstance().getLoginInfo();
        ARouter.getInstance().build("/main/webActivity")
                .withString("url", url + "?session=" + loginInfo.getSession() + "&secret=" + loginInfo.getSecret())
                .navigation();
    }
}
