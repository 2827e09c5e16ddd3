/*
 * Sends address deletions and saves to the server as plain JSON bodies, without the ReqEncryptData
 * wrapper, and hands each response list to the attached AddAddressView. Each public method builds
 * its body, posts it through api with transformBase, and routes failures to errorConsumer in
 * DIALOG mode, so api must be assigned first.
 */
package app.presenter;

import com.blankj.utilcode.util.GsonUtils;
import app.api.ApiService;
import app.mvp.base.BasePresenter;
import app.ui.contract.AddAddressView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddAddressPresenter extends BasePresenter<AddAddressView> {

    public ApiService api;

    /**
     * Sends only the id as plain JSON, unencrypted. The result goes to onAddressDeleted.
     */
    public void deleteAddress(long id) {

        Map<String, Object> map = new HashMap<>();
        map.put("id", id);

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"),
                GsonUtils.toJson(map));

        api.deleteAddress(requestBody)
                .compose(transformBase())
                .subscribe(this::onAddressDeleted, errorConsumer(LoadMode.DIALOG));
    }

    private void onAddressDeleted(ArrayList list) throws Exception {
        getView().onAddressDeleted(list);
    }

    /**
     * Gson serialises the caller's map exactly as given, so its keys become the JSON field names.
     * One endpoint serves both create and update, and the returned list goes to onAddressSaved.
     */
    public void saveAddress(HashMap map) {

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"),
                GsonUtils.toJson(map));

        api.createOrUpdateAddress(requestBody)
                .compose(transformBase())
                .subscribe(this::onAddressSaved, errorConsumer(LoadMode.DIALOG));
    }

    private void onAddressSaved(ArrayList list) throws Exception {
        getView().onAddressSaved(list);
    }

}
