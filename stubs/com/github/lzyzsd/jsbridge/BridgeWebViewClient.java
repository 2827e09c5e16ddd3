// Stand-in for JsBridge's BridgeWebViewClient (the library is not served): installs the page side
// of the bridge when a page has loaded and takes the page's messages (yy://message/<json>) out of
// the navigation.
package com.github.lzyzsd.jsbridge;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null || !url.startsWith("yy://")) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        if (url.startsWith("yy://message/")) {
            webView.handleMessage(Uri.decode(url.substring("yy://message/".length())));
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.onPageReady();
    }
}
