// Stand-in for JsBridge's BridgeWebView (the library is not served): a WebView with named native
// handlers the page calls, and calls into the page's handlers. The page side is the
// window.WebViewJavascriptBridge object (init, registerHandler, callHandler, send, and the
// 'WebViewJavascriptBridgeReady' event), installed by BridgeWebViewClient after each page load;
// messages are JSON {handlerName, data, callbackId} and answers {responseId, responseData}.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {
    static final String PAGE_SIDE = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var handlers={},callbacks={},uid=0,defaultHandler;"
            + "function send(m,cb){if(cb){m.callbackId='cb_'+(++uid);callbacks[m.callbackId]=cb;}"
            + "var f=document.createElement('iframe');f.style.display='none';"
            + "f.src='yy://message/'+encodeURIComponent(JSON.stringify(m));"
            + "document.documentElement.appendChild(f);setTimeout(function(){f.parentNode.removeChild(f);},0);}"
            + "window.WebViewJavascriptBridge={init:function(h){defaultHandler=h;},"
            + "registerHandler:function(n,h){handlers[n]=h;},"
            + "callHandler:function(n,d,cb){send({handlerName:n,data:d},cb);},"
            + "send:function(d,cb){send({data:d},cb);},"
            + "_handleMessageFromNative:function(s){var m=JSON.parse(s);"
            + "if(m.responseId){var c=callbacks[m.responseId];delete callbacks[m.responseId];if(c)c(m.responseData);return;}"
            + "var r=function(d){if(m.callbackId)send({responseId:m.callbackId,responseData:d});};"
            + "var h=m.handlerName?handlers[m.handlerName]:defaultHandler;if(h)h(m.data,r);}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    /** Messages to the page before its first load finished; null after. */
    private List<String> startupMessages = new ArrayList<>();
    private long uniqueId;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        Map<String, Object> message = new HashMap<>();
        message.put("handlerName", handlerName);
        message.put("data", data);
        if (callBack != null) {
            String id = "JAVA_CB_" + (++uniqueId);
            callbacks.put(id, callBack);
            message.put("callbackId", id);
        }
        dispatch(new JSONObject(message).toString());
    }

    /** The messages (JSON) waiting for the page's first load to finish; null once it has. */
    public List<String> getStartupMessage() {
        return startupMessages;
    }

    private void dispatch(String message) {
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(message) + ");", null);
        }
    }

    void onPageReady() {
        evaluateJavascript(PAGE_SIDE, null);
        List<String> pending = startupMessages;
        startupMessages = null;
        if (pending != null) {
            for (String message : pending) {
                dispatch(message);
            }
        }
    }

    /** A message from the page: an answer to callHandler, or a call of a registered handler. */
    void handleMessage(String json) {
        try {
            JSONObject message = new JSONObject(json);
            String responseId = message.optString("responseId");
            if (!responseId.isEmpty()) {
                CallBackFunction callBack = callbacks.remove(responseId);
                if (callBack != null) {
                    callBack.onCallBack(message.optString("responseData"));
                }
                return;
            }
            String callbackId = message.optString("callbackId");
            // A message with no handler name looks up the empty name and is dropped here, unlike
            // JsBridge, whose default handler takes such messages and answers them.
            BridgeHandler handler = handlers.get(message.optString("handlerName"));
            if (handler != null) {
                handler.handler(message.optString("data"), data -> {
                    if (!callbackId.isEmpty()) {
                        Map<String, Object> answer = new HashMap<>();
                        answer.put("responseId", callbackId);
                        answer.put("responseData", data);
                        dispatch(new JSONObject(answer).toString());
                    }
                });
            }
        } catch (JSONException e) {
            // not a bridge message
        }
    }
}
