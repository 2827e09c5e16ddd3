package app.presenter;

import javax.inject.Provider;

public final class ProblemPresenterProvider implements Provider {

    /**
     * Returns a new instance on each call, with api still null.
     */
    public static ProblemPresenter provide() {
        return new ProblemPresenter();
    }

    @Override
    public Object get() {
        return provide();
    }
}
