// Stand-in for AgentWeb's WebCreator (the library is not served).
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {
    WebView getWebView();
}
