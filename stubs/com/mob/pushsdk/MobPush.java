// Stand-in for MobPush (the SDK is not served; there is no push service here): a registration id
// that stays the same for the process, and the app's receivers, which get no messages.
package com.mob.pushsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MobPush {
    private static final String REGISTRATION_ID = UUID.randomUUID().toString().replace("-", "");
    private static final List<MobPushReceiver> RECEIVERS = new ArrayList<>();

    /** Answers on the main thread. */
    public static void getRegistrationId(MobPushCallback<String> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onCallback(REGISTRATION_ID));
    }

    public static void addPushReceiver(MobPushReceiver receiver) {
        if (receiver != null && !RECEIVERS.contains(receiver)) {
            RECEIVERS.add(receiver);
        }
    }

    public static void removePushReceiver(MobPushReceiver receiver) {
        RECEIVERS.remove(receiver);
    }
}
