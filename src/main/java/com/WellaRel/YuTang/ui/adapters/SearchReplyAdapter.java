/*
 * Shows shortcut replies that match a search, coloring every occurrence of the search text in the
 * title and the content with the primary color. Callers set the search text with setSearchText;
 * setItems, addItem, addItems and clear change the backing list and redraw every row.
 * onBindViewHolder runs the same scan twice, first on the title and then on the content. Each scan
 * collects the start offsets of the matches and then applies one color span per offset. When the
 * search text is null or empty, both fields show as plain text.
 */
package com.WellaRel.YuTang.ui.adapters;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.ShortcutReply;

import java.util.ArrayList;
import java.util.List;

public class SearchReplyAdapter extends RecyclerView.Adapter<SearchReplyAdapter.SearchReplyViewHolder> {

    private List<ShortcutReply> items = new ArrayList<>();
    private Context context;
    /**
     * Setting this does not notify the list, so a new value only shows once rows are bound again,
     * for example after setItems.
     */
    private String searchText;

    public SearchReplyAdapter(Context context) {
        this.context = context;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    /**
     * The given list itself becomes the backing store, so later addItem, addItems and clear calls
     * change the caller's list too.
     */
    public void setItems(List<ShortcutReply> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItem(ShortcutReply reply) {
        items.add(reply);
        notifyDataSetChanged();
    }

    public void addItems(List<ShortcutReply> replies) {
        items.addAll(replies);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ShortcutReply getItem(int position) {
        return items.get(position);
    }

    @NonNull
    @Override
    public SearchReplyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchReplyViewHolder(LayoutInflater.from(context).inflate(R.layout.search_reply, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SearchReplyViewHolder holder, int position) {
        ShortcutReply item = getItem(position);
        // Start offsets of matches; the title's offsets are cleared before the same list is reused
        // for the content.
        List<Integer> indexs = new ArrayList<>();
        if (!TextUtils.isEmpty(searchText)) {
            int length = searchText.length();
            String temp = item.getTitle();
            int i = 0;
            int index = -1;
            // Each pass searches only the text after the last match and adds back that remainder's
            // offset i. For title "abab" and search "ab": the first find is at 0, so i becomes 2
            // and the remainder is "ab". The next find is at 0 + 2 = 2, so i becomes 4 and the
            // remainder is empty. Then -1 ends the loop. Matches never overlap because i skips the
            // whole match.
            do {
                index = temp.indexOf(searchText);
                if (index != -1) {
                    index += i;
                    indexs.add(index);
                    i = index + length;// accumulation
                    temp = item.getTitle().substring(i);
                }
            } while (index != -1);
            SpannableStringBuilder sb = new SpannableStringBuilder(item.getTitle());  //自定义颜色字体，可以有多种颜色
            int color = ContextCompat.getColor(context, R.color.colorPrimary);
            for (Integer beginIndex : indexs) {
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text inserted at
                // either edge of a match.
                sb.setSpan(new ForegroundColorSpan(color), beginIndex, beginIndex + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.title.setText(sb);
        } else {
            holder.title.setText(item.getTitle());
        }

        // Without this reset, the title's offsets would also be colored in the content.
        indexs.clear();
        if (!TextUtils.isEmpty(searchText)) {
            int length = searchText.length();
            String temp = item.getContent();
            int i = 0;
            int index = -1;
            do {
                index = temp.indexOf(searchText);
                if (index != -1) {
                    index += i;
                    indexs.add(index);
                    i = index + length;// accumulation
                    temp = item.getContent().substring(i);
                }
            } while (index != -1);
            SpannableStringBuilder sb = new SpannableStringBuilder(item.getContent());  //自定义颜色字体，可以有多种颜色
            int color = ContextCompat.getColor(context, R.color.colorPrimary);
            for (Integer beginIndex : indexs) {
                sb.setSpan(new ForegroundColorSpan(color), beginIndex, beginIndex + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.content.setText(sb);
        } else {
            holder.content.setText(item.getContent());
        }
    }

    /**
     * Ids are simply row positions, so they are not stable across list changes.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    class SearchReplyViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView content;

        SearchReplyViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            content = itemView.findViewById(R.id.content);
        }
    }
}
