/*
 * Creates a new CustomerPresenter on every call, through both provide and get.
 */
package app.presenter;

import javax.inject.Provider;

public final class CustomerPresenterProvider implements Provider {

    public static CustomerPresenter provide() {
        return new CustomerPresenter();
    }

    @Override
    public Object get() {
        return provide();
    }
}
