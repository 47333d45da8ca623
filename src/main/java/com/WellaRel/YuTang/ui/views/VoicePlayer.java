/*
 * Plays audio from a URL with a single MediaPlayer reused for every clip: play prepares the source
 * asynchronously, and onPrepared starts playback once it is ready. destroy releases the player and
 * nulls the field, so it has to be the last call.
 */
package com.WellaRel.YuTang.ui.views;

import android.media.MediaPlayer;

import com.WellaRel.YuTang.utils.Logger;

import java.io.IOException;

/**
 * 语音播放
 */
public class VoicePlayer implements MediaPlayer.OnPreparedListener {

    public MediaPlayer mediaPlayer;

    public VoicePlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
    }

    public void play(String url) {
        try {
            // reset returns the player to the idle state, so a new source can be set even in the
            // middle of playback.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            Logger.e("VoicePlayer", e);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    public void stop() {
        mediaPlayer.stop();
    }

    public void destroy() {
        mediaPlayer.release();
        mediaPlayer = null;
    }
}
