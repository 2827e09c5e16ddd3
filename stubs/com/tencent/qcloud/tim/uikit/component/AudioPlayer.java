// Stand-in for TUIKit's AudioPlayer (TUIKit is not served): the stand-in chat has text messages
// only, so no voice message is ever playing.
package com.tencent.qcloud.tim.uikit.component;

public class AudioPlayer {
    private static final AudioPlayer INSTANCE = new AudioPlayer();

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public void stopPlay() {
    }
}
