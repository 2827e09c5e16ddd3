package app.presenter;

import h.a.a_2;

public final class FavoritePresenterProvider implements a_2 {

    /**
     * Returns a new instance on each call, with api still null.
     */
    public static FavoritePresenter provide() {
        return new FavoritePresenter();
    }

}
