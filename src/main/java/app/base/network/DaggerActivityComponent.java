/*
 * Dagger component wiring: create() runs Builder.build(), which supplies a new GsonModule and
 * NetworkModule for any unset field. The constructor then calls initialize to wrap the module
 * factories in DoubleCheck providers. retrofit() returns the memoized instance, so
 * NetworkModule.provideRetrofit runs at most once per component.
 */
package app.base.network;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerActivityComponent implements ActivityComponent {
  public Provider<Retrofit> retrofitProvider;

  public DaggerActivityComponent(GsonModule gsonModuleParam,
      NetworkModule networkModuleParam) {
    initialize(gsonModuleParam, networkModuleParam);
  }

  public static ActivityComponent create() {
    return new Builder().build();
  }

  @Override
  public Retrofit retrofit() {
    return retrofitProvider.get();
  }

  public final void initialize(final GsonModule gsonModuleParam,
      final NetworkModule networkModuleParam) {
    dagger.internal.DoubleCheck.provider(GsonFactory.create(gsonModuleParam));
    this.retrofitProvider = dagger.internal.DoubleCheck.provider(RetrofitFactory.create(networkModuleParam));
  }

  public static final class Builder {
    public GsonModule gsonModule;

    public NetworkModule networkModule;

    public Builder() {
    }

    public ActivityComponent build() {
      // Builder fields can be assigned before build(); only the null ones get a default module.
      if (gsonModule == null) {
        this.gsonModule = new GsonModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new DaggerActivityComponent(gsonModule, networkModule);
    }
  }
}
