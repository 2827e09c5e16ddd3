/*
 * Creates a new AddAddressPresenter on every call, through both provide and get.
 */
package app.presenter;

import javax.inject.Provider;

public final class AddAddressPresenterProvider implements Provider {

    public static AddAddressPresenter provide() {
        return new AddAddressPresenter();
    }

    @Override
    public Object get() {
        return provide();
    }
}
