package app.presenter;

import javax.inject.Provider;

public final class ListPresenterProvider implements Provider {

    /**
     * Returns a new instance on each call, with api still null.
     */
    public static ListPresenter provide() {
        return new ListPresenter();
    }

    @Override
    public Object get() {
        return provide();
    }
}
