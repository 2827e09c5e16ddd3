package app.presenter;

import h.a.a_2;

public final class RegisterPresenterProvider implements a_2 {

    /**
     * Returns a new instance on each call, with api still null.
     */
    public static RegisterPresenter provide() {
        return new RegisterPresenter();
    }

}
