package app.presenter;

import h.a.a_2;

/**
 * MediaUploadPresenter 的 Provider
 */
public final class MediaUploadPresenterProvider implements a_2 {
  /**
   * Creates a fresh presenter each call, without an api; the injector must set that field before
   * uploads.
   */
  public static MediaUploadPresenter createPresenter() {
    return new MediaUploadPresenter();
  }
}
