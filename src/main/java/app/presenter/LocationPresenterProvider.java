/*
 * Creates a new LocationPresenter on every call, through both provide and get.
 */
package app.presenter;

import javax.inject.Provider;

public final class LocationPresenterProvider implements Provider {

    public static LocationPresenter provide() {
        return new LocationPresenter();
    }

    @Override
    public Object get() {
        return provide();
    }
}
