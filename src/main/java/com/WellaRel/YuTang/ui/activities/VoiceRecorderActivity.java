/*
 * Hosts an AudioRecorderView. When a recording finishes, it returns the result to the caller and
 * closes. If the user leaves without finishing, no result is set, so the caller gets Android's
 * default RESULT_CANCELED.
 */
package com.WellaRel.YuTang.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.ui.views.AudioRecorderView;

public class VoiceRecorderActivity extends BaseActivity {

    @BindView(R.id.audio_recorder)
    AudioRecorderView audioRecorder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voice_recorder);
        ButterKnife.bind(this);
        audioRecorder.setAudioFinishRecorderListener(new AudioRecorderView.AudioFinishRecorderListener() {
            @Override
            public void onFinish(float second, String filePath) {
                Intent intent=new Intent();
                // "duration" is stored as a float extra, so the caller must read it with
                // getFloatExtra; "path" is the recorded file's path.
                intent.putExtra("duration", second);
                intent.putExtra("path", filePath);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
