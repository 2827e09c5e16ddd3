/*
 * Pairs a page URL with the JsBridge callback that should receive the result for it.
 */
package com.st.publiclib.bean.response.mine;

import com.github.lzyzsd.jsbridge.CallBackFunction;

public class WebFunctionBean {
    public String url;
    /**
     * Answering through this callback sends data back to the JavaScript side that made the bridge
     * call.
     */
    public CallBackFunction function;
}
