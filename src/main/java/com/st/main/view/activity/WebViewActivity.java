/*
 * Loads an H5 page (from the route or, in initView, from a push payload) in AgentWeb and acts as
 * the native side for requests raised by the page. The bus methods receive page events such as
 * payment results, sharing, address choice, chat, proxied HTTP calls, face verification and image
 * upload, and either answer through CommonWebView's send methods or hand the work to the injected
 * WebPresenter. The presenter reports back through the WebViewContract callbacks, which wrap
 * results with a status field and, where flagged, decrypt them with AesUtils and
 * AppConstants.signKey. Image upload runs bus8, then the picker, then onActivityResult, then
 * uploadSelectedMedia.
 */
package com.st.main.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.config.ApiUrls;
import app.config.AppConstants;
import app.base.network.ActivityComponent;
import app.storage.AppCache;
import app.util.AesUtils;
import com.app.core.util.MediaPicker;
import app.im.ImLoginManager;
import app.oss.OssUploader;
import com.app.core.view.dialog.ProgressDialog;
import app.api.MainComponentImpl;
import app.presenter.WebPresenter;
import app.ui.contract.WebViewContract;
import com.st.ui.widget.dialog.loading.LoadingDialog;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alipay.face.api.ZIMCallback;
import com.alipay.face.api.ZIMFacadeBuilder;
import com.alipay.face.api.ZIMResponse;
import com.allen.library.shape.ShapeTextView;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.st.main.R;
import com.st.main.databinding.MainActivityWebviewBinding;
import com.st.publiclib.base.BaseActivity;
import com.st.publiclib.bean.custom.ServiceAddressBean;
import com.st.publiclib.bean.response.common.AppUploadBean;
import com.st.publiclib.bean.response.common.ImMessageBean;
import com.st.publiclib.bean.response.common.ImTechMessageBean;
import com.st.publiclib.bean.response.common.VerifyTokenBean;
import com.st.publiclib.bean.response.home.PushBean;
import com.st.publiclib.bean.response.mine.WebHttpInfoBean;
import com.st.publiclib.bean.response.mine.WebResultBean;
import com.st.publiclib.widget.webview.CommonWebView;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @description: 通用h5容器
 */

@Route(path = "/main/webViewActivity")
public class WebViewActivity extends BaseActivity<MainActivityWebviewBinding> implements WebViewContract {

    public CommonWebView webView;
    public AgentWeb agentWeb;
    /**
     * Injected by MainComponentImpl in setupActivityComponent and attached right after; every bus
     * method that calls it relies on that having happened.
     */
    public WebPresenter presenter;
    @Autowired
    public String url;
    /**
     * Set by bus8 and read by uploadSelectedMedia, so it must hold the upload credentials before a
     * picker result arrives.
     */
    public AppUploadBean uploadBean;
    public ProgressDialog progressDialog;//上传头像进度条对话框
    /**
     * First item of the latest picker result; uploadSelectedMedia wraps it in a one-element list.
     */
    public LocalMedia media;

    @Override
    public void setupActivityComponent(ActivityComponent activityComponent) {
        MainComponentImpl.builder()
                .appModule(activityComponent)
                .build()
                .injectWebViewActivity(this);
        // Attach must follow injection, since presenter is null until injectWebViewActivity fills
        // it.
        presenter.attach(this, this);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        try {
            // May replace url before go(url) below; anything it throws is swallowed, leaving the
            // routed url.
            parsePushIntent(getIntent());
        } catch (Exception e) {

        }
        // Created before the builder so that createWebViewClient hands a non-null view to
        // BridgeWebViewClient.
        webView = new CommonWebView(this);
        // 创建一个自定义布局
        View webviewErrorLayout = View.inflate(this, com.st.publiclib.R.layout.public_webview_error, null);
        ShapeTextView againLoadingTv = webviewErrorLayout.findViewById(com.st.publiclib.R.id.againLoadingTv);
        // The retry button on the custom error layout reloads the current page.
        againLoadingTv.setOnClickListener(this::onReloadClick);

        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.b, -1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(ColorUtils.getColor(R.color.transparent), ConvertUtils.dp2px(0.0F))
                .setAgentWebWebSettings(createWebSettings())
                .setWebViewClient(createWebViewClient())
                .setWebChromeClient(chromeClient)
                .setWebView(webView)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(webviewErrorLayout) // 设置自定义布局
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    public MainActivityWebviewBinding inflateBinding() {
        return MainActivityWebviewBinding.inflate(getLayoutInflater());
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //支付结果
        Uri data = intent.getData();
        if (data != null) {
            String payCode = data.getQueryParameter("payCode");
            if ("2".equals(payCode)) {
                webView.sendPaymentSuccess();
            } else {
                webView.sendPaymentFailure("payCode:" + payCode);
            }
        }
    }

    public void bus1(String data) {
        // Only the exact string "success=1" counts as success; any other text is passed to the
        // page as the failure reason.
        if (data.equals("success=1")) {
            webView.sendPaymentSuccess();
        } else {
            webView.sendPaymentFailure(data);
        }
    }

    public void bus2() {
        webView.sendAppShareResult();
    }


    public void bus3(ServiceAddressBean addressBean) {
        webView.sendChosenAddress(addressBean);
    }

    public void bus4(String chatTarget) {
        System.out.println("===1111===");
        //判断IM是否登录，若没有登录则重新获取登录标识，获取成功后在登录再查看当前数据接口
        if (StringUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())) {
            System.out.println("===2222===");
            presenter.loadChatSig(chatTarget);
        } else {
            System.out.println("===33333===");
            openImPage(chatTarget);
        }
    }

    /**
     * 打开聊天页面
     */
    public final void openImPage(String chatTarget) {
        // An empty target or the literal "{}" opens the message list; otherwise the JSON must
        // parse to a bean with an imUserId, or nothing opens. For example
        // {"imUserId":"42","imUserName":"A"} opens a one-to-one chat with id "42".
        if (!TextUtils.isEmpty(chatTarget)) {
            if (chatTarget.equals("{}")) {
                ARouter.getInstance().build("/main/onLineMessageActivity")
                        .navigation();
            } else {
                ImTechMessageBean imTechMessageBean = GsonUtils.fromJson(chatTarget, ImTechMessageBean.class);
                if (imTechMessageBean != null && !TextUtils.isEmpty(imTechMessageBean.getImUserId())) {
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                    // The empty-string concatenation turns the id into a String.
                    chatInfo.setId("" + imTechMessageBean.getImUserId());
                    chatInfo.setChatName(imTechMessageBean.getImUserName());
                    ARouter.getInstance().build("/main/chatActivity")
                            .withSerializable("chatInfo",
                                    chatInfo)
                            .navigation();
                }
            }
        } else {
            ARouter.getInstance().build("/main/onLineMessageActivity")
                    .navigation();
        }
    }


    public void bus5(WebHttpInfoBean webHttpInfoBean) {
        // methodType 1 selects POST and any other value GET; a missing bean or url is answered at
        // once with code 9999, status "NO" and an empty url.
        if (webHttpInfoBean != null && !ObjectUtils.isEmpty(webHttpInfoBean.getUrl())) {
            if (webHttpInfoBean.getMethodType() == 1) {
                presenter.requestPost(webHttpInfoBean);
            } else {
                presenter.requestGet(webHttpInfoBean);
            }
        } else {
            WebResultBean resultBean = new WebResultBean();
            resultBean.setCode(9999);
            resultBean.setStatus("NO");
            resultBean.setMsg("未获取到url");
            webView.handleBasicRequestResponse(GsonUtils.toJson(resultBean), "");
        }
    }

    public void bus7() {
        // Style 1 loading dialog kept in the inherited dialog field; startFaceVerify dismisses it
        // once the token arrives.
        LoadingDialog.Builder builder = new LoadingDialog.Builder(context);
        builder.setStyle(1);
        dialog = builder.create();
        dialog.show();

        presenter.requestRpcToken();
    }

    public void bus8(AppUploadBean bean) {
        // Upload credentials are stored first because the picker result comes back later through
        // onActivityResult.
        this.uploadBean = bean;
        MediaPicker.getInstance().openPicker(context, true);
    }

    @Override
    public void onWebHttpResult(String result, WebHttpInfoBean webHttpInfoBean) {
        // With needEncryption "YES", the data field is decrypted before forwarding; in both
        // branches status is set to "YES", marking that the server answered, and the page gets the
        // JSON with the request url.
        if (webHttpInfoBean != null && webHttpInfoBean.getNeedEncryption().equals("YES")) {
            WebResultBean resultBean = GsonUtils.fromJson(result, WebResultBean.class);
            if (!ObjectUtils.isEmpty(resultBean.getData())) {
                resultBean.setData(AesUtils.decrypt(AppConstants.signKey, resultBean.getData()));
            }
            resultBean.setStatus("YES");
            webView.handleBasicRequestResponse(GsonUtils.toJson(resultBean), webHttpInfoBean.getUrl());
        } else {
            WebResultBean resultBean = GsonUtils.fromJson(result, WebResultBean.class);
            resultBean.setStatus("YES");
            webView.handleBasicRequestResponse(GsonUtils.toJson(resultBean), webHttpInfoBean.getUrl());
        }
    }

    @Override
    public void onMapResult(Map result, WebHttpInfoBean webHttpInfoBean) {
        // The presenter's map is changed in place to carry status "YES" before being serialized
        // for the page; onDataResult does the same.
        result.put("status", "YES");
        webView.handleBasicRequestResponse(GsonUtils.toJson(result), webHttpInfoBean.getUrl());
    }

    @Override
    public void onRequestError() {
        // Failures report code 200 with status "NO"; the message depends on connectivity
        // (connected gives "retry later", offline gives "check network settings"), and the url is
        // empty.
        WebResultBean resultBean = new WebResultBean();
        resultBean.setCode(200);
        resultBean.setStatus("NO");
        resultBean.setMsg(NetworkUtils.isConnected() ? "网络异常，请稍后重试" : "网络不太顺畅，请检查网络设置");
        webView.handleBasicRequestResponse(GsonUtils.toJson(resultBean), "");
    }

    @Override
    public void onDataResult(Map data, WebHttpInfoBean webHttpInfoBean) {
        data.put("status", "YES");
        webView.handleBasicRequestResponse(GsonUtils.toJson(data), webHttpInfoBean.getUrl());
    }

    @Override
    public void onImSigResult(String result, String chatTarget) {
        System.out.println("RsaKeysUtil.aesDecrypt(CommonConstant.AES_KEY, value=IM=>>");
        // The result is decrypted, parsed and cached before the IM login; if no signature is
        // present, nothing further happens and the chat is not opened.
        ImMessageBean imMessageBean = GsonUtils.fromJson(AesUtils.decrypt(AppConstants.signKey, result), ImMessageBean.class);
        if (imMessageBean != null && !TextUtils.isEmpty(imMessageBean.getImSig())) {
            AppCache.getInstance().setImMessage(imMessageBean);
            // IM登录成功后打开聊天页面
            ImLoginManager.getInstance().loginWithCallback(imMessageBean.getUserId(), imMessageBean.getImSig(), new ImLoginManager.ImLoginCallback() {
                @Override
                public void onSuccess() {
                    openImPage(chatTarget);
                }

                @Override
                public void onFailure() {
                    ToastUtils.showLong("IM登录失败");
                }
            });
        }
    }

    /*
     * 以下是原生功能需要用到的方法*****************************
     * */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code returning RESULT_OK is treated as a picker result; only the first
        // selected item is uploaded, and an empty selection does nothing.
        if (resultCode == RESULT_OK) {
            //返回多张照片路径
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            if (images.size() > 0) {
                media = images.get(0);
                uploadSelectedMedia();
            }
        }
    }

    /*
     * 上传所选图片到阿里oss
     * */
    public final void uploadSelectedMedia() {
        // A new dialog per upload; it is shown lazily by the first progress callback rather than
        // here.
        progressDialog = new ProgressDialog(context);
        List<LocalMedia> localMedias = new ArrayList<>();
        localMedias.add(media);
        // Path, STS token, key pair, endpoint and bucket all come from the bean supplied by bus8.
        OssUploader ossUploader = new OssUploader(context,
                uploadBean.getPath(), uploadBean.getSecurityToken(), uploadBean.getAccessKeyId(),
                uploadBean.getAccessKeySecret(), uploadBean.getEndpoint(), uploadBean.getBucketName());
        ossUploader.initialize();
        ossUploader.upload(localMedias, new OssUploader.UploadCallback() {
            @Override
            public void onUploadComplete(Map<String, String> result) {

            }

            @Override
            public void onResult(String result, String appRequestPath, String bucketName) {
                // The dialog is dismissed whatever the result; the page is told only when a
                // non-empty result came back.
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                if (!TextUtils.isEmpty(result)) {
                    webView.sendUploadAvatarResult(result);
                }
            }

            @Override
            public void onProgress(int progress) {
                if (progressDialog != null) {
                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                    progressDialog.setProgress(progress);
                    // Reaching 100 dismisses the dialog before onResult arrives.
                    if (progressDialog.isShowing() && progress == 100) {
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onError(ClientException clientException, ServiceException serviceException) {
                // Errors only close the dialog; the page receives no upload result.
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        });
    }

    @Override
    public void startFaceVerify(String encryptedVerifyToken) {
        // Closes the loading dialog shown by bus7.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        String verifyTokenJson = AesUtils.decrypt(AppConstants.signKey, encryptedVerifyToken);
        VerifyTokenBean verifyTokenBean = GsonUtils.fromJson(verifyTokenJson, VerifyTokenBean.class);
        // A token without a certifyId ends the flow silently; the page gets no result.
        if (TextUtils.isEmpty(verifyTokenBean.getCertifyId())) {
            return;
        }
        // certifyId 为初始化SDK成功后的certifyId
        // toScan 可选参数是否在初始化成功后立刻进入刷脸页面,默认为true （立即进入刷脸）
        // zimVerifyListener 刷脸结果监听器（必须）
        ZIMFacadeBuilder.create(this).verify(verifyTokenBean.getCertifyId(), true, null, new ZIMCallback() {
            @Override
            public boolean response(ZIMResponse response) {
                //状态值返回ZIMCallbackStatus.SUCCESS
                if (1000 == response.code) {
                    webView.sendAliRealPersonResult(verifyTokenBean.getCertifyId());
                } else {
                    webView.sendAliRealPersonResult("0");
                }
                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        // Web lifecycle destroy runs after super, while resume and pause run before super.
        super.onDestroy();
        agentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    /**
     * Default chrome client with no overrides; the title bar is not updated from page titles here.
     */
    public WebChromeClient chromeClient = new WebChromeClient() {
    };

    /**
     * Same defaults as AgentWeb plus wide viewport, overview mode and zoom support, without a text
     * zoom setting.
     */
    public IAgentWebSettings createWebSettings() {
        return new AbsAgentWebSettings() {

            @Override
            public void bindAgentWebSupport(AgentWeb agentWeb) {
                this.mAgentWeb = agentWeb;
            }

            @Override
            public IAgentWebSettings toSetting(WebView webView) {
                IAgentWebSettings iAgentWebSettings = super.toSetting(webView);
                iAgentWebSettings.getWebSettings().setUseWideViewPort(true);
                iAgentWebSettings.getWebSettings().setLoadWithOverviewMode(true);
                iAgentWebSettings.getWebSettings().setSupportZoom(true);//设置可缩放
                webView.setLayerType(View.LAYER_TYPE_NONE, null);
                return iAgentWebSettings;
            }
        };
    }

    /**
     * The JsBridge client gets the first chance at every navigation and is told when pages finish;
     * only the request overload falls back to AgentWeb's handling for URLs the bridge does not
     * claim.
     */
    public final WebViewClient createWebViewClient() {
        return new WebViewClient() {
            BridgeWebViewClient bridgeClient = new BridgeWebViewClient(webView);

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                bridgeClient.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The string overload returns the bridge client's answer alone, with no fallback.
                return bridgeClient.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (bridgeClient.shouldOverrideUrlLoading(view, request.getUrl().toString()))
                    return true;
                return super.shouldOverrideUrlLoading(view, request);
            }
        };
    }

    private void onReloadClick(View v) {
        agentWeb.getWebCreator().getWebView().reload();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through web history while possible; on the first page the default handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (agentWeb.getWebCreator().getWebView().canGoBack()) {
                agentWeb.getWebCreator().getWebView().goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 解析推送的信息
     */
    public final void parsePushIntent(Intent intent) {
        // Any extras bundle with at least one key is read as a push, taking pushData as a JSON
        // string and setting url to the H5 host plus its jumpUrl; initView catches whatever this
        // throws, so url stays as routed.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }
            Set<String> keys = bundle.keySet();
            if (keys != null && !keys.isEmpty()) {
                PushBean pushBean = GsonUtils.fromJson((String) bundle.getSerializable("pushData"), PushBean.class);
                url = ApiUrls.getH5Host() + pushBean.getJumpUrl();
            }
        }
    }

}
