/*
 * Supplies a new CityPresenter, apiService unset, on each provide() or get() call.
 */
package app.presenter;

import javax.inject.Provider;

public final class CityPresenterProvider implements Provider {
  public static CityPresenter provide() {
    return new CityPresenter();
  }

  @Override
  public Object get() {
    return provide();
  }
}
