/*
 * Requests an SMS code and submits a password reset for a ResetPasswordView. The reset body has
 * the same fields and double-hashed password as registration. It is posted to forgetPassword, and
 * its raw result goes to onResetSuccess.
 */
package app.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import app.util.AesUtils;
import app.util.CryptoUtils;
import app.api.ApiService;
import app.config.AppConstants;
import app.mvp.base.BasePresenter;
import app.ui.contract.ResetPasswordView;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Presenter for the find password screen. The api field must be set before any request, or the call
 * below throws a NullPointerException.
 */
public class ResetPasswordPresenter extends BasePresenter<ResetPasswordView> {

    public ApiService api;

    public void sendCode(final String tel) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", tel);
        // This body is sent unencrypted, with type 1, the same value RegisterPresenter.sendCode
        // sends.
        map.put("type", 1);

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"),
                GsonUtils.toJson(map));

        // A successful send calls no view method; only failures surface, through errorConsumer in
        // DIALOG mode.
        api.sendSms(requestBody)
                .compose(transformBase())
                .subscribe(s -> {}, errorConsumer(LoadMode.DIALOG));
    }

    public void resetPassword(String tel, String pwd, String code) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("zone", "0086");
        map.put("phone", tel);
        // the password is hashed twice, the salt appended each time
        map.put("pwd", CryptoUtils.hash(
                CryptoUtils.hash(pwd + AppConstants.signSuffix) + AppConstants.signSuffix));
        map.put("acode", code);

        JSONObject object = new JSONObject(map);

        // The hashed password is encrypted with the other fields under AppConstants.signKey. A
        // null or empty result stops here, so no request is sent and the view gets no callback.
        String encryptObj = AesUtils.encrypt(AppConstants.signKey, object.toString());

        if (TextUtils.isEmpty(encryptObj)) {
            return;
        }

        HashMap<String, Object> encryptMap = new HashMap<>();
        encryptMap.put("ReqEncryptData", encryptObj);

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"),
                GsonUtils.toJson(encryptMap));

        api.forgetPassword(requestBody)
                .compose(transformBase())
                .subscribe(this::onResetDone, errorConsumer(LoadMode.DIALOG));
    }

    private void onResetDone(String data) throws Exception {
        getView().onResetSuccess(data);
    }
}
