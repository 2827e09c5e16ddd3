/*
 * Creates a new RegisterPresenter on every call, through both provide and get.
 */
package app.presenter;

import javax.inject.Provider;

public final class RegisterPresenterProvider implements Provider {

    public static RegisterPresenter provide() {
        return new RegisterPresenter();
    }

    @Override
    public Object get() {
        return provide();
    }
}
