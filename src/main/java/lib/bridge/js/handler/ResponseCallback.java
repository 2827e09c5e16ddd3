package lib.bridge.js.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * The answer to a call between the page and the app: jsbridge's CallBackFunction under the name
 * the web view code uses.
 */
public interface ResponseCallback extends CallBackFunction {

    void callBack(String data);

    @Override
    default void onCallBack(String data) {
        callBack(data);
    }
}
