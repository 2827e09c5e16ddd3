/*
 * Shows a web page from the routed url in an AgentWeb container built around a CommonWebView, and
 * exposes a native object named "obj" to the page's JavaScript. initView creates the view, builds
 * the container with custom settings, a bridge-aware client and a title-tracking chrome client,
 * then loads url. The WebView is created before createWebViewClient runs, because the bridge
 * client captures the webView field when it is built. Lifecycle callbacks and the back action are
 * forwarded to AgentWeb, so web history is unwound before the activity closes.
 */
package com.st.main.view.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.app.common.util.FileUtil;
import app.config.WebUrls;
import app.base.network.ActivityComponent;
import app.storage.AppCache;
import com.app.core.web.bridge.JsInterface;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.st.main.R;
import com.st.main.databinding.MainActivityWebBinding;
import com.st.publiclib.base.BaseActivity;
import com.st.publiclib.widget.webview.CommonWebView;

/**
 * @description: 通用h5容器
 */
@Route(path = "/main/webActivity")
public class WebActivity extends BaseActivity<MainActivityWebBinding> {

    /**
     * Assigned in initView before the AgentWeb builder calls createWebViewClient; a null here
     * would reach the bridge client.
     */
    public CommonWebView webView;
    public AgentWeb agentWeb;

    @Autowired
    public String url;
    @Autowired
    public String title;
    @Autowired
    public int textZoom = 90;
    /**
     * Cleared by the first received title only; every later title shows binding.b, so the close
     * control appears once a second page title arrives.
     */
    public boolean titleFlag = true;

    @Override
    public void setupActivityComponent(ActivityComponent activityComponent) {

    }

    @Override
    public void setListener() {
        binding.b.setOnClickListener(this::closeActivity);
        // binding.d is visible only for the title "福利转盘". It opens another instance of this route
        // with a sign-in page whose query carries the login session and secret; when not logged in
        // the tap does nothing.
        binding.d.setOnClickListener(view -> {
            if(AppCache.getInstance().isLoggedIn()) {
                ARouter.getInstance().build("/main/webActivity")
                        .withString("title", "签到活动")
                        .withString("url", WebUrls.POINT_URL+"?session=" + AppCache.getInstance().getLoginInfo().getSession()+"&secret="+AppCache.getInstance().getLoginInfo().getSecret())
                        .navigation();
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must come before the builder below, since createWebViewClient passes this field to
        // BridgeWebViewClient.
        webView = new CommonWebView(this);
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.c, -1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(ColorUtils.getColor(R.color.transparent), ConvertUtils.dp2px(0.0F))
                .setAgentWebWebSettings(createWebSettings())
                .setWebViewClient(createWebViewClient())
                .setWebChromeClient(chromeClient)
                .setWebView(webView)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(R.layout.public_base, -1)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(url);

        // Registered after go(url) has started loading; pages reach it through the JavaScript name
        // "obj".
        agentWeb.getJsInterfaceHolder().addJavaObject("obj", new JsInterface(context));

        if ("福利转盘".equals(title)) {
            binding.d.setVisibility(View.VISIBLE);
        } else {
            binding.d.setVisibility(View.GONE);
        }
    }

    @Override
    public MainActivityWebBinding inflateBinding() {
        return MainActivityWebBinding.inflate(getLayoutInflater());
    }

    private void closeActivity(View v) {
        this.finish();
    }

    @Override
    public void onBackClick() {
        // back() returns true when AgentWeb consumed the press by moving back in web history; only
        // otherwise is the activity finished.
        boolean result = agentWeb.back();
        if (!result) {//是否没有拦截事件
            finish();
        }
    }

    @Override
    public void onResume() {
        // The web lifecycle is resumed and paused before super, but destroyed after
        // super.onDestroy.
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        agentWeb.getWebLifeCycle().onDestroy();
    }

    public WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String titleStr) {
            super.onReceivedTitle(view, titleStr);
            // A non-empty routed title always wins; the page's own title is shown only when none
            // was passed.
            if (StringUtils.isEmpty(title)) {
                titleBar.setTitle(titleStr);
            } else {
                titleBar.setTitle(title);
            }
            if (titleFlag) {
                titleFlag = false;
            } else {
                binding.b.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Starts from AgentWeb's defaults and adds wide viewport, overview mode, zoom support and the
     * textZoom percentage; bindAgentWebSupport keeps the AgentWeb reference the base class uses.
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
                iAgentWebSettings.getWebSettings().setTextZoom(textZoom);
                // Drops any hardware or software layer on the view after settings are applied.
                webView.setLayerType(View.LAYER_TYPE_NONE, null);
                return iAgentWebSettings;
            }
        };
    }

    /**
     * Forwards page-finished events to the JsBridge client and lets it claim navigations first;
     * URLs it does not claim fall through to AgentWeb's default handling in the request overload.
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
                // The string overload returns only the bridge client's answer, with no AgentWeb
                // fallback.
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

    /**
     * Decodes content with FileUtil.decode, turns the bytes into a bitmap and saves it, but only
     * when this package holds external write permission; otherwise a toast asks the user to grant
     * it.
     */
    public void bus2(String content) {
        boolean canWrite = (getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED);
        if (canWrite) {
            FileUtil.saveFile(context, ConvertUtils.bytes2Bitmap(FileUtil.decode(content)));
        } else {
            ToastUtils.showShort("读写权限未打开，请先打开关联权限再保存");
        }
    }
}
