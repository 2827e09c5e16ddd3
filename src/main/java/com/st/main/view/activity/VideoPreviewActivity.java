/*
 * Full-screen player for the URL passed in the videoUrl extra. It hides the status bar, starts
 * playback at once with a standard controller and loads a cover image into that controller. The
 * lifecycle callbacks pause, resume and release the video view along with the activity.
 */
package com.st.main.view.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.dueeeke.videocontroller.StandardVideoController;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.st.main.databinding.MainActivityVideoPreviewBinding;
import com.st.publiclib.base.BaseActivity;
import app.base.network.ActivityComponent;
import com.st.publiclib.utils.MediaUtils;

@Route(path = "/main/videoPreviewActivity")
public class VideoPreviewActivity extends BaseActivity<MainActivityVideoPreviewBinding> {

    @Autowired
    public String videoUrl;

    @Override
    public void onBackPressed() {
        // The video view gets the back press first; the activity closes only when the view does
        // not handle it.
        if (binding.videoView == null || !binding.videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player when the screen is destroyed; onPause and onResume below keep
        // playback in step with visibility.
        if (binding.videoView != null) {
            binding.videoView.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (binding.videoView != null) {
            binding.videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding.videoView != null) {
            binding.videoView.resume();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .init();
        StandardVideoController controller = new StandardVideoController(this);
        controller.show();
        binding.videoView.setVideoController(controller);
        binding.videoView.setUrl(videoUrl);
        binding.videoView.start();
        //加载视频封面
        String imageUrl = MediaUtils.getVideoThumbUrl(videoUrl, 50);
        Glide.with(this).load(imageUrl).into(controller.getThumb());
    }

    @Override
    public void setListener() {

    }

    @Override
    public MainActivityVideoPreviewBinding createBinding() {
        return MainActivityVideoPreviewBinding.inflate(getLayoutInflater());
    }

    /**
     * Nothing is injected for this screen.
     */
    @Override
    public void setupActivityComponent(ActivityComponent appComponent) {

    }
}
