/*
 * Holds one MobPush receiver, reached through the shared instance. Of its callbacks, only a tapped
 * notification does anything: it opens the web view route with the message extras serialized to
 * JSON under "pushData". Custom messages, received notifications and tag or alias results are
 * ignored.
 */
package com.app.common.util;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;

/**
 * The app's push receiver: a tapped notification opens its H5 page, its extras (jumpUrl) going to
 * the web view as "pushData".
 */
public class PushHolder {
    private static final PushHolder instance = new PushHolder();

    /**
     * Callbacks arrive from the push SDK once this receiver is added to it.
     */
    public final MobPushReceiver receiver = new MobPushReceiver() {
        @Override
        public void onCustomMessageReceive(Context context, MobPushCustomMessage message) {
        }

        @Override
        public void onNotifyMessageReceive(Context context, MobPushNotifyMessage message) {
        }

        @Override
        public void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage message) {
            // The whole extras map is handed over as one JSON object string, not just a single key
            // from it.
            ARouter.getInstance().build("/main/webViewActivity")
                    .withString("pushData", GsonUtils.toJson(message.getExtrasMap()))
                    .navigation();
        }

        @Override
        public void onTagsCallback(Context context, String[] tags, int operation, int errorCode) {
        }

        @Override
        public void onAliasCallback(Context context, String alias, int operation, int errorCode) {
        }
    };

    public static PushHolder getInstance() {
        return instance;
    }
}
