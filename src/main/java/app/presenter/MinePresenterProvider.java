/*
 * Each get call builds a new MinePresenter whose api field is still unset.
 */
package app.presenter;

import javax.inject.Provider;

/**
 * MinePresenter 的 Provider
 */
public final class MinePresenterProvider implements Provider {
  public static MinePresenter createPresenter() {
    return new MinePresenter();
  }

  @Override
  public Object get() {
    return createPresenter();
  }
}
