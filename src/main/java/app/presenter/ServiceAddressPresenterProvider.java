/*
 * Creates a new ServiceAddressPresenter on every call, through both provide and get methods.
 */
package app.presenter;

import javax.inject.Provider;

public final class ServiceAddressPresenterProvider implements Provider {

    public static ServiceAddressPresenter provide() {
        return new ServiceAddressPresenter();
    }

    @Override
    public Object get() {
        return provide();
    }
}
