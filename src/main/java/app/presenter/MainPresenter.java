/*
 * Loads user info, checks the app version and updates the push id for a MainView. Each request
 * encrypts its fields with AppConstants.signKey and posts them wrapped under ReqEncryptData. The
 * public methods are independent and keep no state apart from api. That field is assigned from
 * outside and must be set before the first call, since a null api throws NullPointerException at
 * the request.
 */
package app.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import app.api.ApiService;
import app.util.AesUtils;
import app.config.AppConstants;
import app.mvp.base.BasePresenter;
import app.ui.contract.MainView;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * All three calls encrypt their JSON under ReqEncryptData. Only loadUserInfo lets the caller choose
 * the error mode.
 */
public class MainPresenter extends BasePresenter<MainView> {

    public ApiService api;

    public void loadUserInfo(LoadMode mode) {

        HashMap<String, Object> map = new HashMap<>();

        // The map is empty, so the encrypted payload is the JSON object {}.
        JSONObject object = new JSONObject(map);

        String encryptObj = AesUtils.encrypt(AppConstants.signKey, object.toString());

        // An empty or null encryption result skips the request entirely, so neither the view nor
        // errorConsumer hears about it. The same check guards the other two methods.
        if (TextUtils.isEmpty(encryptObj)) {
            return;
        }

        HashMap<String, Object> encryptMap = new HashMap<>();
        encryptMap.put("ReqEncryptData", encryptObj);

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"),
                GsonUtils.toJson(encryptMap));

        // The lambda captures mode, so the success handler can decide whether to forward the data.
        // The same mode selects how errorConsumer reports failures.
        api.getIndexInfo(requestBody)
                .compose(transformBase())
                .subscribe(s -> onUserInfoLoaded(mode, s), errorConsumer(mode));
    }

    private void onUserInfoLoaded(LoadMode mode, String data) throws Exception {
        // only silent loads hand the result on
        if(mode == LoadMode.JINGMO) {
            getView().onUserInfo(data);
        }
    }

    /**
     * Sends os from AppConstants.sourceCode and verNum from AppUtils.getAppVersionCode(). Failures use JINGMO mode.
     */
    public void checkAppVersion() {

        HashMap<String, Object> map = new HashMap<>();

        map.put("os", AppConstants.sourceCode);
        map.put("verNum", AppUtils.getAppVersionCode());

        JSONObject object = new JSONObject(map);

        String encryptObj = AesUtils.encrypt(AppConstants.signKey, object.toString());

        if (TextUtils.isEmpty(encryptObj)) {
            return;
        }

        HashMap<String, Object> encryptMap = new HashMap<>();
        encryptMap.put("ReqEncryptData", encryptObj);

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"),
                GsonUtils.toJson(encryptMap));

        api.getAppVersion(requestBody)
                .compose(transformBase())
                .subscribe(this::onAppVersionLoaded,
                        errorConsumer(LoadMode.JINGMO));
    }

    /**
     * The version response is passed on as the raw string, with no parsing here.
     */
    private void onAppVersionLoaded(String data) throws Exception {
        getView().onAppVersion(data);
    }

    /**
     * The push id is the only field. The raw result goes to onPushIdUpdated, and failures are
     * reported in JINGMO mode.
     */
    public void updatePushId(String pushId) {

        HashMap<String, Object> map = new HashMap<>();

        map.put("pushId", pushId);

        JSONObject object = new JSONObject(map);

        String encryptObj = AesUtils.encrypt(AppConstants.signKey, object.toString());

        if (TextUtils.isEmpty(encryptObj)) {
            return;
        }

        HashMap<String, Object> encryptMap = new HashMap<>();
        encryptMap.put("ReqEncryptData", encryptObj);

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"),
                GsonUtils.toJson(encryptMap));

        api.updatePushId(requestBody)
                .compose(transformBase())
                .subscribe(this::onPushIdUpdated, errorConsumer(LoadMode.JINGMO));
    }

    private void onPushIdUpdated(String data) throws Exception {
        getView().onPushIdUpdated(data);
    }

}
