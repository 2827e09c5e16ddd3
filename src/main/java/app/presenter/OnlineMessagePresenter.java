/*
 * Asks the server to create a chat and passes the string reply to the OnlineMessageView.
 * createChat encrypts an empty map, sent as {}, into ReqEncryptData. It stops quietly if
 * encryption yields nothing and handles errors in JINGMO mode. The api field must be injected
 * before the call.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.config.AppConstants;
import app.mvp.base.BasePresenter;
import app.ui.contract.OnlineMessageView;
import app.util.AesUtils;

import com.blankj.utilcode.util.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class OnlineMessagePresenter extends BasePresenter<OnlineMessageView> {
    @Inject
    public ApiService api;

    public void createChat() {

        Map map=new HashMap();
        JSONObject jsonObject=new JSONObject(map);

        String content = jsonObject.toString();
        // 加密后的参数放在 ReqEncryptData 中提交
        String encrypt = AesUtils.encrypt(AppConstants.signKey, content);

        if (TextUtils.isEmpty(encrypt)) {
            return;
        }
        Map params = new HashMap();
        params.put("ReqEncryptData", encrypt);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(params));
        api.createChat(requestBody).compose(transformBase())
                .subscribe(res -> onChatCreated(res),
                        errorConsumer(LoadMode.JINGMO));

    }
    /**
     * Forwards the reply unchanged to the view's onChatCreated, and getView() is read when the
     * reply arrives, not when the request starts.
     */
    private void onChatCreated(String res) throws Exception {

        getView().onChatCreated(res);
    }
}
