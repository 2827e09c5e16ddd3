// Stand-in for Alipay face verification's ZIMFacade (the SDK is not served; no face can be
// verified here): every verification answers "not verified" on the main thread.
package com.alipay.face.api;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class ZIMFacade {
    public void verify(String certifyId, boolean useMsgBox, HashMap<String, String> extParams, ZIMCallback callback) {
        ZIMResponse response = new ZIMResponse();
        response.code = 2006;
        response.reason = "not verified: face verification is not available";
        response.msg = response.reason;
        new Handler(Looper.getMainLooper()).post(() -> callback.response(response));
    }
}
