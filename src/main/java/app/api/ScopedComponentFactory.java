/*
 * Supplies ApiService instances as a javax.inject.Provider. get() pulls a Retrofit from the stored
 * provider and passes it to ScopedComponentModule.provideApiService, which calls retrofit.create.
 * The factory caches nothing itself; MainComponentImpl wraps it in DoubleCheck so it runs once per
 * component.
 */
package app.api;

import retrofit2.Retrofit;

public final class ScopedComponentFactory implements javax.inject.Provider<ApiService> {
    public final ScopedComponentModule module;

    public final javax.inject.Provider<Retrofit> retrofitProvider;

    public ScopedComponentFactory(ScopedComponentModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Resolves the Retrofit anew on every call, then builds the service from it.
     */
    @Override
    public ApiService get() {
        return provideApiService(module, retrofitProvider.get());
    }

    public static ScopedComponentFactory create(ScopedComponentModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
        return new ScopedComponentFactory(module, retrofitProvider);
    }

    public static ApiService provideApiService(ScopedComponentModule instance, Retrofit retrofit) {
        ApiService service = instance.provideApiService(retrofit);
        // A null from the module throws NullPointerException here instead of reaching a presenter.
        dagger.internal.Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
