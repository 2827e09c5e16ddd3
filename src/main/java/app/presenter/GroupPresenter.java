/*
 * Sends three group chat requests keyed by groupId (human service, smart reply and chat
 * destruction) and passes each raw string response to one GroupView method. Every request takes
 * the same steps: put the fields in a map, turn it into JSON, encrypt that with
 * AppConstants.signKey, wrap the result under ReqEncryptData and post it through api. All failures
 * go to errorConsumer in DIALOG mode. No state is kept between calls apart from api, which must be
 * assigned before the first one.
 */
package app.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import app.api.ApiService;
import app.util.AesUtils;
import app.config.AppConstants;
import app.mvp.base.BasePresenter;
import app.ui.contract.GroupView;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class GroupPresenter extends BasePresenter<GroupView> {

    public ApiService api;

    public void loadHumanService(String groupId) {

        HashMap<String, Object> map = new HashMap<>();

        map.put("groupId", groupId);

        JSONObject object = new JSONObject(map);

        String encryptObj = AesUtils.encrypt(AppConstants.signKey, object.toString());

        // If encryption yields null or an empty string, the method returns before any request is
        // made, so the view gets no callback and errorConsumer is never reached.
        if (TextUtils.isEmpty(encryptObj)) {
            return;
        }

        HashMap<String, Object> encryptMap = new HashMap<>();
        encryptMap.put("ReqEncryptData", encryptObj);

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"),
                GsonUtils.toJson(encryptMap));

        api.getHumanServices(requestBody)
                .compose(transformBase())
                .subscribe(this::onHumanServiceLoaded, errorConsumer(LoadMode.DIALOG));
    }

    private void onHumanServiceLoaded(String data) throws Exception {
        getView().showHumanService(data);
    }

    /**
     * The body carries groupId, question and replyId, with replyId boxed to an Integer. The raw
     * reply string goes to showReply.
     */
    public void replyQuestion(String groupId, String question, int replyId) {

        HashMap<String, Object> map = new HashMap<>();

        map.put("groupId", groupId);
        map.put("question", question);
        map.put("replyId", replyId);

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

        api.getSmartReply(requestBody)
                .compose(transformBase())
                .subscribe(this::onReplySent, errorConsumer(LoadMode.DIALOG));
    }

    private void onReplySent(String data) throws Exception {
        getView().showReply(data);
    }

    /**
     * As with loadHumanService, groupId is the only field; the raw result string reaches
     * showDestroyChatResult.
     */
    public void destroyChat(String groupId) {

        HashMap<String, Object> map = new HashMap<>();

        map.put("groupId", groupId);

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

        api.destroyChat(requestBody)
                .compose(transformBase())
                .subscribe(this::onChatDestroyed, errorConsumer(LoadMode.DIALOG));
    }

    private void onChatDestroyed(String data) throws Exception {
        getView().showDestroyChatResult(data);
    }

}
