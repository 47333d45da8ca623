/*
 * Dialog asking for a name under which a picked image, video or voice file is saved. getView
 * inflates the layout and fills the view fields, so setImageOrVideo and setVoice, which write to
 * those fields, only work after it has run; both also record the file path. A save click hands the
 * typed name and the stored path to the OnSaveListener, and a cancel click clears the field;
 * either way the dialog closes. The play button toggles voice playback through MediaManager, and
 * afterTextChanged holds names to 20 characters while updating the counter.
 */
package com.WellaRel.YuTang.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.WellaRel.YuTang.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.xuliugen.weichat.MediaManager;

import java.io.File;

public class MaterialDialog extends BaseDialog implements TextWatcher {

    private TextView title;
    private View videoLayout;
    private ImageView pic;
    private ImageView video;
    private View voiceLayout;
    private ImageView play;
    private EditText name;
    private TextView num;

    private OnSaveListener saveListener;
    private String path;
    /**
     * Set only by setVoice for a voice file; the first play press starts playback and clears it.
     */
    private boolean shouldInit;

    public MaterialDialog(Context context) {
        super(context);
    }

    @Override
    protected int getDialogStyleId() {
        return R.style.dialog_ios_style;
    }

    /**
     * Only "image" and "video" change the labels and visibility; any other type leaves them as
     * they were but still shows the file in pic. The path is read as a local file with disk
     * caching off.
     */
    public void setImageOrVideo(String type, String path) {
        switch (type) {
            case "image":
                title.setText("保存为图片");
                videoLayout.setVisibility(View.VISIBLE);
                voiceLayout.setVisibility(View.GONE);
                video.setVisibility(View.GONE);
                name.setHint("输入图片名称");
                break;
            // The video case does not touch voiceLayout, so its visibility stays whatever it was.
            case "video":
                title.setText("保存为视频");
                videoLayout.setVisibility(View.VISIBLE);
                video.setVisibility(View.VISIBLE);
                name.setHint("输入视频名称");
                break;
        }

        Glide.with(context)
                .load(new File(path))
                .placeholder(R.drawable.place).error(R.drawable.error)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .thumbnail(0.1f)
                .dontAnimate()
                .into(pic);
        this.path = path;
    }

    /**
     * duration is not used here; any type other than "voice" only stores the path.
     */
    public void setVoice(String type, int duration, String path) {
        switch (type) {
            case "voice":
                shouldInit = true;
                title.setText("保存为音频");
                voiceLayout.setVisibility(View.VISIBLE);
                videoLayout.setVisibility(View.GONE);
                video.setVisibility(View.GONE);
                name.setHint("输入音频名称");
                break;
        }
        this.path = path;
    }

    @Override
    protected View getView() {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(context).inflate(R.layout.material_dialog, null);
        title = view.findViewById(R.id.title);
        videoLayout = view.findViewById(R.id.video_layout);
        pic = view.findViewById(R.id.pic);
        video = view.findViewById(R.id.video);
        voiceLayout = view.findViewById(R.id.voice_layout);
        play = view.findViewById(R.id.play);
        title = view.findViewById(R.id.title);
        title = view.findViewById(R.id.title);
        name = view.findViewById(R.id.name);
        // The dialog itself watches the name field, so afterTextChanged can enforce the length
        // limit.
        name.addTextChangedListener(this);
        num = view.findViewById(R.id.num);

        View save = view.findViewById(R.id.save);
        save.setOnClickListener(this);
        //保存
        View cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        //取消
        play.setOnClickListener(this);

        return view;
    }

    /**
     * A null listener is ignored, so a listener once set cannot be removed this way.
     */
    public void setOnSaveListener(OnSaveListener saveListener) {
        if (saveListener != null)
            this.saveListener = saveListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                // 保存
                if (name.getText().length() == 0) {
                    Alert.showToast(context, "名称不能为空");
                    break;
                }
                // Without a listener the dialog still closes, but the typed name stays in the
                // field.
                if (saveListener != null) {
                    saveListener.onSave(name.getText().toString(), path);
                    name.setText(null);
                }
                dismiss();
                break;
            case R.id.cancel:
                // 取消
                name.setText(null);
                dismiss();
                break;
            case R.id.play:
                // The first press after setVoice starts playback. Later presses pause if
                // MediaManager reports playing and restart otherwise. Each start swaps in the
                // pause icon, and the completion callback puts the play icon back.
                if (shouldInit) {
                    this.play.setImageResource(R.drawable.pause);
                    MediaManager.playSound(path, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            play.setImageResource(R.drawable.play);
                        }
                    });
                    shouldInit = false;
                } else {
                    if (MediaManager.isPlaying()) {
                        MediaManager.onPause();
                    } else {
                        this.play.setImageResource(R.drawable.pause);
                        MediaManager.playSound(path, new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                play.setImageResource(R.drawable.play);
                            }
                        });
                    }
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: with 21 characters and the cursor at the end, delete(20, 21) drops the last
        // one. setText then triggers this watcher again with 20 characters, which sets the counter
        // to "20/20", and setSelection moves the cursor to the end.
        if (s.length() <= 20) {
            num.setText(s.length() + "/20");
        } else {
            Alert.showToast(context, "您输入的字数已经超过了限制");
            s.delete(name.getSelectionStart() - 1, name.getSelectionEnd());
            name.setText(s);
            name.setSelection(s.length());
        }
    }

    public interface OnSaveListener {
        void onSave(String title, String path);
    }

}
