/*
 * A centered popup that shows a poster and offers two actions. Saving decodes the poster string
 * into a bitmap and stores it through FileUtil. Sharing writes the decoded bytes to a cache file
 * and hands its path to ShareSDK's WeChat platform. The same image string feeds both Glide's
 * display and both decodes.
 */
package com.st.publiclib.view.popup;

import android.content.Context;
import android.widget.ImageView;

import com.blankj.utilcode.util.FileIOUtils;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.core.CenterPopupView;
import com.st.publiclib.R;

import java.io.File;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import com.app.common.util.FileUtil;
import com.blankj.utilcode.util.ConvertUtils;

/**
 * Shows a poster of the H5 page (a base64 image, as saveImage takes it) to save to the album or
 * send to a WeChat friend.
 */
public class ShareImagePop extends CenterPopupView {
    private final String image;

    public ShareImagePop(Context context, String image) {
        super(context);
        this.image = image;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.public_pop_share_image;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Glide receives the raw image string as its load model.
        Glide.with(getContext()).load(image).into((ImageView) findViewById(R.id.posterIv));
        findViewById(R.id.saveTv).setOnClickListener(v -> {
            dismiss();
            // The popup is dismissed before the decode and save, so a failure there happens with
            // the popup already gone.
            FileUtil.saveFile(getContext(), ConvertUtils.bytes2Bitmap(FileUtil.decode(image)));
        });
        findViewById(R.id.wechatTv).setOnClickListener(v -> share());
    }

    private void share() {
        dismiss();
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_IMAGE);
        // A fixed file name in the cache directory, so each share overwrites the previous poster.
        File file = new File(getContext().getCacheDir(), "poster.jpg");
        FileIOUtils.writeFileFromBytesByStream(file, FileUtil.decode(image));
        params.setImagePath(file.getPath());
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        // This reuses SharePop's listener, so a completed image share also shows its toast and
        // posts "appShare".
        platform.setPlatformActionListener(SharePop.shareListener);
        platform.share(params);
    }
}
