// Stand-in for small-video-record2 (com.mabeijianxi), which no registry serves: 用相机和 MediaRecorder 录小视频，路径放在 "video_uri" 返回.
package com.mabeijianxi.smallvideorecord2;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.FrameLayout;

import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;

import java.io.File;
import java.io.IOException;

public class MediaRecorderActivity extends Activity implements SurfaceHolder.Callback {
    private static final String EXTRA_CONFIG = "media_recorder_config";
    private MediaRecorderConfig config;
    private SurfaceView surface;
    private Button button;
    private Camera camera;
    private MediaRecorder recorder;
    private String path;
    private long startTime;
    private final Handler handler = new Handler();
    private final Runnable stopRunnable = this::stopRecord;

    public static void goSmallVideoRecorder(Activity activity, MediaRecorderConfig config, int requestCode) {
        activity.startActivityForResult(new Intent(activity, MediaRecorderActivity.class).putExtra(EXTRA_CONFIG, config), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (MediaRecorderConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        FrameLayout root = new FrameLayout(this);
        surface = new SurfaceView(this);
        surface.getHolder().addCallback(this);
        root.addView(surface);
        button = new Button(this);
        button.setText("开始录制");
        button.setOnClickListener(v -> {
            if (recorder == null) startRecord();
            else if (System.currentTimeMillis() - startTime >= config.recordTimeMin) stopRecord();
        });
        root.addView(button, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        camera = Camera.open();
        camera.setDisplayOrientation(90);
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        camera.startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        release();
    }

    private void startRecord() {
        path = new File(getCacheDir(), System.currentTimeMillis() + ".mp4").getPath();
        camera.unlock();
        recorder = new MediaRecorder();
        recorder.setCamera(camera);
        recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // 传感器横向，宽高对调
        recorder.setVideoSize(config.smallVideoHeight, config.smallVideoWidth);
        recorder.setVideoFrameRate(config.maxFrameRate);
        recorder.setVideoEncodingBitRate(config.videoBitrate);
        recorder.setOrientationHint(90);
        recorder.setOutputFile(path);
        recorder.setPreviewDisplay(surface.getHolder().getSurface());
        try {
            recorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        recorder.start();
        startTime = System.currentTimeMillis();
        button.setText("完成");
        // 到达最长时长自动结束
        handler.postDelayed(stopRunnable, config.recordTimeMax);
    }

    private void stopRecord() {
        recorder.stop();
        release();
        // Only the video path is handed back, and captureThumbnailsTime is never read, while the
        // library also saves a cover image taken at that second of the video.
        setResult(RESULT_OK, new Intent().putExtra("video_uri", path));
        finish();
    }

    private void release() {
        handler.removeCallbacks(stopRunnable);
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        release();
        super.onDestroy();
    }
}
