/*
 * Uploads the cached location and fetches the dictionary list and the config list, passing each
 * raw string result to one HomeView method. The location upload is posted as plain JSON. The other
 * two requests encrypt their JSON with AppConstants.signKey and wrap it under ReqEncryptData. All
 * three send failures to errorConsumer in JINGMO mode.
 */
package app.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import app.api.ApiService;
import app.util.AesUtils;
import app.config.AppConstants;
import app.mvp.base.BasePresenter;
import app.storage.AppCache;
import app.ui.contract.HomeView;

import com.st.publiclib.bean.response.home.LocationInfoBean;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class LocationPresenter extends BasePresenter<HomeView> {

    public ApiService api;

    public void uploadLocation() {

        HashMap<String, Object> map = new HashMap<>();

        LocationInfoBean bean = AppCache.getInstance().getLocation();

        map.put("accuracy", 100);

        // coordinates are only sent once a location is known
        if(bean != null) {
            double longitude = bean.getLongitude();

            // Only longitude is tested. A cached point with longitude 0 or below, such as -73.9,
            // sends no coordinates, so the body holds just accuracy and type. A positive longitude
            // sends both values, whatever the latitude.
            if (longitude > 0) {
                map.put("latitude", bean.getLatitude());
                map.put("longitude", bean.getLongitude());
            }
        }
        map.put("type", 0);

        // Unlike loadDictList and loadConfigList, this body is not encrypted, so the map goes out
        // as plain JSON.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"),
                GsonUtils.toJson(map));

        api.addLocus(requestBody)
                .compose(transformBase())
                .subscribe(this::onLocusAdded, errorConsumer(LoadMode.JINGMO));
    }

    private void onLocusAdded(String json) throws Exception {
        getView().onLocationUploaded(json);
    }

    /**
     * Sends type 0 inside the encrypted wrapper. An empty encryption result ends the call with no
     * request and no callback.
     */
    public void loadDictList() {

        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 0);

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

        api.listDictByParentCode(requestBody)
                .compose(transformBase())
                .subscribe(this::onDictListLoaded, errorConsumer(LoadMode.JINGMO));
    }

    private void onDictListLoaded(String json) throws Exception {
        getView().onDictLoaded(json);
    }

    /**
     * The map is empty, so the encrypted payload is the JSON object {} and the request carries no
     * fields.
     */
    public void loadConfigList() {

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

        api.getConfigList(requestBody)
                .compose(transformBase())
                .subscribe(this::onConfigListLoaded, errorConsumer(LoadMode.JINGMO));
    }

    private void onConfigListLoaded(String json) throws Exception {
        getView().onConfigLoaded(json);
    }

}
