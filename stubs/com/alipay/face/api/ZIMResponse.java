// Stand-in for Alipay face verification's ZIMResponse (the SDK is not served): code 1000 means
// verified, any other code not.
package com.alipay.face.api;

public class ZIMResponse {
    public int code;
    public String reason;
    public String msg;
}
