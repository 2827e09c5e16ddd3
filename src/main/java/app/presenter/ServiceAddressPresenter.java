/*
 * Loads the address list and deletes single addresses for a ServiceAddressView, posting plain JSON
 * bodies without the ReqEncryptData wrapper. Both calls pass the response to the view as a raw
 * ArrayList and report failures through errorConsumer in DIALOG mode. The api field must be
 * assigned before either call runs.
 */
package app.presenter;

import com.blankj.utilcode.util.GsonUtils;
import app.api.ApiService;
import app.ui.contract.ServiceAddressView;
import app.mvp.base.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ServiceAddressPresenter extends BasePresenter<ServiceAddressView> {

    public ApiService api;

    /**
     * Sends an empty JSON object, and the list goes to onAddressesUpdated.
     */
    public void loadAddresses() {

        HashMap<String, Object> map = new HashMap<>();

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"),
                GsonUtils.toJson(map));

        // A successful response reaches the view through onAddressesLoaded.
        api.getMyAddressList(requestBody)
                .compose(transformBase())
                .subscribe(this::onAddressesLoaded, errorConsumer(LoadMode.DIALOG));
    }

    private void onAddressesLoaded(ArrayList list) throws Exception {
        getView().onAddressesLoaded(list);
    }

    /**
     * The body holds only the id, and the result goes to onAddressDeleted.
     */
    public void deleteAddress(long id) {

        Map<String, Object> map = new HashMap<>();
        // The long id is boxed, and Gson writes it as a JSON number, giving a body such as
        // {"id":42}.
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

}
