/*
 * A record button that starts and stops audio capture through the library's AudioManager, plus
 * cancel and save buttons shown after a take. A press while idle asks the manager to prepare. Its
 * wellPrepared callback posts to mHandler, which marks recording, swaps the icon and starts a
 * timer thread. Every 100 ms that thread adds 0.1 s to mTime and posts a level update. A second
 * press resets the state, which ends the timer loop. Save passes the kept duration and file path
 * to the listener.
 */
package com.WellaRel.YuTang.ui.views;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.WellaRel.YuTang.R;
import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.xuliugen.weichat.AudioManager;

public class AudioRecorderView extends LinearLayout implements View.OnClickListener {

    private static final int MSG_AUDIO_PREPARED = 0x110;
    private static final int MSG_VOICE_CHANGED = 0x111;
    private static final int MSG_DIALOG_DIMISS = 0x112;

    private AudioFinishRecorderListener audioFinishRecorderListener;
    private AudioManager mAudioManager;
    /**
     * Written by the timer thread and read or zeroed on the UI thread, hence volatile.
     */
    private volatile float mTime;
    private float mRecordedTime;
    private volatile boolean isRecording = false;
    /**
     * Loops until reset clears isRecording; it touches views only through mHandler.
     */
    private Runnable mGetVoiceLevelRunnable = new Runnable() {
        @Override
        public void run() {
            while (isRecording) {
                try {
                    Thread.sleep(100);
                    mTime += 0.1f;
                    mHandler.sendEmptyMessage(MSG_VOICE_CHANGED);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    VoiceLineView level;
    FloatingActionButton cancel;
    FloatingActionButton record;
    FloatingActionButton save;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.record:
                if (!isRecording) {
                    mAudioManager.prepareAudio();
                } else {
                    // Takes shorter than one second are discarded. Example: seven ticks give about
                    // 0.7 s, so cancel runs.
                    if (mTime < 1.0f) {
                        mAudioManager.cancel();
                    } else {
                        mAudioManager.release();
                        // The duration is kept for save, because reset zeroes mTime just below.
                        mRecordedTime = mTime;
                        cancel.setVisibility(View.VISIBLE);
                        record.setVisibility(View.GONE);
                        save.setVisibility(View.VISIBLE);
                    }
                    record.setImageResource(R.drawable.record_mic);
                    reset();
                }
                break;
            // Discards the kept take and restores the idle buttons.
            case R.id.cancel:
                mAudioManager.cancel();
                cancel.setVisibility(View.GONE);
                record.setVisibility(View.VISIBLE);
                save.setVisibility(View.GONE);
                break;
            case R.id.save:
                if (audioFinishRecorderListener != null) {
                    audioFinishRecorderListener.onFinish(mRecordedTime, mAudioManager.getCurrentFilePath());
                }
                break;
            default:
                break;
        }
    }

    public interface AudioFinishRecorderListener {
        void onFinish(float seconds, String filePath);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener audioFinishRecorderListener) {
        this.audioFinishRecorderListener = audioFinishRecorderListener;
    }

    public AudioRecorderView(Context context) {
        this(context, null);
    }

    public AudioRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.audio_recorder, this);

        level = findViewById(R.id.level);
        cancel = (FloatingActionButton) findViewById(R.id.cancel);
        record = (FloatingActionButton) findViewById(R.id.record);
        save = (FloatingActionButton) findViewById(R.id.save);

        // Recordings go under a folder on external storage.
        mAudioManager = AudioManager.getInstance(Environment.getExternalStorageDirectory() + "/my_weixin");
        mAudioManager.setOnAudioStateListener(new AudioManager.AudioStateListener() {
            @Override
            public void wellPrepared() {
                mHandler.sendEmptyMessage(MSG_AUDIO_PREPARED);
            }
        });

        cancel.setOnClickListener(this);
        record.setOnClickListener(this);
        save.setOnClickListener(this);
    }

    /**
     * Created without a Looper, so it runs on the thread that built the view, which lets timer
     * ticks update the level view there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AUDIO_PREPARED:
                    isRecording = true;

                    record.setImageResource(R.drawable.record_pause);
                    new Thread(mGetVoiceLevelRunnable).start();
                    break;
                case MSG_VOICE_CHANGED:
                    level.setVolume(mAudioManager.getVoiceLevel(100));
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void reset() {
        isRecording = false;
        mTime = 0;
    }

    /**
     * Drops queued ticks and cancels any take still in progress, so no message reaches the view
     * after it leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacksAndMessages(null);
        if (isRecording) {
            mAudioManager.cancel();
            record.setImageResource(R.drawable.record_mic);
            reset();
        }
    }
}
