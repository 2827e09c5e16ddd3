// Stand-in for Tencent IM's V2TIMOfflinePushManager (the served SDK needs native code): there is
// no offline push here, so a config is only checked: it needs a logged-in user.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushManager {

    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        if (config == null || V2TIMManager.getInstance().getLoginUser() == null) {
            V2TIMManager.post(() -> callback.onError(6017, config == null ? "invalid parameters" : "not logged in"));
        } else {
            V2TIMManager.post(callback::onSuccess);
        }
    }
}
