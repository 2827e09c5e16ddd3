/*
 * Creates a new GroupPresenter on every call, through both provide and get.
 */
package app.presenter;

import javax.inject.Provider;

public final class GroupPresenterProvider implements Provider {

    public static GroupPresenter provide() {
        return new GroupPresenter();
    }

    @Override
    public Object get() {
        return provide();
    }
}
