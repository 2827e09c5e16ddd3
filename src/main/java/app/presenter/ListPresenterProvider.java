package app.presenter;

import h.a.a_2;

public final class ListPresenterProvider implements a_2 {

    /**
     * Returns a new instance on each call, with api still null.
     */
    public static ListPresenter provide() {
        return new ListPresenter();
    }

}
