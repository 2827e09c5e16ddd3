package app.api;

import com.st.publiclib.bean.dagger.ActivityScope;

import retrofit2.Retrofit;

public class ScopedComponentModule {

    /**
     * Holds no state; each call asks the given component again.
     */
    @ActivityScope
    public ApiService provideScopedComponent(Retrofit component) {
        return component.create(ApiService.class);
    }
}
