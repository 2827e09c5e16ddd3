/*
 * Requests an SMS code and submits a registration for a RegisterView. sendCode posts the phone
 * number as plain JSON and ignores the response, so only failures reach errorConsumer, in DIALOG
 * mode. register hashes the password, encrypts all fields with AppConstants.signKey, wraps them
 * under ReqEncryptData and hands the raw result to onRegisterSuccess.
 */
package app.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import app.util.AesUtils;
import app.util.CryptoUtils;
import app.api.ApiService;
import app.config.AppConstants;
import app.mvp.base.BasePresenter;
import app.ui.contract.RegisterView;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Presenter for the register screen. The api field must be set before any request is made.
 */
public class RegisterPresenter extends BasePresenter<RegisterView> {

    public ApiService api;

    public void sendCode(final String tel) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", tel);
        map.put("type", 1);

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"),
                GsonUtils.toJson(map));

        // The empty success consumer discards the response, so a successful send calls no view
        // method.
        api.sendSms(requestBody)
                .compose(transformBase())
                .subscribe(s -> {}, errorConsumer(LoadMode.DIALOG));
    }

    public void register(String tel, String pwd, String code) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("zone", "0086");
        map.put("phone", tel);
        // the password is hashed twice, the salt appended each time
        map.put("pwd", CryptoUtils.hash(
                CryptoUtils.hash(pwd + AppConstants.signSuffix) + AppConstants.signSuffix));
        map.put("acode", code);

        JSONObject object = new JSONObject(map);

        // The plain password never enters the JSON; only its double hash does, alongside zone,
        // phone and acode. If encryption yields null or empty, the call ends with no request.
        String encryptObj = AesUtils.encrypt(AppConstants.signKey, object.toString());

        if (TextUtils.isEmpty(encryptObj)) {
            return;
        }

        HashMap<String, Object> encryptMap = new HashMap<>();
        encryptMap.put("ReqEncryptData", encryptObj);

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"),
                GsonUtils.toJson(encryptMap));

        api.register(requestBody)
                .compose(transformBase())
                .subscribe(this::onRegistered, errorConsumer(LoadMode.DIALOG));
    }

    private void onRegistered(String data) throws Exception {
        getView().onRegisterSuccess(data);
    }

}
