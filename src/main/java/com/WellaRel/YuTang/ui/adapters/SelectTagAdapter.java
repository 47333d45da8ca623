/*
 * Shows the selected tags as clickable rows labeled with each tag's title. Tapping a row does not
 * change the list here; it posts a RemoveTagEvent carrying that tag on the default EventBus. The
 * list changes only through addTag and removeTag, and each of them redraws every row.
 */
package com.WellaRel.YuTang.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.Tag;
import com.WellaRel.YuTang.events.RemoveTagEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Tag> items = new ArrayList<>();
    private Context context;

    public SelectTagAdapter(Context context) {
        this.context = context;
    }

    public void addTag(Tag tag) {
        items.add(tag);
        notifyDataSetChanged();
    }

    /**
     * Removes the first tag equal to the given one according to equals; a tag that is not present
     * leaves the list as it is.
     */
    public void removeTag(Tag tag) {
        items.remove(tag);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TagHolder(LayoutInflater.from(context).inflate(R.layout.service_select_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Tag tag = getItem(position);
        ((TagHolder) holder).tag.setText(tag.getTitle());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public Tag getItem(int position) {
        return items.get(position);
    }

    class TagHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tag;

        TagHolder(View itemView) {
            super(itemView);

            tag = itemView.findViewById(R.id.tag);
            // The click is bound to the title view only, not to the whole row.
            tag.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The tag is looked up by the row's current adapter position, not by a value captured
            // at bind time, so earlier removals do not make it point at the wrong tag.
            Tag tag = getItem(getAdapterPosition());
            EventBus.getDefault().post(new RemoveTagEvent(tag));
        }
    }
}
