/*
 * ButterKnife view binding for VoiceRecorderActivity. The constructor looks up R.id.audio_recorder
 * and assigns it to audioRecorder. unbind clears the field and the target.
 */
package com.WellaRel.YuTang.ui.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.ui.views.AudioRecorderView;

public class VoiceRecorderActivity_ViewBinding implements Unbinder {
    private VoiceRecorderActivity target;

    @UiThread
    public VoiceRecorderActivity_ViewBinding(VoiceRecorderActivity target) {
        // Without an explicit source view, the window's decor view is searched, so setContentView
        // must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VoiceRecorderActivity_ViewBinding(VoiceRecorderActivity target, View source) {
        this.target = target;

        target.audioRecorder = Utils.findRequiredViewAsType(source, R.id.audio_recorder, "field 'audioRecorder'", 
                AudioRecorderView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VoiceRecorderActivity target = this.target;
        // A second unbind throws, because target is set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.audioRecorder = null;
    }
}
