package app.base.network;

import d.a.b_2;

import h.a.a_2;

import l.s;

/**
 * Wraps NetworkModule.provideRetrofit. Each get() calls the module again.
 */
public final class RetrofitFactory implements a_2<s> {
  public final NetworkModule module;

  public RetrofitFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public s get() {
    return provideRetrofit(module);
  }

  public static RetrofitFactory create(NetworkModule module) {
    return new RetrofitFactory(module);
  }

  public static s provideRetrofit(NetworkModule instance) {
    s retrofit = instance.provideRetrofit();
    // The message states the rule that a @Provides result may not be null.
    b_2.c(retrofit, "Cannot return null from a non-@Nullable @Provides method");
    return retrofit;
  }
}
