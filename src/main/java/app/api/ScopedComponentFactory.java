package app.api;

import l.s;

public final class ScopedComponentFactory implements h.a.a_2<ApiService> {
    public final ScopedComponentModule module;

    public final h.a.a_2<s> componentProvider;

    public ScopedComponentFactory(ScopedComponentModule module, h.a.a_2<s> componentProvider) {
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

    public static ScopedComponentFactory create(ScopedComponentModule module, h.a.a_2<s> componentProvider) {
        return new ScopedComponentFactory(module, componentProvider);
    }

    /**
     * The message passed along states the rule that this method must not return null.
     */
    public static ApiService provideScopedComponent(ScopedComponentModule instance, s component) {
        ApiService service = instance.provideScopedComponent(component);
        d.a.b_2.c(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
