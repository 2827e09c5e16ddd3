package app.presenter;

import com.blankj.utilcode.util.GsonUtils;
import app.api.ApiService;
import app.mvp.base.BasePresenter;
import app.ui.contract.FavoriteView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FavoritePresenter extends BasePresenter<FavoriteView> {

    public ApiService api;

    /**
     * Sends only the id as plain JSON, unencrypted. The result goes to showDeleteResult.
     */
    public void loadAddresses(long id) {

        Map<String, Object> map = new HashMap<>();
        map.put("id", id);

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"),
                GsonUtils.toJson(map));

        api.deleteAddress(requestBody)
                .compose(transformBase())
                .subscribe(this::onAddressesLoaded, errorConsumer(LoadMode.DIALOG));
    }

    private void onAddressesLoaded(ArrayList list) throws Exception {
        getView().onFavoriteRefreshed(list);
    }

    /**
     * The caller's map is serialized as it is, with no fields added, checked or encrypted. Its
     * contents fully define the body.
     */
    public void saveAddress(HashMap map) {

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"),
                GsonUtils.toJson(map));

        api.createOrUpdateAddress(requestBody)
                .compose(transformBase())
                .subscribe(this::onLocalsLoaded, errorConsumer(LoadMode.DIALOG));
    }

    private void onLocalsLoaded(ArrayList list) throws Exception {
        getView().onFavoriteLoaded(list);
    }

}
