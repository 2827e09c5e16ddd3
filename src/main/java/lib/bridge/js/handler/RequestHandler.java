package lib.bridge.js.handler;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * A handler of the page's calls: jsbridge's BridgeHandler, handing on its callback as a
 * ResponseCallback.
 */
public interface RequestHandler extends BridgeHandler {

    void handle(String data, ResponseCallback function);

    @Override
    default void handler(String data, CallBackFunction function) {
        handle(data, function instanceof ResponseCallback ? (ResponseCallback) function : result -> function.onCallBack(result));
    }
}
