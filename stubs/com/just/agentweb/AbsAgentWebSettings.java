// Stand-in for AgentWeb's AbsAgentWebSettings (the library is not served): the WebView's settings
// for H5 pages (JavaScript, DOM storage), which subclasses adjust.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public abstract class AbsAgentWebSettings implements IAgentWebSettings {
    protected AgentWeb mAgentWeb;
    private WebSettings settings;

    @Override
    public IAgentWebSettings toSetting(WebView webView) {
        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        return this;
    }

    @Override
    public WebSettings getWebSettings() {
        return settings;
    }

    protected abstract void bindAgentWebSupport(AgentWeb agentWeb);
}
