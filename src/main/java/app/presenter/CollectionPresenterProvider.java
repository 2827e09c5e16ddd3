package app.presenter;

import javax.inject.Provider;

public final class CollectionPresenterProvider implements Provider {

    /**
     * Returns a new instance on each call, with api still null.
     */
    public static CollectionPresenter provide() {
        return new CollectionPresenter();
    }

    @Override
    public Object get() {
        return provide();
    }
}
