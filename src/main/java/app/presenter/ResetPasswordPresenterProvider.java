package app.presenter;

import h.a.a_2;

public final class ResetPasswordPresenterProvider implements a_2 {

    /**
     * Returns a new instance on each call, with api still null.
     */
    public static ResetPasswordPresenter provide() {
        return new ResetPasswordPresenter();
    }

}
