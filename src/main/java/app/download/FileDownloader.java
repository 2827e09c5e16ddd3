/*
 * Serves as the XUpdate HTTP service for downloading update files. The constructor builds an
 * OkHttp client with fixed timeouts and the SslUtils socket factory, trust manager and hostname
 * verifier, then hands it to OkHttpUtils. download sends a GET through OkHttpUtils and relays each
 * FileCallBack event to the XUpdate DownloadCallback, so the object must be constructed before any
 * download starts.
 */
package app.download;

import androidx.annotation.NonNull;

import app.net.ssl.SslUtils;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.blankj.utilcode.util.AppUtils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class FileDownloader implements IUpdateHttpService {
    public FileDownloader() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .sslSocketFactory(SslUtils.getSocketFactory(), SslUtils.getTrustManager())
                .hostnameVerifier(SslUtils.getHostnameVerifier());
        // In debug builds a null proxy lets OkHttp fall back to the system proxy selector, while
        // release builds force a direct connection that ignores any device proxy.
        builder.proxy(AppUtils.isAppDebug() ? null : Proxy.NO_PROXY);
        OkHttpClient okHttpClient = builder.build();
        OkHttpUtils.initClient(okHttpClient);
    }

    @Override
    public void download(@NonNull String url, @NonNull String destFileDir, @NonNull String fileName, @NonNull final DownloadCallback callback) {
        // The file is written under destFileDir.
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(destFileDir, fileName) {
            @Override
            public void onResponse(File response, int id) {
                callback.onSuccess(response);
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                callback.onProgress(progress, total);
            }

            @Override
            public void onBefore(Request request, int id) {
                // The base onBefore runs first, then XUpdate is told the download has started.
                super.onBefore(request, id);
                callback.onStart();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onError(e);
            }
        });
    }

    @Override
    public void cancelDownload(@NonNull String url) {
    }
}
