/*
 * Loads the available service time slots for a day and saves a chosen slot, reporting results to a
 * ServiceTimeView. Both methods encrypt a JSON map into ReqEncryptData and stop without a request
 * if encryption returns nothing. In loadServeDay the caller's LoadMode picks both the success
 * callback and the error mode. saveServeTime always uses DIALOG errors and onSubmitSuccess. The
 * api field must be injected first.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.config.AppConstants;
import app.mvp.base.BasePresenter;
import app.ui.contract.ServiceTimeView;
import app.util.AesUtils;

import com.blankj.utilcode.util.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ServiceTimePresenter extends BasePresenter<ServiceTimeView> {
    @Inject
    public ApiService api;
//  获取可服务时段
    public void loadServeDay(LoadMode loadType, String serveDay) {
        Map map=new HashMap();
        // A null or empty serveDay leaves the key out, so the server receives {} rather than an
        // empty value.
        if(!TextUtils.isEmpty(serveDay)){
            map.put("serveDay",serveDay);
        }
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
        api.getTimeList(requestBody).compose(transformBase())
                .subscribe(res -> dispatchByType(loadType, res),
                        errorConsumer(loadType));
    }
//    提交服务约时
    public void saveServeTime(String techId,String serveTime, String serveDay,int id) {

        Map map = new HashMap();
        // The key is tecId while the parameter is named techId.
        map.put("tecId", techId);
        map.put("serveTime", serveTime);
        map.put("serveDay", serveDay);
        // A positive id is added as a number, so id 12 adds "id":12, while 0 or a negative id
        // leaves the key out entirely.
        if(id > 0){
            map.put("id", id);
        }
        JSONObject jsonObject=new JSONObject(map);

        String content = jsonObject.toString();
        String encrypt = AesUtils.encrypt(AppConstants.signKey, content);

        if (TextUtils.isEmpty(encrypt)) {
            return;
        }
        Map params = new HashMap();
        params.put("ReqEncryptData", encrypt);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(params));
        api.saveOrUpdateTime(requestBody).compose(transformBase())
                .subscribe(res -> onServeTimeSaved(res),
                        errorConsumer(LoadMode.DIALOG));

    }


    /**
     * PAGE replies go to onDataLoadedAndHideLoading and JINGMO replies to onDataLoaded. Other
     * modes forward nothing.
     */
    private void dispatchByType(LoadMode loadType, String res) throws Exception {
        if (loadType == LoadMode.PAGE) {
            getView().onDataLoadedAndHideLoading(res);
        } else if (loadType == LoadMode.JINGMO) {
            getView().onDataLoaded(res);
        }

    }
    private void onServeTimeSaved(String res) throws Exception {
        getView().onSubmitSuccess(res);
    }
}
