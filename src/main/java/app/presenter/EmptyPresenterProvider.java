/*
 * Creates a new EmptyPresenter on every call, through both provide and get.
 */
package app.presenter;

import javax.inject.Provider;

public final class EmptyPresenterProvider implements Provider {

    public static EmptyPresenter provide() {
        return new EmptyPresenter();
    }

    @Override
    public Object get() {
        return provide();
    }
}
