/*
 * Two callbacks deliver the loaded and saved address results as Strings.
 */
package app.ui.contract;

import app.mvp.base.BaseView;

public interface AddressView extends BaseView {

    void onAddressLoaded(String data);

    void onAddressSaved(String data);
}
