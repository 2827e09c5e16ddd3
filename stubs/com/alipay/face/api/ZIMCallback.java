// Stand-in for Alipay face verification's ZIMCallback (the SDK is not served).
package com.alipay.face.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
