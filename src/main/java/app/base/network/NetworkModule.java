/*
 * Builds the Retrofit used for API calls. provideRetrofit assembles an OkHttp client with a
 * body-level logging interceptor, the header interceptor, fixed timeouts and SslUtils' socket
 * settings, then adds the server host, a Gson converter and an RxJava 2 call adapter. The header
 * interceptor reads AppCache's login state on each request, so headers follow the current session
 * without rebuilding the client.
 */
package app.base.network;

import app.storage.AppCache;
import app.config.ApiUrls;
import app.config.AppConstants;
import app.common.util.json.GsonHelper;
import app.net.ssl.SslUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;

import com.google.gson.JsonObject;
import com.st.publiclib.bean.response.home.LoginInfoBean;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

public class NetworkModule {
    /**
     * 添加请求头
     * 添加公共参数
     */
    public final Interceptor headerInterceptor() {
        // Runs for every call; only GET and POST are changed, and other methods go out as they
        // came.
        return chain -> {
            Request request = chain.request();
            if (request.method().equals("GET")) {
                // Logged-in requests also carry the two X-REFRESH headers from the cached login
                // info; addHeader appends, so a header the request already had is sent twice, not
                // replaced.
                if (AppCache.getInstance().isLoggedIn()) {
                    LoginInfoBean loginInfoBean = AppCache.getInstance().getLoginInfo();
                    // c-id is the Android ID with "a-" in front, so an ID of 9f3c becomes a-9f3c.
                    request = request.newBuilder()
                            .addHeader("X-REFRESH-SECRET", loginInfoBean.getSecret())
                            .addHeader("X-REFRESH-SESSION", loginInfoBean.getSession())
                            .addHeader("os", AppConstants.sourceCode)
                            .addHeader("c-id", "a-" + DeviceUtils.getAndroidID())
                            .addHeader("c-meta", AppCache.getInstance().getUserAgent())
                            .build();

                } else {
                    request = request.newBuilder()
                            .addHeader("os", AppConstants.sourceCode)
                            .addHeader("c-id", "a-" + DeviceUtils.getAndroidID())
                            .addHeader("c-meta", AppCache.getInstance().getUserAgent())
                            .build();
                }
            }

            if (request.method().equals("POST")) {
                // A POST must carry a body. The body is copied to a buffer and, unless it is a
                // multipart upload, parsed by GsonUtils.fromJson; an empty JsonObject is used when
                // that yields null.
                RequestBody body = request.body();
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                JsonObject jsonObject = body instanceof okhttp3.MultipartBody ? null : GsonUtils.fromJson(buffer.readUtf8(), JsonObject.class);
                if (jsonObject == null) {
                    jsonObject = new JsonObject();
                }
                // The rebuilt body is typed application/json in UTF-8, whatever content type the
                // original body had.
                MediaType type = MediaType.parse("application/json;charset=utf-8");
                RequestBody requestBody = RequestBody.create(type, GsonUtils.toJson(jsonObject));

                if (AppCache.getInstance().isLoggedIn()) {
                    LoginInfoBean loginInfoBean = AppCache.getInstance().getLoginInfo();
                    request = request.newBuilder()
                            .addHeader("X-REFRESH-SECRET", loginInfoBean.getSecret())
                            .addHeader("X-REFRESH-SESSION", loginInfoBean.getSession())
                            .addHeader("os", AppConstants.sourceCode)
                            .addHeader("c-id", "a-" + DeviceUtils.getAndroidID())
                            .addHeader("c-meta", AppCache.getInstance().getUserAgent())
                            .build();

                } else {
                    // Without a login, post(requestBody) swaps in the re-serialized JsonObject, so
                    // the server receives GsonUtils' output rather than the original bytes.
                    request = request.newBuilder()
                            .addHeader("os", AppConstants.sourceCode)
                            .addHeader("c-id", "a-" + DeviceUtils.getAndroidID())
                            .addHeader("c-meta", AppCache.getInstance().getUserAgent())
                            .post(requestBody)
                            .build();

                }
            }


            return chain.proceed(request);
        };
    }

    /**
     * Each call builds a new client and Retrofit; DaggerActivityComponent's DoubleCheck provider
     * calls it at most once per component.
     */
    public Retrofit provideRetrofit() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> {
        });
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Interceptors run in the order added, so the logger sees a request before the headers are
        // added. Timeouts are 10 s to connect and write and 30 s to read. In debug builds
        // proxy(null) leaves the choice to the system proxy selector; otherwise NO_PROXY forces
        // direct connections.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .addInterceptor(headerInterceptor())
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .sslSocketFactory(SslUtils.getSocketFactory(), SslUtils.getTrustManager())
                .hostnameVerifier(SslUtils.getHostnameVerifier())
                .proxy(AppUtils.isAppDebug() ? null : Proxy.NO_PROXY)
                .build();
        // Responses are converted with GsonHelper's Gson, not GsonModule's; the RxJava 2 adapter
        // lets service methods return RxJava 2 types.
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(ApiUrls.getServerHost());
        builder.client(okHttpClient);
        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(GsonHelper.getGson()));
        builder.addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create());
        return builder.build();
    }


}
