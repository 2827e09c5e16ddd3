/*
 * Creates a new PlaceholderPresenter on every call, through both provide and get methods.
 */
package app.presenter;

import javax.inject.Provider;

public final class PlaceholderPresenterProvider implements Provider {

    public static PlaceholderPresenter provide() {
        return new PlaceholderPresenter();
    }

    @Override
    public Object get() {
        return provide();
    }
}
