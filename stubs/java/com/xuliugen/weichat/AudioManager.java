// Stand-in for the xuliugen "weichat" voice recorder demo, which no registry serves: 用 MediaRecorder 录音到指定目录.
package com.xuliugen.weichat;

import android.media.MediaRecorder;

import java.io.File;
import java.util.UUID;

public class AudioManager {
    private final String dir;
    private MediaRecorder recorder;
    private String currentFilePath;
    private AudioStateListener listener;

    public interface AudioStateListener {
        void wellPrepared();
    }

    private AudioManager(String dir) {
        this.dir = dir;
    }

    // 每个录音控件各用一个实例，回调互不覆盖
    public static AudioManager getInstance(String dir) {
        return new AudioManager(dir);
    }

    public void setOnAudioStateListener(AudioStateListener listener) {
        this.listener = listener;
    }

    // 开始录音，成功后回调 wellPrepared
    public void prepareAudio() {
        try {
            File folder = new File(dir);
            folder.mkdirs();
            currentFilePath = new File(folder, UUID.randomUUID() + ".amr").getPath();
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(currentFilePath);
            recorder.prepare();
            recorder.start();
            if (listener != null) {
                listener.wellPrepared();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 当前音量换算为 1..max 级
    public int getVoiceLevel(int max) {
        if (recorder != null) {
            return max * recorder.getMaxAmplitude() / 32768 + 1;
        }
        return 1;
    }

    // 结束录音，保留文件
    public void release() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // 录音过短时 stop 会抛出，文件无效
                e.printStackTrace();
            }
            recorder.release();
            recorder = null;
        }
    }

    // 结束录音并删除文件
    public void cancel() {
        release();
        if (currentFilePath != null) {
            new File(currentFilePath).delete();
            currentFilePath = null;
        }
    }

    public String getCurrentFilePath() {
        return currentFilePath;
    }
}
