/*
 * Sends the encrypted version-check and login requests for a LoginView and forwards each String
 * result to the matching view callback. Both methods build a map and serialise it with JSONObject.
 * They encrypt it with AppConstants.signKey, wrap it as ReqEncryptData and subscribe through
 * transformBase. An empty ciphertext ends the call with no request.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.config.AppConstants;
import app.mvp.base.BasePresenter;
import app.ui.contract.LoginView;
import app.util.AesUtils;
import app.util.CryptoUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class LoginPresenter extends BasePresenter<LoginView> {
    public ApiService apiService;

    /**
     * Reports the platform code and the integer version code; the answer goes to onVersionLoaded,
     * and errors use JINGMO mode.
     */
    public void checkAppVersion() {
        Map<String, Object> map = new HashMap<>();
        map.put("os", AppConstants.sourceCode);
        map.put("verNum", AppUtils.getAppVersionCode());
        JSONObject jsonObject = new JSONObject(map);
        String encipherText = AesUtils.encrypt(AppConstants.signKey,jsonObject.toString());
        if (TextUtils.isEmpty(encipherText)) {
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("ReqEncryptData", encipherText);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(requestMap));
        apiService.getAppVersion(body).compose(transformBase()).subscribe(
                versionString -> onVersionLoaded(versionString), errorConsumer(LoadMode.JINGMO)
        );
    }

    public void login(String phone, String password, String registrationId) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("zone", "0086");
        // pushId is left out when the registration id is null or empty, so a login without it
        // still proceeds.
        if (!TextUtils.isEmpty(registrationId)) {
            map.put("pushId", registrationId);
        }
        map.put("os", AppConstants.sourceCode);
        map.put("appVer", AppUtils.getAppVersionName());
        map.put("devCode", DeviceUtils.getAndroidID());
        // devName joins manufacturer and model with an underscore, e.g. manufacturer A and model B
        // give A_B.
        map.put("devName", DeviceUtils.getManufacturer() + "_" + DeviceUtils.getModel());
        map.put("osVer", DeviceUtils.getSDKVersionName());
        // 密码加后缀后做两次摘要
        String firstSign = CryptoUtils.hash(password + AppConstants.signSuffix);
        // The plain password never enters the map; pwd is hash(hash(password + signSuffix) +
        // signSuffix), so changing the suffix or the number of rounds changes what is sent.
        String secondSign = CryptoUtils.hash(firstSign + AppConstants.signSuffix);
        map.put("pwd", secondSign);
        JSONObject jsonObject = new JSONObject(map);
        String encipherText = AesUtils.encrypt(AppConstants.signKey,jsonObject.toString());
        if (TextUtils.isEmpty(encipherText)) {
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("ReqEncryptData", encipherText);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(requestMap));
        // Login errors use DIALOG mode, unlike the version check.
        apiService.login(body).compose(transformBase()).subscribe(
                loginString -> onLoginSuccess(loginString), errorConsumer(LoadMode.DIALOG)
        );
    }

    private void onVersionLoaded(String result) throws Exception {
        getView().onVersionLoaded(result);
    }

    private void onLoginSuccess(String result) throws Exception {
        getView().onLoginSuccess(result);
    }
}
