/*
 * Vertical list of article rows: addNews rebuilds it so the first article uses the large header
 * layout and the rest use the compact one. The mode chosen before addNews decides, per row,
 * whether the selection badge shows and whether the row or the whole view takes clicks. In
 * SPLIT_MODE the badge shows the article's 1-based position in Memory.selectMedias. Listeners are
 * copied into each row as it is built, so setMode and both listener setters must come before
 * addNews to affect the rows. Thumbnails go through GlideManager, which needs the context to be an
 * activity.
 */
package com.WellaRel.YuTang.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.Article;

import java.util.List;

public class NewsView extends android.widget.LinearLayout {

    /**
     * SHOW_MODE makes rows clickable, and NORMAL_MODE makes the whole view clickable instead.
     * SPLIT_MODE adds the selection badge and keeps the rows clickable.
     */
    public static final int SHOW_MODE = 0;
    public static final int NORMAL_MODE = 1;
    public static final int SPLIT_MODE = 2;

    private int mode = SHOW_MODE;

    private Context context;
    private OnClickNewsListener listener;
    private OnSelectListener selectListener;

    public NewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * This overloads, rather than overrides, View.setOnClickListener because the parameter type
     * differs.
     */
    public void setOnClickListener(OnClickNewsListener listener) {
        this.listener = listener;
    }

    public void setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void addNews(List<Article> articles) {
        // Existing rows are removed first, so a null or empty list leaves the view empty.
        removeAllViews();

        if (articles == null || articles.isEmpty()) return;

        for (int i = 0; i < articles.size(); i++) {
            final Article article = articles.get(i);

            if (i == 0) {
                addHeader(article);
            } else {
                addNormal(article);
            }
        }
    }

    private void addHeader(final Article article) {
        @SuppressLint("InflateParams")
        View header = LayoutInflater.from(context).inflate(R.layout.news_header, null);
        ImageView headerImg = header.findViewById(R.id.chat_item_news_header_img);
        TextView headerText = header.findViewById(R.id.chat_item_news_header_text);
        TextView selected = header.findViewById(R.id.material_selected);

        switch (mode) {
            case SHOW_MODE:
                selected.setVisibility(GONE);
                header.setClickable(true);
                break;
            case NORMAL_MODE:
                selected.setVisibility(GONE);
                setClickable(true);
                header.setClickable(false);
                break;
            case SPLIT_MODE:
                selected.setVisibility(VISIBLE);
                // Example: an article at index 2 of Memory.selectMedias shows "3"; an unselected
                // one gets the empty radio background and no text.
                if (Memory.selectMedias.contains(article)) {
                    selected.setBackgroundResource(R.drawable.material_num);
                    selected.setText(String.valueOf(Memory.selectMedias.indexOf(article) + 1));
                } else {
                    selected.setBackgroundResource(R.drawable.voice_material_radio_normal);
                    selected.setText(null);
                }

                setClickable(false);
                header.setClickable(true);
                break;
        }

        // The thumbnail shows the place drawable until it is ready and the error drawable on
        // failure, centre-cropped.
        GlideManager.load(context, article.getThumbUrl(), R.drawable.place, R.drawable.error, headerImg);
        headerText.setText(article.getTitle());

        if (listener != null) {
            header.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v, article);
                }
            });
        }

        // The badge has its own listener, separate from the row click listener.
        if (selectListener != null) {
            selected.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectListener.onSelect(v, article);
                }
            });
        }

        addView(header);
    }

    /**
     * Works like addHeader but with the compact layout; here the thumbnail request starts before
     * the mode switch.
     */
    private void addNormal(final Article article) {
        @SuppressLint("InflateParams")
        View normal = LayoutInflater.from(context).inflate(R.layout.news_normal, null);
        ImageView normalImg = normal.findViewById(R.id.chat_item_news_img);
        TextView normalText = normal.findViewById(R.id.chat_item_news_text);
        TextView selected = normal.findViewById(R.id.material_selected);

        GlideManager.load(context, article.getThumbUrl(), R.drawable.place, R.drawable.error, normalImg);
        normalText.setText(article.getTitle());

        switch (mode) {
            case SHOW_MODE:
                selected.setVisibility(GONE);
                normal.setClickable(true);
                break;
            case NORMAL_MODE:
                selected.setVisibility(GONE);
                setClickable(true);
                normal.setClickable(false);
                break;
            case SPLIT_MODE:
                selected.setVisibility(VISIBLE);
                if (Memory.selectMedias.contains(article)) {
                    selected.setBackgroundResource(R.drawable.material_num);
                    selected.setText(String.valueOf(Memory.selectMedias.indexOf(article) + 1));
                } else {
                    selected.setBackgroundResource(R.drawable.voice_material_radio_normal);
                    selected.setText(null);
                }

                setClickable(false);
                normal.setClickable(true);
                break;
        }

        if (listener != null) {
            normal.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v, article);
                }
            });
        }

        if (selectListener != null) {
            selected.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectListener.onSelect(v, article);
                }
            });
        }

        addView(normal);
    }

    public interface OnClickNewsListener {
        void onClick(View view, Article article);
    }

    public interface OnSelectListener {
        void onSelect(View view, Article article);
    }

}
