/*
 * Stores a MediaUploadPresenter in ApplyUnsealActivity's public presenter field, and each later
 * call replaces the earlier value.
 */
package app.injector;

import app.presenter.MediaUploadPresenter;

import com.st.main.view.activity.ApplyUnsealActivity;

/**
 * ApplyUnsealActivity 的属性注入
 */
public final class ApplyUnsealActivityInjector {
  public static void injectPresenter(ApplyUnsealActivity activity, MediaUploadPresenter presenter) {
    activity.presenter = presenter;
  }
}
