/*
 * Creates a new MainPresenter on every call, through both provide and get.
 */
package app.presenter;

import javax.inject.Provider;

public final class MainPresenterProvider implements Provider {

    public static MainPresenter provide() {
        return new MainPresenter();
    }

    @Override
    public Object get() {
        return provide();
    }
}
