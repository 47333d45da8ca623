// Stand-in for the xuliugen "weichat" voice recorder demo, which no registry serves: 用 MediaPlayer 播放语音.
package com.xuliugen.weichat;

import android.media.MediaPlayer;

import java.io.IOException;

public class MediaManager {
    private static MediaPlayer mediaPlayer;

    // 播放本地路径或网址，准备好后开始，播完回调
    public static void playSound(String path, MediaPlayer.OnCompletionListener listener) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer.reset();
        }
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnCompletionListener(listener);
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public static void onPause() {
        if (isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public static void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
