/*
 * Renders a template message card. setContent takes either a Media, showing its creation time and
 * selection badge, or a Message, hiding the time. It fills the title and builds the body by
 * replacing each {{name.DATA}} placeholder in the template's format string with that item's value,
 * drawn in the item's own color. The badge mirrors the shared Memory.selectMedias list. setPreview
 * switches between a four-line summary and an expanded view with a detail link, and that link
 * opens ChatAccDetailActivity with the template's URL. setContent must run before setPreview or a
 * link click, since both read templateContent.
 */
package com.WellaRel.YuTang.ui.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.Data;
import com.WellaRel.YuTang.domain.Media;
import com.WellaRel.YuTang.domain.Message;
import com.WellaRel.YuTang.domain.TemplateContent;
import com.WellaRel.YuTang.ui.activities.ChatAccDetailActivity;

import java.util.List;

public class TemplateView extends android.widget.LinearLayout {
    private TextView title, time, content, selected;
    private Button link;
    /**
     * Set by setContent and read later by setPreview and the link click handler, so it stays null
     * until setContent has run.
     */
    private TemplateContent templateContent;

    public TemplateView(Context context) {
        this(context, null);
    }

    public TemplateView(final Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.template_view, this);
        title = (TextView) findViewById(R.id.title);
        time = (TextView) findViewById(butterknife.R.id.time);
        content = (TextView) findViewById(R.id.content);
        selected = (TextView) findViewById(R.id.selected);
        link = (Button) findViewById(R.id.link);
        // Reads templateContent at click time, so the activity receives the URL of whatever
        // content was bound last.
        link.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChatAccDetailActivity.class);
                intent.putExtra("title","模板详情");
                intent.putExtra("type","news");
                intent.putExtra("newsID",templateContent.getUrl());
                context.startActivity(intent);
            }
        });
    }

    public void setContent(Object object) {
        if (object instanceof Media) {
            Media media = (Media) object;
            templateContent = (TemplateContent) media.getContent();
            time.setText(media.getCreateTime());
            setSelected(media);
        } else {
            // Any object that is not a Media is cast to Message, so other types throw
            // ClassCastException here.
            templateContent = (TemplateContent) ((Message) object).getContent();
            time.setVisibility(GONE);
        }

        title.setText(templateContent.getTitle());

        SpannableStringBuilder builder = new SpannableStringBuilder();
        String data = templateContent.getFormat(), keyOri;
        builder.append(data);
        int startIndex, endIndex;
        List<Data> dataList = templateContent.getData();
        // The string is rebuilt on each pass because earlier replacements shift positions. Only
        // the first occurrence of each placeholder is replaced, and placeholders missing from the
        // format are skipped. Example: format "Total {{amount.DATA}}" with name "amount", value
        // "42" and color "#FF0000" becomes "Total 42", with 42 in red.
        for (Data dataItem : dataList) {
            keyOri = "{{" + dataItem.getName() + ".DATA}}";
            String temp = builder.toString();
            startIndex = temp.indexOf(keyOri);
            if (startIndex == -1)
                continue;
            endIndex = startIndex + keyOri.length();
            data = dataItem.getValue();
            SpannableString span = new SpannableString(data);
            // Color.parseColor throws IllegalArgumentException for a color string it cannot parse,
            // which aborts building the whole body.
            span.setSpan(new ForegroundColorSpan(Color.parseColor(dataItem.getColor())), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.replace(startIndex, endIndex, span);
        }
        content.setText(builder);
    }

    public void setSelected(Media media) {
        // The badge number is the 1-based position in the shared selection list, so the first
        // selected media shows "1". Unselected media get the empty radio background and no text.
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

    public void setPreview(boolean preview) {
        // Preview raises the line cap to 100 and shows the link only when the template has a
        // non-empty URL. List mode caps the body at four lines and always hides the link.
        if (preview) {
            selected.setVisibility(GONE);
            content.setMaxLines(100);
            if (TextUtils.isEmpty(templateContent.getUrl()))
                link.setVisibility(GONE);
            else
                link.setVisibility(VISIBLE);
        } else {
            content.setMaxLines(4);
            link.setVisibility(GONE);
        }
    }

    public void setOnSelectListener(OnClickListener listener) {
        selected.setOnClickListener(listener);
    }

    public void setOnPreviewListener(OnClickListener listener) {
        // Registers on the whole card, so a tap anywhere outside the badge and the link fires the
        // preview listener.
        setOnClickListener(listener);
    }
}
