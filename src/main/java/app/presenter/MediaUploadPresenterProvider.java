/*
 * Creates MediaUploadPresenter objects, with get returning a fresh instance on every call while
 * the api field is injected separately.
 */
package app.presenter;

import javax.inject.Provider;

/**
 * MediaUploadPresenter 的 Provider
 */
public final class MediaUploadPresenterProvider implements Provider {
  public static MediaUploadPresenter createPresenter() {
    return new MediaUploadPresenter();
  }

  @Override
  public Object get() {
    return createPresenter();
  }
}
