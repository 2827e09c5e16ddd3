/*
 * A bottom popup that shares the link described by a ShareBean to WeChat friends or WeChat
 * moments. Both buttons go through share, which dismisses the popup and fills one ShareSDK
 * parameter set from the bean. The same fields are sent for either platform, so mini program
 * fields are simply ignored when the share type does not use them. One static listener reports the
 * outcome. ShareImagePop uses it too.
 */
package com.st.publiclib.view.popup;

import android.content.Context;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.st.publiclib.R;
import com.st.publiclib.bean.custom.ShareBean;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Shares a link of the H5 page to WeChat friends or moments; shareType is ShareSDK's (a web page,
 * or a mini program named by userName). A completed share is posted under "appShare" for the page.
 */
public class SharePop extends BottomPopupView {
    private final ShareBean shareBean;
    private final int shareType;

    public SharePop(Context context, ShareBean shareBean, int shareType) {
        super(context);
        this.shareBean = shareBean;
        this.shareType = shareType;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.public_pop_share;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.wechatTv).setOnClickListener(v -> share(Wechat.NAME));
        findViewById(R.id.momentsTv).setOnClickListener(v -> share(WechatMoments.NAME));
        findViewById(R.id.cancelTv).setOnClickListener(v -> dismiss());
    }

    /**
     * Every field is copied whatever the share type, so the bean must hold the values that type
     * needs, and fields it does not need can stay unset.
     */
    private void share(String platformName) {
        dismiss();
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(shareType);
        params.setTitle(shareBean.getTitle());
        params.setText(shareBean.getText());
        params.setImageUrl(shareBean.getImageUrl());
        params.setUrl(shareBean.getUrl());
        // These three fields describe a mini program target (its user name, page path and program
        // type).
        params.setWxUserName(shareBean.getUserName());
        params.setWxPath(shareBean.getWxPath());
        params.setWxMiniProgramType(shareBean.getMiniProgramType());
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(shareListener);
        platform.share(params);
    }

    /**
     * Static and shared across popups, so it holds no reference to any one popup and stays valid
     * after dismiss.
     */
    static final PlatformActionListener shareListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
            // Success shows a short toast and then posts "appShare" on BusUtils with no payload.
            ToastUtils.showShort("分享成功");
            BusUtils.post("appShare");
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            // A failure shows a toast only and posts nothing.
            ToastUtils.showShort("分享失败");
        }

        // A cancelled share shows and posts nothing.
        @Override
        public void onCancel(Platform platform, int action) {
        }
    };
}
