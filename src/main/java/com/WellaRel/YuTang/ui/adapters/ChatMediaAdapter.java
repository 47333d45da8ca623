/*
 * Adapter for a fixed menu of chat attachment types. The list is built once in the constructor,
 * and the Mode decides which entries it holds. Each row shows an icon and a title, and getItem
 * returns the entry at a position.
 */
package com.WellaRel.YuTang.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.ChatMedia;

import java.util.ArrayList;
import java.util.List;

public class ChatMediaAdapter extends RecyclerView.Adapter<ChatMediaAdapter.ChatMediaHolder> {

    /**
     * NORMAL gives seven entries. Any other value, including null, drops voice, video and
     * template, leaving four.
     */
    public enum Mode {
        NORMAL,
        SMALL_APP
    }

    private Context context;
    private List<ChatMedia> chatMediaList;

    public ChatMediaAdapter(Context context, Mode mode) {
        this.context = context;
        chatMediaList = new ArrayList<>();
        // The order is picture, image-text, then (NORMAL only) voice and video material, QR code,
        // (NORMAL only) template message, and file material.
        chatMediaList.add(new ChatMedia(R.drawable.chat_media_pic, "图片"));
        chatMediaList.add(new ChatMedia(R.drawable.chat_media_news, "图文"));
        if (mode == Mode.NORMAL) {
            chatMediaList.add(new ChatMedia(R.drawable.chat_media_voice, "语音素材"));
            chatMediaList.add(new ChatMedia(R.drawable.chat_media_video, "视频素材"));
        }
        // Positions depend on the mode: the QR code is at index 4 in NORMAL and index 2 otherwise,
        // so look entries up with getItem rather than fixed indexes.
        chatMediaList.add(new ChatMedia(R.drawable.chat_media_qrcode, "二维码"));
        if (mode == Mode.NORMAL) {
            chatMediaList.add(new ChatMedia(R.drawable.chat_media_template, "模板消息"));
        }
        chatMediaList.add(new ChatMedia(R.drawable.chat_media_file, "文件素材"));
    }

    @Override
    public ChatMediaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChatMediaHolder(LayoutInflater.from(context).inflate(R.layout.chat_media_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ChatMediaHolder holder, int position) {
        ChatMedia chatMedia = chatMediaList.get(position);
        holder.icon.setImageResource(chatMedia.getIcon());
        holder.title.setText(chatMedia.getTitle());
    }

    @Override
    public int getItemCount() {
        return chatMediaList.size();
    }

    public ChatMedia getItem(int position) {
        return chatMediaList.get(position);
    }

    class ChatMediaHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView title;

        ChatMediaHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.chat_media_icon);
            title = (TextView) itemView.findViewById(R.id.chat_media_title);
        }
    }
}
