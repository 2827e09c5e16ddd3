package app.presenter;

import javax.inject.Provider;

public final class FavoritePresenterProvider implements Provider {

    /**
     * Returns a new instance on each call, with api still null.
     */
    public static FavoritePresenter provide() {
        return new FavoritePresenter();
    }

    @Override
    public Object get() {
        return provide();
    }
}
