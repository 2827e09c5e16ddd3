/*
 * Creates a new OpenAreaPresenter on every call, through both provide and get.
 */
package app.presenter;

import javax.inject.Provider;

public final class OpenAreaPresenterProvider implements Provider {

    public static OpenAreaPresenter provide() {
        return new OpenAreaPresenter();
    }

    @Override
    public Object get() {
        return provide();
    }
}
