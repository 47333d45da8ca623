/*
 * Shows one voice media item: its name, its duration, a selection badge and a play button.
 * setContent fills the text and badge from a Media, while the caller supplies the click listeners
 * for the badge and the play button. The badge mirrors the shared Memory.selectMedias list in the
 * same way TemplateView does.
 */
package com.WellaRel.YuTang.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.Media;
import com.WellaRel.YuTang.utils.Utils;

public class VoiceView extends android.widget.LinearLayout {
    private TextView title, duration, selected;
    /**
     * Public, so callers can reach the play icon directly as well as through setOnPlayListener.
     */
    public ImageView play;

    private String url;

    public VoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.voice_view, this);
        title = (TextView) findViewById(R.id.voice_material_title);
        duration = (TextView) findViewById(R.id.voice_material_duration);
        selected = (TextView) findViewById(R.id.voice_material_radio);
        play = (ImageView) findViewById(R.id.play);
    }

    public void setOnSelectListener(OnClickListener listener) {
        selected.setOnClickListener(listener);
    }

    public void setOnPlayListener(OnClickListener listener) {
        play.setOnClickListener(listener);
    }

    public void setContent(Media media) {
        setTitle(media.getName());
        setSelected(media);
        // The media content must be a String holding a whole number of seconds. Any other type
        // throws ClassCastException, and non-numeric text throws NumberFormatException, both
        // before the URL is stored.
        setDuration(Utils.secToTime(Integer.parseInt((String) media.getContent())));
        url = media.getMaterialUrl();
    }

    public void setTitle(String value) {
        title.setText(value);
    }

    public void setDuration(String value) {
        duration.setText(value);
    }

    public void setSelected(Media media) {
        // A media found at index 2 of the selection list shows "3". One not in the list shows the
        // plain radio background with no text.
        if (Memory.selectMedias.contains(media)) {
            selected.setBackgroundResource(R.drawable.material_num);
            selected.setText(String.valueOf(Memory.selectMedias.indexOf(media) + 1));
        } else {
            selected.setBackgroundResource(R.drawable.voice_material_radio_normal);
            selected.setText(null);
        }
    }

    public void setSelectEnabled(boolean enable) {
        if (enable)
            selected.setVisibility(VISIBLE);
        else
            selected.setVisibility(GONE);
    }

}
