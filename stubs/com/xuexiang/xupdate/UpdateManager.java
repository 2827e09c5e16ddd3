// Stand-in for XUpdate's UpdateManager (the library is not served): a dialog with the version info
// and an "update" button that downloads the package through the registered IUpdateHttpService
// into the app's cache folder, then hands it to the package installer.
package com.xuexiang.xupdate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;

public class UpdateManager {
    private final Context context;
    private final int topResId;
    private final int themeColor;
    private final int buttonTextColor;

    UpdateManager(Builder builder) {
        context = builder.context;
        topResId = builder.topResId;
        themeColor = builder.themeColor;
        buttonTextColor = builder.buttonTextColor;
    }

    public void update(UpdateEntity entity) {
        if (entity == null || !entity.isHasUpdate()) {
            return;
        }
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(40, 40, 40, 40);
        if (topResId != 0) {
            ImageView top = new ImageView(context);
            top.setImageResource(topResId);
            box.addView(top);
        }
        TextView info = new TextView(context);
        info.setText("是否升级到" + entity.getVersionName() + "版本？\n\n" + entity.getUpdateContent());
        box.addView(info);
        Button button = new Button(context);
        button.setText("升级");
        if (themeColor != 0) {
            button.setBackgroundColor(themeColor);
        }
        if (buttonTextColor != 0) {
            button.setTextColor(buttonTextColor);
        }
        box.addView(button);
        // This stub's dialog has only the update button, with no close or ignore-this-version
        // control as in XUpdate's prompt, so a forced update leaves the user no way to dismiss it.
        AlertDialog dialog = new AlertDialog.Builder(context).setView(box).setCancelable(!entity.isForce()).create();
        button.setOnClickListener(v -> download(entity, dialog, button));
        dialog.show();
    }

    private void download(UpdateEntity entity, AlertDialog dialog, Button button) {
        IUpdateHttpService service = XUpdate.get().httpService;
        if (service == null) {
            Toast.makeText(context, "下载服务未设置", Toast.LENGTH_SHORT).show();
            return;
        }
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        String url = entity.getDownloadUrl();
        String name = url.replaceAll("[?#].*", "");
        name = name.substring(name.lastIndexOf('/') + 1);
        button.setEnabled(false);
        service.download(url, new File(dir, "xupdate").getPath(), name.isEmpty() ? "update.apk" : name,
                new IUpdateHttpService.DownloadCallback() {
                    @Override
                    public void onStart() {
                        button.setText("下载中 0%");
                    }

                    @Override
                    public void onProgress(float progress, long total) {
                        button.setText("下载中 " + Math.round(progress * 100) + "%");
                    }

                    @Override
                    public void onSuccess(File file) {
                        dialog.dismiss();
                        install(file);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        button.setEnabled(true);
                        button.setText("下载失败，点击重试");
                    }
                });
    }

    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Toast.makeText(context, "下载完成：" + file.getPath(), Toast.LENGTH_LONG).show();
        }
    }

    public static class Builder {
        final Context context;
        int topResId;
        int themeColor;
        int buttonTextColor;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder promptTopResId(int resId) {
            topResId = resId;
            return this;
        }

        public Builder promptThemeColor(int color) {
            themeColor = color;
            return this;
        }

        public Builder promptButtonTextColor(int color) {
            buttonTextColor = color;
            return this;
        }

        public UpdateManager build() {
            return new UpdateManager(this);
        }
    }
}
