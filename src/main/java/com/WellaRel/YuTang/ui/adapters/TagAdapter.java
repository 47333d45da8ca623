/*
 * Flattens tag groups into one grid list, putting each group's header row before that group's
 * tags. Headers take 4 spans and tags take 1. The constructor clears every tag's selection, then
 * reselects those whose ID is in ids, posting SelectTagEvent for each. Tapping a tag that is not
 * selected selects it and posts SelectTagEvent. In a group where getIsOnly is true, it first posts
 * RemoveTagEvent for each tag of that group already selected. removeTag clears one tag and rebinds
 * its row.
 */
package com.WellaRel.YuTang.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.Tag;
import com.WellaRel.YuTang.domain.TagGroup;
import com.WellaRel.YuTang.events.RemoveTagEvent;
import com.WellaRel.YuTang.events.SelectTagEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int HEAD = 0;
    public static final int TAG = 1;

    /**
     * Holds TagGroup headers and Tag entries together, and the row type is decided by instanceof.
     */
    private List<Object> items = new ArrayList<>();
    private Context context;
    private List<TagGroup> groups;

    public TagAdapter(Context context, GridLayoutManager layoutManager, List<TagGroup> groups, String[] ids) {
        this.context = context;
        this.groups = groups;
        // Every tag is reset first, so only IDs in ids end up selected.
        for (TagGroup group : groups) {
            for (Tag tag : group.getGuestTagList()) {
                tag.setSelected(false);
                if (ids != null) {
                    for (String id : ids) {
                        // A duplicated ID in ids posts SelectTagEvent once per copy.
                        if (tag.getID().equals(id)) {
                            tag.setSelected(true);
                            EventBus.getDefault().post(new SelectTagEvent(tag));
                        }
                    }
                }
            }
            // A group with no tags is left out, header included.
            if (!group.getGuestTagList().isEmpty()) {
                items.add(group);
                items.addAll(group.getGuestTagList());
            }
        }
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header rows take 4 spans, and tags take 1 each.
                return getItemViewType(position) == HEAD ? 4 : 1;
            }
        });
    }

    public void removeTag(Tag tag) {
        tag.setSelected(false);
        // Finds the row through indexOf, so the tag must match an entry in items.
        notifyItemChanged(items.indexOf(tag));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == HEAD ? new HeadHolder(LayoutInflater.from(context).inflate(R.layout.tags_head, parent, false)) :new TagHolder(LayoutInflater.from(context).inflate(R.layout.tags_item, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) instanceof TagGroup ? HEAD : TAG;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItem(position) instanceof TagGroup) {
            TagGroup tagGroup = (TagGroup) getItem(position);
            ((HeadHolder)holder).head.setText(tagGroup.getTitle());
        } else {
            Tag tag = (Tag) getItem(position);
            // Both style and background are set in each branch because recycled views keep the
            // previous tag's look.
            if (tag.isSelected()) {
                TextViewCompat.setTextAppearance(((TagHolder)holder).tag, R.style.tag_pressed);
                ((TagHolder)holder).tag.setBackgroundResource(R.drawable.tag_pressed);
            } else {
                TextViewCompat.setTextAppearance(((TagHolder)holder).tag, R.style.tag_normal);
                ((TagHolder)holder).tag.setBackgroundResource(R.drawable.tag_normal);
            }
            ((TagHolder)holder).tag.setText(tag.getTitle());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    class TagHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tag;

        TagHolder(View itemView) {
            super(itemView);
            tag = itemView.findViewById(R.id.tag);
            tag.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Tag tag = (Tag) getItem(getAdapterPosition());
            // Tapping a tag that is already selected does nothing, so deselection comes only
            // through removeTag.
            if (!tag.isSelected()) {
                for (TagGroup group : groups) {
                    // For single-choice groups, each tag already selected gets a RemoveTagEvent.
                    // The adapter does not clear them itself here.
                    if (group.getID().equals(tag.getGroupID()) && group.getIsOnly()) {
                        for (Tag tag2 : group.getGuestTagList()) {
                            if (tag2.isSelected()) {
                                EventBus.getDefault().post(new RemoveTagEvent(tag2));
                            }
                        }
                    }
                }
                tag.setSelected(true);
                notifyItemChanged(getAdapterPosition());
                EventBus.getDefault().post(new SelectTagEvent(tag));
            }
        }
    }

    class HeadHolder extends RecyclerView.ViewHolder {
        private TextView head;

        HeadHolder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.tag_head);
        }
    }
}
