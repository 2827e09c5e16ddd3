package app.api;

import retrofit2.Retrofit;

public final class ScopedComponentFactory implements javax.inject.Provider<ApiService> {
    public final ScopedComponentModule module;

    public final javax.inject.Provider<Retrofit> componentProvider;

    public ScopedComponentFactory(ScopedComponentModule module, javax.inject.Provider<Retrofit> componentProvider) {
        this.module = module;
        this.componentProvider = componentProvider;
    }

    /**
     * Resolves the component anew on every call, then builds the service from it.
     */
    @Override
    public ApiService get() {
        return provideScopedComponent(module, componentProvider.get());
    }

    public static ScopedComponentFactory create(ScopedComponentModule module, javax.inject.Provider<Retrofit> componentProvider) {
        return new ScopedComponentFactory(module, componentProvider);
    }

    /**
     * The message passed along states the rule that this method must not return null.
     */
    public static ApiService provideScopedComponent(ScopedComponentModule instance, Retrofit component) {
        ApiService service = instance.provideScopedComponent(component);
        dagger.internal.Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
