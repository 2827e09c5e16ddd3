// Stand-in for Tencent IM's V2TIMOfflinePushConfig (the served SDK needs native code): the
// vendor push certificate id and the device's push token.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushConfig {
    public final long businessID;
    public final String token;

    public V2TIMOfflinePushConfig(long businessID, String token) {
        this.businessID = businessID;
        this.token = token;
    }
}
