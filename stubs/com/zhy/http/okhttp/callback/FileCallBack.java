// Stand-in for okhttputils' FileCallBack (the library is not served): writes the response body to
// destFileDir/destFileName, reporting progress (0..1) on the main thread.
package com.zhy.http.okhttp.callback;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

public abstract class FileCallBack extends Callback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, final int id) throws Exception {
        File dir = new File(destFileDir);
        dir.mkdirs();
        File file = new File(dir, destFileName);
        final long total = response.body().contentLength();
        long sum = 0;
        int shown = -1;
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                sum += n;
                final float progress = total > 0 ? sum * 1f / total : 0;
                // Progress is posted only when its whole percent changes, and stays 0 when the
                // body's length is unknown, whereas okhttputils' FileCallBack posts sum / total
                // after every read.
                if ((int) (progress * 100) != shown) {
                    shown = (int) (progress * 100);
                    OkHttpUtils.getInstance().getDelivery().post(() -> inProgress(progress, total, id));
                }
            }
        }
        return file;
    }
}
