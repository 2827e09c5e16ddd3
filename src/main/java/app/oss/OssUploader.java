/*
 * Uploads a batch of picked media files to an Alibaba Cloud OSS bucket with STS credentials,
 * reporting per-file progress, combined result strings and failures through UploadCallback. The
 * constructor only stores settings; initialize must build the client before upload, because
 * uploading does nothing while the client is null. upload skips entries whose compress path
 * already contains "http" and sends each other file as an asynchronous put under a generated key.
 * Finished keys are collected in synchronized collections and counted with an atomic counter. When
 * the last put succeeds, the keys are sorted into image, video and voice strings and delivered on
 * the UI thread.
 */
package app.oss;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.TimeUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.st.publiclib.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * OSS文件上传模块
 */
public class OssUploader {
    /**
     * Must be a BaseActivity, because progress and results are posted with runOnUiThread through a
     * cast.
     */
    private Context context;
    private OSS ossClient;
    private final AtomicInteger uploadedCount = new AtomicInteger();
    private String directory;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String endpoint;
    private String bucketName;
    /**
     * Object keys in the order the puts finished, not the order of the input list.
     */
    private List<String> uploadedUrls = Collections.synchronizedList(new ArrayList<>());
    private UploadCallback callback;
    /**
     * Keys are compared by identity, and each success inserts a fresh String copy of the local
     * path, so two entries with equal paths stay separate.
     */
    private Map<String, String> pathToUrlMap = Collections.synchronizedMap(new IdentityHashMap<>());

    public OssUploader(Context context, String directory, String securityToken, String accessKeyId, String accessKeySecret, String endpoint, String bucketName) {
        this.context = context;
        this.directory = directory;
        this.endpoint = endpoint;
        this.bucketName = bucketName;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
    }

    public void initialize() {
        initOssClient();
    }

    /*
     * 转字符串，如果为空（empty）则返回长度为0的字符串
     * */
    private String nullToEmpty(String content) {
        return TextUtils.isEmpty(content) ? "" : content;
    }

    /*
     * 获取文件后缀名
     * */
    private String fileExtension(String fileName) {
        // Takes the text after the last dot: "a.b.jpg" gives "jpg", and a name with no dot gives
        // "", which leaves the key ending in a bare dot.
        String[] split = fileName.trim().split("\\.");
        if (split.length < 2) {
            return "";
        }
        return split[split.length - 1];
    }

    public void initOssClient() {
        this.ossClient = buildOssClient();
    }

    /**
     * Each call makes a new client from the context and the credentials stored by the constructor.
     */
    public OSS buildOssClient() {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(this.accessKeyId, this.accessKeySecret, this.securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时 15 秒
        conf.setSocketTimeout(15 * 1000); // Socket 超时 15 秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数 5 个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数 2 次
        return new OSSClient(this.context, this.endpoint, credentialProvider, conf);
    }

    /*
     * 按规则生成文件路径 格式-->目录/yyyyMMdd/uuid.后缀名
     * */
    private String buildObjectKey(LocalMedia file) {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        String date = TimeUtils.getNowString(df);
        String uuid = UUID.randomUUID().toString().replace("-", "");
        // The directory decides how the result is sorted later: a key containing "images/",
        // "videos/" or "voices/" ends up in the matching result string.
        String path = directory + "/" + date + "/" + uuid + "." + fileExtension(file.getCompressPath());
        return path;
    }

    /**
     * 上传文件
     */
    public void upload(List<LocalMedia> uploadFiles, UploadCallback callback) {
        this.callback = callback;
        uploadFiles(uploadFiles);
    }

    /**
     * 上传文件到阿里云OSS服务器
     */
    private void uploadFiles(final List<LocalMedia> files) {
        if (this.ossClient == null) {
            return;
        }
        uploadedUrls.clear();
        pathToUrlMap.clear();
        // Starting at 1 rather than 0 makes the last success read exactly localFiles.size(): with
        // three files the successes read 1, 2 and 3.
        uploadedCount.set(1);
        final List<LocalMedia> localFiles = new ArrayList<>();
        for (LocalMedia item : files) {
            // Paths containing "http" are treated as already uploaded; they are not sent again but
            // are added to the photo string at completion.
            if (!item.getCompressPath().contains("http")) {
                localFiles.add(item);
            }
        }
        for (final LocalMedia value : localFiles) {
            String path = buildObjectKey(value);
            // A directory starting with "/" would produce a key like "/images/..."; the leading
            // slash is dropped so the key becomes "images/...".
            if (path.startsWith("/")) {
                path = path.substring(1);
            }
            PutObjectRequest put = new PutObjectRequest(bucketName, path, value.getCompressPath());
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, final long currentSize, final long totalSize) {
                    ((BaseActivity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Percent of the current file only, e.g. 512 of 2048 bytes gives 25;
                            // with several files, the reports of different puts interleave.
                            int percent = (int) (currentSize * 100 / totalSize);
                            callback.onProgress(percent);
                        }
                    });
                }
            });
            ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    uploadedUrls.add(nullToEmpty(request.getObjectKey()));
                    pathToUrlMap.put(new String(request.getUploadFilePath()), nullToEmpty(request.getObjectKey()));
                    // Only the final success enters this block. If any put fails, or there are no
                    // local files, the count never reaches the target and neither onResult nor
                    // onUploadComplete is called.
                    if (uploadedCount.getAndIncrement() == localFiles.size() && OssUploader.this.callback != null) {
                        final StringBuffer imgBuffer = new StringBuffer();
                        final StringBuffer videoBuffer = new StringBuffer();
                        final StringBuffer voiceBuffer = new StringBuffer();
                        // Already-uploaded "http" entries come first in the photo string, whatever
                        // their media type.
                        for (LocalMedia item : files) {
                            if (item.getCompressPath().contains("http")) {
                                imgBuffer.append(item.getCompressPath() + ",");
                            }
                        }
                        // Keys matching none of the three folders are left out of all result
                        // strings but still appear in the map.
                        for (String item : uploadedUrls) {
                            if (item.contains("images/")) {
                                imgBuffer.append(item + ",");
                            } else if (item.contains("videos/")) {
                                videoBuffer.append(item + ",");
                            } else if (item.contains("voices/")) {
                                voiceBuffer.append(item + ",");
                            }
                        }
                        // Each buffer ends with a comma after appending; removing it gives "a,b"
                        // instead of "a,b,".
                        if (videoBuffer.length() > 0) {
                            videoBuffer.deleteCharAt(videoBuffer.length() - 1);
                        }
                        if (imgBuffer.length() > 0) {
                            imgBuffer.deleteCharAt(imgBuffer.length() - 1);
                        }
                        if (voiceBuffer.length() > 0) {
                            voiceBuffer.deleteCharAt(voiceBuffer.length() - 1);
                        }
                        ((BaseActivity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                OssUploader.this.callback.onResult(imgBuffer.toString(), videoBuffer.toString(), voiceBuffer.toString());
                                OssUploader.this.callback.onUploadComplete(pathToUrlMap);
                            }
                        });
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // Called once per failed file, so a batch with several failures reports
                    // several errors, each called directly rather than posted to the UI thread.
                    if (callback != null) {
                        callback.onError(clientException, serviceException);
                    }
                    // Either exception may be present; each is logged and toasted separately, so
                    // one failure carrying both shows two toasts.
                    if (clientException != null) {
                        Log.e("=====OssUtil===>>>", "UploadFailure：表示向OSS发送请求或解析来自OSS的响应时发生错误。\n  *例如，当网络不可用时，这个异常将被抛出");
                        Log.e("=====OssUtil===>>>", "ErrorCode ：" + clientException.getMessage());
                        Log.e("=====OssUtil===>>>", "==========================================");
                        if (!TextUtils.isEmpty(clientException.getMessage())) {
                            ToastUtils.showLong("网络异常，请检查网络后重新上传" + " message:" + clientException.getMessage());
                        } else {
                            ToastUtils.showLong("上传失败，请重新上传");
                        }
                        clientException.printStackTrace();
                    }
                    if (serviceException != null) {
                        Log.e("=====OssUtil===>>>", "===UploadFailure：表示在OSS服务端发生错误====");
                        Log.e("=====OssUtil===>>>", "ErrorCode ：" + serviceException.getErrorCode());
                        Log.e("=====OssUtil===>>>", "RequestId ：" + serviceException.getRequestId());
                        Log.e("=====OssUtil===>>>", "HostId ：" + serviceException.getHostId());
                        Log.e("=====OssUtil===>>>", "RawMessage ：" + serviceException.getRawMessage());
                        Log.e("=====OssUtil===>>>", "==========================================");
                        if (!TextUtils.isEmpty(serviceException.getRequestId())) {
                            ToastUtils.showLong("上传失败，请重新上传" + ":requestId=" + serviceException.getRequestId());
                        } else {
                            ToastUtils.showLong("上传失败，请重新上传");
                        }
                    }
                }
            });
        }
    }

    /**
     * onProgress, onResult and onUploadComplete arrive on the UI thread, while onError is called
     * directly from the failure callback.
     */
    public interface UploadCallback {
        void onProgress(int progress);

        void onResult(String photos, String videos, String voices);

        void onUploadComplete(Map<String, String> map);

        void onError(ClientException clientException, ServiceException serviceException);
    }
}
