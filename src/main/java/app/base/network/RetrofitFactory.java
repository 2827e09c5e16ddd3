/*
 * Provider that delegates to NetworkModule.provideRetrofit on each get(), so every call builds a
 * new Retrofit unless it is wrapped, as DaggerActivityComponent does with DoubleCheck; a null
 * result throws NullPointerException with the given message.
 */
package app.base.network;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitFactory implements Provider<Retrofit> {
  public final NetworkModule module;

  public RetrofitFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(module);
  }

  public static RetrofitFactory create(NetworkModule module) {
    return new RetrofitFactory(module);
  }

  public static Retrofit provideRetrofit(NetworkModule instance) {
    Retrofit retrofit = instance.provideRetrofit();
    Preconditions.checkNotNull(retrofit, "Cannot return null from a non-@Nullable @Provides method");
    return retrofit;
  }
}
