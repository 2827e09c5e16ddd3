// Stand-in for DKVideoPlayer's StandardVideoController (the library is not served): the layer over
// the video with the cover image (getThumb, hidden once the video is ready) and a play/pause
// button that show() brings up.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;

public class StandardVideoController extends FrameLayout {

    private final ImageView thumb;
    private final TextView playButton;
    private MediaController.MediaPlayerControl player;

    public StandardVideoController(Context context) {
        super(context);
        thumb = new ImageView(context);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        playButton = new TextView(context);
        playButton.setTextColor(0xFFFFFFFF);
        playButton.setTextSize(40);
        playButton.setText("❚❚");
        playButton.setVisibility(GONE);
        playButton.setOnClickListener(v -> {
            if (player.isPlaying()) {
                player.pause();
                playButton.setText("▶");
            } else {
                player.start();
                playButton.setText("❚❚");
            }
        });
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setMediaPlayer(MediaController.MediaPlayerControl player) {
        this.player = player;
    }

    public ImageView getThumb() {
        return thumb;
    }

    /** Shows the play/pause button. */
    public void show() {
        playButton.setVisibility(VISIBLE);
    }
}
