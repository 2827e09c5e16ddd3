package app.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import app.api.ApiService;
import app.util.AesUtils;
import app.config.AppConstants;
import app.mvp.base.BasePresenter;
import app.ui.contract.CustomerView;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class CustomerPresenter extends BasePresenter<CustomerView> {

    public ApiService api;

    /**
     * Encrypts an empty JSON object. The result goes to showCustomerCounts, and errors use DIALOG
     * mode.
     */
    public void loadCustomerCounts() {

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

        api.getNotesTotal(requestBody)
                .compose(transformBase())
                .subscribe(this::onCustomerCountsLoaded, errorConsumer(LoadMode.DIALOG));
    }

    private void onCustomerCountsLoaded(String data) throws Exception {
        getView().showCustomerCounts(data);
    }

    /**
     * The page goes in the body with the page size; it also chooses the view method in REFRESH mode.
     */
    public void loadCustomers(LoadMode mode, int type, int page) {

        HashMap<String, Object> map = new HashMap<>();

        // type 1 sends no tag, 2 to 4 map to tags 1 to 3
        switch (type) {
            case 1:
                break;
            case 2:
                map.put("tag", 1);
                break;
            case 3:
                map.put("tag", 2);
                break;
            case 4:
                map.put("tag", 3);
                break;
        }
        map.put("pageNum", page);
        map.put("pageSize", AppConstants.pageSize);

        JSONObject object = new JSONObject(map);

        String encryptObj = AesUtils.encrypt(AppConstants.signKey, object.toString());

        // Empty cipher text returns silently, so no view method or error handler runs.
        if (TextUtils.isEmpty(encryptObj)) {
            return;
        }

        HashMap<String, Object> encryptMap = new HashMap<>();
        encryptMap.put("ReqEncryptData", encryptObj);

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"),
                GsonUtils.toJson(encryptMap));

        api.listNotes(requestBody)
                .compose(transformBase())
                .subscribe(s -> onCustomersLoaded(mode, page, s), errorConsumer(mode));
    }

    /**
     * In REFRESH mode, page 1 calls onRefreshListLoaded and any other page calls onMoreListLoaded. A
     * success in DIALOG mode reaches no view method.
     */
    private void onCustomersLoaded(LoadMode mode, int page, String data) throws Exception {
        if(mode == LoadMode.PAGE) {
            getView().onFirstPageLoaded(data);
        } else if(mode == LoadMode.REFRESH) {
            if(page == 1) {
                getView().onRefreshListLoaded(data);
            } else {
                getView().onMoreListLoaded(data);
            }
        } else if(mode == LoadMode.JINGMO) {
            getView().onListReloaded(data);
        }
    }

}
