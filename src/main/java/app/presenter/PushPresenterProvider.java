package app.presenter;

import javax.inject.Provider;

public final class PushPresenterProvider implements Provider {

    /**
     * Returns a new instance on each call, with api still null.
     */
    public static PushPresenter provide() {
        return new PushPresenter();
    }

    @Override
    public Object get() {
        return provide();
    }
}
