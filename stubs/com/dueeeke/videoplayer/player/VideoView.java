// Stand-in for DKVideoPlayer's VideoView (the library is not served): plays the url in the
// platform's android.widget.VideoView, with the controller laid over it.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videocontroller.StandardVideoController;

public class VideoView extends FrameLayout {

    private final android.widget.VideoView player;
    private StandardVideoController controller;
    private String url;
    private boolean started;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        player = new android.widget.VideoView(context);
        addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER));
        player.setOnPreparedListener(mp -> {
            if (controller != null) {
                controller.getThumb().setVisibility(View.GONE);
            }
        });
    }

    public void setVideoController(StandardVideoController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        controller.setMediaPlayer(player);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void start() {
        if (url != null) {
            // Each call sets the path again, so playback begins from the start, unlike
            // DKVideoPlayer, whose start() on a paused video resumes it.
            player.setVideoPath(url);
            player.start();
            started = true;
        }
    }

    public void pause() {
        player.pause();
    }

    public void resume() {
        if (started) {
            player.start();
        }
    }

    public void release() {
        player.stopPlayback();
        started = false;
    }

    /** There is no full screen mode, so back is never used up here. */
    public boolean onBackPressed() {
        return false;
    }
}
