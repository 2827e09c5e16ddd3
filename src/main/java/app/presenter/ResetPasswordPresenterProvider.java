/*
 * Creates a new ResetPasswordPresenter on every call, through both provide and get methods.
 */
package app.presenter;

import javax.inject.Provider;

public final class ResetPasswordPresenterProvider implements Provider {

    public static ResetPasswordPresenter provide() {
        return new ResetPasswordPresenter();
    }

    @Override
    public Object get() {
        return provide();
    }
}
