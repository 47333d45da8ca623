/*
 * Plays or stops voice audio on commands sent by startService. The intent's action extra selects
 * the branch: start plays the location in the voiceID extra, and stop halts playback only while it
 * is running. One VoicePlayer lives from onCreate until onDestroy, where it is destroyed.
 */
package com.WellaRel.YuTang.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import androidx.annotation.Nullable;

import com.WellaRel.YuTang.ui.views.VoicePlayer;

/**
 * 语音播放后台服务
 *
 */

public class VoicePlayerService extends Service {

    private VoicePlayer voicePlayer;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so clients reach this service only through start intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        voicePlayer=new VoicePlayer();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        String action = intent.getStringExtra("action");
        // Any other action string matches no case and does nothing.
        switch (action) {
            case "start":

                String voiceUrl = intent.getStringExtra("voiceID");

                voicePlayer.play(voiceUrl);
                break;
            case "stop":
                if (voicePlayer.mediaPlayer.isPlaying()) {
                    voicePlayer.stop();
                }
                break;
        }

        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        voicePlayer.destroy();
    }
}
