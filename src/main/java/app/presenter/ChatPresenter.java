/*
 * Builds encrypted chat-related requests and relays their String results to a ChatView:
 * checkCanChat asks whether two users may chat, and loadUserPhone asks for the phone tied to an
 * order. Each call turns a small map into JSON, encrypts it with AesUtils and
 * AppConstants.signKey, wraps it as ReqEncryptData and subscribes through transformBase.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.config.AppConstants;
import app.mvp.base.BasePresenter;
import app.storage.AppCache;
import app.ui.contract.ChatView;
import app.util.AesUtils;
import app.util.UserUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ChatPresenter extends BasePresenter<ChatView> {
    /**
     * Set by ChatPresenterInjector; every request method dereferences it, so injection must happen
     * before the first call.
     */
    public ApiService apiService;

    public void checkCanChat(String destId) {
        Map<String, Object> map = new HashMap<>();
        // myUserId is sent only when login info is cached; when logged out the payload holds just
        // oppositeUserId, e.g. {"oppositeUserId":"42"}.
        if (ObjectUtils.isNotEmpty(AppCache.getInstance().getLoginInfo())) {
            map.put("myUserId", UserUtils.getUserId());
        }
        map.put("oppositeUserId", destId);
        JSONObject jsonObject = new JSONObject(map);
        String encipherText = AesUtils.encrypt(AppConstants.signKey,jsonObject.toString());
        // An empty result from encrypt stops here: no request is sent and the view gets no
        // callback.
        if (TextUtils.isEmpty(encipherText)) {
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("ReqEncryptData", encipherText);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(requestMap));
        // Errors here use JINGMO mode, while loadUserPhone uses DIALOG.
        apiService.canChat(body).compose(transformBase()).subscribe(
                string -> onCanChatLoaded(string), errorConsumer(LoadMode.JINGMO)
        );
    }

    public void loadUserPhone(int orderId) {
        Map<String, Integer> map = new HashMap<>();
        map.put("id", orderId);
        String temp = GsonUtils.toJson(map);
        String encipherText = AesUtils.encrypt(AppConstants.signKey,temp);
        if (TextUtils.isEmpty(encipherText)) {
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("ReqEncryptData", encipherText);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(requestMap));
        apiService.getUserPhone(body).compose(transformBase()).subscribe(
                string -> onUserPhoneLoaded(string), errorConsumer(LoadMode.DIALOG)
        );
    }


    private void onCanChatLoaded(String result) throws Exception {
        getView().onCanChatLoaded(result);
    }

    private void onUserPhoneLoaded(String result) throws Exception {
        getView().onCallPhone(result);
    }
}
