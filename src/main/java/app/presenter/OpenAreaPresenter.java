/*
 * Fetches the open province and area list with an empty, encrypted request and forwards the raw
 * string result to the OpenAreaView. The caller's mode decides both how errors are reported and
 * which view method, if any, receives a successful result.
 */
package app.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import app.api.ApiService;
import app.util.AesUtils;
import app.config.AppConstants;
import app.mvp.base.BasePresenter;
import app.ui.contract.OpenAreaView;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class OpenAreaPresenter extends BasePresenter<OpenAreaView> {

    public ApiService api;

    public void loadList(final LoadMode mode) {

        HashMap<String, Object> map = new HashMap<>();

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

        api.getOpenProvinceGroupArea(requestBody)
                .compose(transformBase())
                .subscribe(s -> onListLoaded(mode, s), errorConsumer(mode));
    }

    /**
     * PAGE goes to onListLoaded and JINGMO to onListRefreshed. Any other mode, such as DIALOG,
     * drops the result without calling the view.
     */
    private void onListLoaded(LoadMode mode, String data) throws Exception {
        if(mode == LoadMode.PAGE) {
            getView().onListLoaded(data);
        } else if(mode == LoadMode.JINGMO) {
            getView().onListRefreshed(data);
        }
    }

}
