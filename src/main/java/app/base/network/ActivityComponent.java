package app.base.network;

import retrofit2.Retrofit;

/**
 * Exposes the Retrofit instance; DaggerActivityComponent implements this interface.
 */
public interface ActivityComponent {

    Retrofit retrofit();
}
