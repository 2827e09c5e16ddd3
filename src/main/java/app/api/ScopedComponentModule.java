package app.api;

import com.st.publiclib.bean.dagger.ActivityScope;

import l.s;

public class ScopedComponentModule {

    /**
     * Holds no state; each call asks the given component again.
     */
    @ActivityScope
    public ApiService provideScopedComponent(s component) {
        return component.b(ApiService.class);
    }
}
