/*
 * Loads data for a MineView: user info, income, chat signature, message categories and
 * announcements. Each public method builds a parameter map, serializes it with JSONObject,
 * encrypts it and posts it through the injected api. The reply goes to one private handler that
 * forwards it to a matching view method. Every method except loadAnnouncements sends an empty map.
 * If encryption gives nothing back, the call ends with no request and no view callback. The api
 * field must be injected before any load method runs.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.config.AppConstants;
import app.mvp.base.BasePresenter;
import app.storage.AppCache;
import app.ui.contract.MineView;
import app.util.AesUtils;

import com.blankj.utilcode.util.GsonUtils;

import com.st.publiclib.bean.response.home.LoginInfoBean;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Presenter for the mine tab. Each load method sends a JSON payload encrypted with
 * AppConstants.signKey and wrapped as the single field ReqEncryptData.
 */
public class MinePresenter extends BasePresenter<MineView> {
    @Inject
    public ApiService api;

    public void loadUserInfo(LoadMode loadType) {

        // An empty HashMap serializes to the text {} here, so the server still receives a
        // ciphertext field rather than no parameters.
        Map map=new HashMap();
        JSONObject jsonObject=new JSONObject(map);

        String content = jsonObject.toString();
        // 加密后的参数放在 ReqEncryptData 中提交
        String encrypt = AesUtils.encrypt(AppConstants.signKey, content);

        // TextUtils.isEmpty treats null and a zero-length string alike, so either result from
        // encrypt stops the method here.
        if (TextUtils.isEmpty(encrypt)) {
            return;
        }
        Map params = new HashMap();
        params.put("ReqEncryptData", encrypt);
        // The outgoing body is the one-field map serialized by Gson, shaped like
        // {"ReqEncryptData":"<ciphertext>"}.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(params));
        // The caller's loadType selects both the success route in dispatchByType and the mode
        // given to errorConsumer.
        api.getIndexInfo(requestBody).compose(transformBase())
                .subscribe(res -> dispatchByType(loadType, res),
                        errorConsumer(loadType));
    }
    /**
     * Same empty payload as loadUserInfo, but errors are always reported in DIALOG mode.
     */
    public void loadIncome() {
        Map map=new HashMap();
        JSONObject jsonObject=new JSONObject(map);

        String content = jsonObject.toString();
        String encrypt = AesUtils.encrypt(AppConstants.signKey, content);

        if (TextUtils.isEmpty(encrypt)) {
            return;
        }
        Map params = new HashMap();
        params.put("ReqEncryptData", encrypt);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(params));
        api.getIncomeInfo(requestBody).compose(transformBase())
                .subscribe(res -> onIncomeLoaded(res),
                        errorConsumer(LoadMode.DIALOG));
    }
    /**
     * Errors here use JINGMO mode, unlike the DIALOG mode used by the income, category and
     * announcement loads.
     */
    public void loadChatSig() {
        Map map=new HashMap();
        JSONObject jsonObject=new JSONObject(map);

        String content = jsonObject.toString();
        String encrypt = AesUtils.encrypt(AppConstants.signKey, content);

        if (TextUtils.isEmpty(encrypt)) {
            return;
        }
        Map params = new HashMap();
        params.put("ReqEncryptData", encrypt);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(params));
        api.getChatSig(requestBody).compose(transformBase())
                .subscribe(res -> onChatSigLoaded(res),
                        errorConsumer(LoadMode.JINGMO));

    }
    /**
     * The string reply is shown through the view's showNoticeCount.
     */
    public void loadMessageCategories() {
        Map map=new HashMap();
        JSONObject jsonObject=new JSONObject(map);

        String content = jsonObject.toString();
        String encrypt = AesUtils.encrypt(AppConstants.signKey, content);

        if (TextUtils.isEmpty(encrypt)) {
            return;
        }
        Map params = new HashMap();
        params.put("ReqEncryptData", encrypt);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(params));
        api.getMessageCategories(requestBody).compose(transformBase())
                .subscribe(res -> onMessageCategoriesLoaded(res),
                        errorConsumer(LoadMode.DIALOG));

    }

    // 仅在已登录用户有城市编码时请求
    public void loadAnnouncements() {
        Map map=new HashMap();
        // The login cache is read before the map is filled, so a missing login, user or city code
        // returns before any encryption.
        LoginInfoBean loginInfoBean = AppCache.getInstance().getLoginInfo();
        if (loginInfoBean == null || loginInfoBean.getUser() == null || TextUtils.isEmpty(loginInfoBean.getUser().getCityCode())) {
            return;
        }
        // For a city code such as 310100, the plaintext becomes {"cityCode":"310100"} before it is
        // encrypted.
        map.put("cityCode",loginInfoBean.getUser().getCityCode());
        JSONObject jsonObject=new JSONObject(map);

        String content = jsonObject.toString();
        String encrypt = AesUtils.encrypt(AppConstants.signKey, content);

        if (TextUtils.isEmpty(encrypt)) {
            return;
        }
        Map params = new HashMap();
        params.put("ReqEncryptData", encrypt);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(params));
        api.listAnnouncements(requestBody).compose(transformBase())
                .subscribe(res -> onAnnouncementsLoaded(res),
                        errorConsumer(LoadMode.DIALOG));
    }
    /**
     * Routes the user-info reply by mode: PAGE goes to onLoginInfoLoaded and JINGMO to
     * onUserInfoLoaded. Any other mode, such as DIALOG, forwards nothing.
     */
    private void dispatchByType(LoadMode loadType, String res) throws Exception {
        if (loadType == LoadMode.PAGE) {
            getView().onLoginInfoLoaded(res);
        } else if (loadType == LoadMode.JINGMO) {
            getView().onUserInfoLoaded(res);
        }
    }
    /**
     * Passes the income reply unchanged to the view's showIncome.
     */
    private void onIncomeLoaded(String res) throws Exception {
        getView().showIncome(res);
    }
    private void onChatSigLoaded(String res) throws Exception {
        getView().onChatSigLoaded(res);
    }
    private void onMessageCategoriesLoaded(String res) throws Exception {
        getView().showNoticeCount(res);
    }
    /**
     * Passes the announcement reply unchanged to the view's showNoticeList.
     */
    private void onAnnouncementsLoaded(String res) throws Exception {
        getView().showNoticeList(res);
    }

}
