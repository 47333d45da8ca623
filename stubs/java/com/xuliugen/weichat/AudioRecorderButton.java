// Stand-in for the xuliugen "weichat" voice recorder demo, which no registry serves: 按住录音、松开发送的按钮.
package com.xuliugen.weichat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

public class AudioRecorderButton extends Button {
    private final AudioManager audioManager;
    private AudioFinishRecorderListener listener;
    private boolean recording;
    private long startTime;

    public interface AudioFinishRecorderListener {
        void onFinish(float seconds, String filePath);
    }

    public AudioRecorderButton(Context context) {
        this(context, null);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("按住 说话");
        audioManager = AudioManager.getInstance(context.getCacheDir() + "/voice");
        audioManager.setOnAudioStateListener(() -> {
            recording = true;
            startTime = System.currentTimeMillis();
        });
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setText("松开 结束");
                audioManager.prepareAudio();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setText("按住 说话");
                if (recording) {
                    recording = false;
                    float seconds = (System.currentTimeMillis() - startTime) / 1000f;
                    // 不足 1 秒视为误触，丢弃
                    if (seconds < 1f || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        audioManager.cancel();
                    } else {
                        audioManager.release();
                        if (listener != null) {
                            listener.onFinish(seconds, audioManager.getCurrentFilePath());
                        }
                    }
                }
                break;
        }
        return true;
    }
}
