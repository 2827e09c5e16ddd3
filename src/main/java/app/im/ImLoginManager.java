/*
 * Wraps the Tencent IM SDK in a lazily created singleton that logs in with cached or supplied
 * credentials, logs out, reads the unread total and reports the offline push token. setPushToken
 * stores the token and reportOfflinePushToken sends it. The two explicit login methods call
 * reportOfflinePushToken after a successful login, but autoLogin does not. Login outcomes reach
 * callers through ImLoginCallback, except for a failure while the device is offline, where only a
 * toast is shown.
 */
package app.im;

import android.content.Context;

import app.config.OfflinePushConfig;
import app.storage.AppCache;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.st.publiclib.bean.response.common.ImMessageBean;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

public class ImLoginManager {

    private static ImLoginManager instance;

    /**
     * Kept until the next report, so it must be set before a login completes for that login to
     * send it.
     */
    private String pushToken;

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    /**
     * Double-checked creation: the lock is taken only while the instance is still null.
     */
    public static ImLoginManager getInstance() {
        if (instance == null) {
            synchronized (ImLoginManager.class) {
                if (instance == null) {
                    instance = new ImLoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * Ends in one of three ways: failure when there is no cached IM data, success when the SDK
     * already has a login user, or the result of a new SDK login with the cached user ID and
     * signature.
     */
    public void autoLogin(Context context, ImLoginCallback callback) {
        ImMessageBean imMessageBean = AppCache.getInstance().getImMessage();
        // Fails at once when ObjectUtils.isNotEmpty rejects the cached IM data, without calling the SDK.
        if (!ObjectUtils.isNotEmpty(imMessageBean)) {
            callback.onFailure();
            return;
        }

        String loginUser = V2TIMManager.getInstance().getLoginUser();

        // While StringUtils.isEmpty accepts the current login user, a login is attempted. Otherwise it reports
        // success without logging in again.
        if (!StringUtils.isEmpty(loginUser)) {
            callback.onSuccess();
            return;
        }

        V2TIMManager.getInstance().login(imMessageBean.getUserId(), imMessageBean.getImSig(), new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                // An offline failure shows a toast and returns without calling the callback, so
                // the caller hears nothing in that case.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("网络连接失败");
                    return;
                }
                callback.onFailure();
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
        });
    }

    public int getUnreadCount() {
        return ConversationManagerKit.getInstance().getUnreadTotal();
    }

    /**
     * Fire-and-forget login: failures are only logged, and success starts the push token report.
     */
    public void login(String imUserId, String imSign) {
        V2TIMManager.getInstance().login(imUserId, imSign, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.i("登录IM失败:code=" + code + ",desc=" + desc);
            }

            @Override
            public void onSuccess() {
                LogUtils.i("登录IM成功");
                reportOfflinePushToken();
            }
        });
    }

    /**
     * Same as login, but also forwards the result; on success the token report is started before
     * the caller is told.
     */
    public void loginWithCallback(String imUserId, String imSign, ImLoginCallback callback) {
        V2TIMManager.getInstance().login(imUserId, imSign, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.i("登录IM失败:code=" + code + ",desc=" + desc);
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("网络连接失败");
                    return;
                }
                callback.onFailure();
            }

            @Override
            public void onSuccess() {
                LogUtils.i("登录IM成功");
                reportOfflinePushToken();
                callback.onSuccess();

            }
        });
    }

    /**
     * Logout failures are ignored; only success posts the BusUtils event tagged "6004" with value
     * 0 for its subscribers.
     */
    public void logout() {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
                BusUtils.post("6004", 0);
            }
        });

    }

    public void reportOfflinePushToken() {
        // Does nothing while ObjectUtils.isEmpty holds for the token. If the token arrives after login, call this
        // again.
        if (ObjectUtils.isEmpty(pushToken)) {
            return;
        }

        V2TIMOfflinePushConfig config;

        // The first matching RomUtils check wins, so this order decides the ID when several match. If
        // none match, a null config is still passed to the SDK.
        if (RomUtils.isHuawei()) {
            config = new V2TIMOfflinePushConfig(OfflinePushConfig.huaweiBusinessId, pushToken);
        } else if (RomUtils.isXiaomi()) {
            config = new V2TIMOfflinePushConfig(OfflinePushConfig.xiaomiBusinessId, pushToken);
        } else if (RomUtils.isMeizu()) {
            config = new V2TIMOfflinePushConfig(OfflinePushConfig.meizuBusinessId, pushToken);
        } else if (RomUtils.isVivo()) {
            config = new V2TIMOfflinePushConfig(OfflinePushConfig.vivoBusinessId, pushToken);
        } else if (RomUtils.isOppo()) {
            config = new V2TIMOfflinePushConfig(OfflinePushConfig.oppoBusinessId, pushToken);
        } else {
            config = null;
        }

        // The SDK result is only logged, so callers of this method are not told whether the report
        // succeeded.
        V2TIMManager.getOfflinePushManager().setOfflinePushConfig(config, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.i("上报证书失败:code=" + code + ";desc=" + desc);
            }

            @Override
            public void onSuccess() {
                LogUtils.i("上报证书成功");
            }
        });
    }

    /**
     * Result listener for autoLogin and loginWithCallback: each attempt calls at most one of its
     * methods, and none when a login error occurs while offline.
     */
    public interface ImLoginCallback {
        void onSuccess();

        void onFailure();
    }
}
