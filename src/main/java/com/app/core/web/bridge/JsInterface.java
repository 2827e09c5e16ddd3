package com.app.core.web.bridge;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.st.main.view.activity.WebActivity;

/**
 * The object the H5 pages of WebActivity reach as window.obj.
 */
public class JsInterface {
    private final Context context;

    public JsInterface(Context context) {
        this.context = context;
    }

    /** A file of the page (base64) to save; it is saved on the main thread. */
    @JavascriptInterface
    public void downloadHandi(String content) {
        WebActivity activity = (WebActivity) context;
        activity.runOnUiThread(() -> activity.bus2(content));
    }
}
