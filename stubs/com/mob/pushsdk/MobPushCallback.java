// Stand-in for MobPush's MobPushCallback (the SDK is not served).
package com.mob.pushsdk;

public interface MobPushCallback<T> {
    void onCallback(T data);
}
