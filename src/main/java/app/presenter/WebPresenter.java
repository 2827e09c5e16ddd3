/*
 * Executes requests described by a WebHttpInfoBean (a URL, a JSON params string and an encryption
 * flag) and fetches chat and RPC tokens, returning every result to a WebViewContract view. GET and
 * unencrypted POST results arrive as raw Maps through transformPlain. The encrypted POST result
 * arrives as a String through transformResponse, and the token calls use transformBase. Web
 * callbacks pass the originating bean back so the view can match each result to its request.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.config.AppConstants;
import app.mvp.base.BasePresenter;
import app.ui.contract.WebViewContract;
import app.util.AesUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;

import com.st.publiclib.bean.response.mine.WebHttpInfoBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class WebPresenter extends BasePresenter<WebViewContract> {
    public ApiService apiService;

    /**
     * 执行get请求
     * @param webHttpInfoBean
     */
    public void requestGet(WebHttpInfoBean webHttpInfoBean) {
        // With no params string the map stays empty and no query parameters are added. Otherwise
        // Gson parses the string into a raw HashMap, where JSON numbers come back as Double, so
        // {"page":1} is sent as page=1.0.
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(webHttpInfoBean.getParams())) {
            params = GsonUtils.fromJson(webHttpInfoBean.getParams(), HashMap.class);
        }
        apiService.getByUrl(webHttpInfoBean.getUrl(), params).compose(transformPlain()).subscribe(
                results -> onGetLoaded(webHttpInfoBean, results), errorConsumer(LoadMode.H5LOADING)
        );
    }

    /**
     * 跳转网页的通用post，按需加密参数
     * @param webHttpInfoBean
     */
    public void requestPost(WebHttpInfoBean webHttpInfoBean) {
        // Only the exact string YES takes the encrypted path; yes or any other value posts the
        // params unencrypted.
        if (webHttpInfoBean.getNeedEncryption().equals("YES")) {
            String encipherText = null;
            // Empty params are encrypted as an empty JSON object, {}, so a ciphertext is still
            // produced.
            if (ObjectUtils.isEmpty(webHttpInfoBean.getParams())) {
                Map<String, String> reqParams = new HashMap<>();
                JSONObject jsonObject = new JSONObject(reqParams);
                encipherText = AesUtils.encrypt(AppConstants.signKey,jsonObject.toString());
            } else {
                encipherText = AesUtils.encrypt(AppConstants.signKey,webHttpInfoBean.getParams());
            }
            if (TextUtils.isEmpty(encipherText)) {
                return;
            }
            Map<String, String> map = new HashMap<>();
            // This branch uses the ReqEncyptData key with an empty ReqIv, and its result reaches
            // the view through onWebHttpResult.
            map.put("ReqEncyptData", encipherText);
            map.put("ReqIv", "");
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(map));
            apiService.postByUrl(webHttpInfoBean.getUrl(), body).compose(transformResponse()).subscribe(
                    resultString -> onEncryptedPostLoaded(webHttpInfoBean, resultString), errorConsumer(LoadMode.H5LOADING)
            );
        } else {
            RequestBody body = null;
            // Without params the body is {}; otherwise the params string is sent verbatim and
            // unchecked as the JSON body.
            if (ObjectUtils.isEmpty(webHttpInfoBean.getParams())) {
                Map<String, String> map = new HashMap<>();
                body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(map));
            } else {
                body = RequestBody.create(MediaType.parse("application/json"), webHttpInfoBean.getParams());
            }
            apiService.postByUrlForMap(webHttpInfoBean.getUrl(), body).compose(transformPlain()).subscribe(
                    results -> onPostParamsLoaded(webHttpInfoBean, results), errorConsumer(LoadMode.H5LOADING)
            );
        }
    }

    /**
     * 获取聊天秘钥
     * @param chatTarget
     */
    public void loadChatSig(String chatTarget) {
        // The request carries an empty object; chatTarget is never sent and is only handed back
        // with the signature through onImSigResult.
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject(map);
        String encipherText = AesUtils.encrypt(AppConstants.signKey,jsonObject.toString());
        if (TextUtils.isEmpty(encipherText)) {
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("ReqEncryptData", encipherText);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(requestMap));
        apiService.getChatSig(body).compose(transformBase()).subscribe(
                resultString -> onChatSigLoaded(chatTarget, resultString), errorConsumer(LoadMode.JINGMO)
        );
    }

    /**
     *  请求rpc所需的token
     */
    public void requestRpcToken() {
        // Sends the same empty encrypted payload as loadChatSig; the returned token goes to
        // startFaceVerify, and failures show in DIALOG mode.
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject(map);
        String encipherText = AesUtils.encrypt(AppConstants.signKey,jsonObject.toString());
        if (TextUtils.isEmpty(encipherText)) {
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("ReqEncryptData", encipherText);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(requestMap));
        apiService.getRpcToken(body).compose(transformBase()).subscribe(
                string -> onRpcTokenLoaded(string), errorConsumer(LoadMode.DIALOG)
        );
    }

    private void onGetLoaded(WebHttpInfoBean webHttpInfoBean, Map result) throws Exception {
        getView().onMapResult(result, webHttpInfoBean);
    }

    private void onEncryptedPostLoaded(WebHttpInfoBean webHttpInfoBean, String result) throws Exception {
        getView().onWebHttpResult(result, webHttpInfoBean);
    }

    private void onPostParamsLoaded(WebHttpInfoBean webHttpInfoBean, Map result) throws Exception {
        getView().onDataResult(result, webHttpInfoBean);
    }

    private void onChatSigLoaded(String chatTarget, String result) throws Exception {
        getView().onImSigResult(result, chatTarget);
    }

    private void onRpcTokenLoaded(String result) throws Exception {
        getView().startFaceVerify(result);
    }
}
