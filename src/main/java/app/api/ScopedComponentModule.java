package app.api;

import com.st.publiclib.bean.dagger.ActivityScope;

import retrofit2.Retrofit;

public class ScopedComponentModule {

    /**
     * Holds no state; each call asks the given Retrofit again.
     */
    @ActivityScope
    public ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }
}
