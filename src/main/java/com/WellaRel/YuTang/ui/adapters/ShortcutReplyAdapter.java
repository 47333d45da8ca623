/*
 * Shows shortcut replies in a list that can be reordered, with the current search text highlighted
 * in each title. Tapping a row's marker adds the reply to the shared Memory.selectMedias list or
 * takes it out, and the marker shows the reply's 1-based place in that list. A long press on the
 * sort handle starts a drag through the OnStartDragListener. When the drag ends, onItemClear
 * compares the comma-joined ID order captured in onItemSelected with the current order and posts
 * ShortcutReplyIndexEvent only if it changed. The position from the last opened context menu is
 * kept in selectPosition, which delReply posts in a DelReplyEvent.
 */
package com.WellaRel.YuTang.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.ShortcutReply;
import com.WellaRel.YuTang.events.DelReplyEvent;
import com.WellaRel.YuTang.events.NotifyButtonEvent;
import com.WellaRel.YuTang.events.ShortcutReplyIndexEvent;
import com.WellaRel.YuTang.ui.activities.ShortcutReplyEditActivity;
import com.WellaRel.YuTang.ui.adapters.touchhelper.ItemTouchHelperAdapter;
import com.WellaRel.YuTang.ui.adapters.touchhelper.ItemTouchHelperViewHolder;
import com.WellaRel.YuTang.ui.adapters.touchhelper.OnStartDragListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShortcutReplyAdapter extends RecyclerView.Adapter<ShortcutReplyAdapter.SearchReplyViewHolder> implements ItemTouchHelperAdapter {
    /**
     * setItems stores the caller's list itself, so addItems, remove and drag swaps change that
     * same list.
     */
    private List<ShortcutReply> items = new ArrayList<>();
    private Context context;
    /**
     * Written in onCreateContextMenu and read by delReply, so it always refers to the row whose
     * menu opened last.
     */
    private int selectPosition;
    /**
     * ids holds the getIDs() snapshot taken when a drag starts, and onItemClear compares it with
     * the order after the drag.
     */
    private String ids, searchText;
    private OnStartDragListener onStartDragListener;

    public ShortcutReplyAdapter(Context context, OnStartDragListener onStartDragListener) {
        this.context = context;
        this.onStartDragListener = onStartDragListener;
    }

    public void setItems(List<ShortcutReply> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItems(List<ShortcutReply> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Indexes are removed one by one in the given order, and each removal shifts later items left.
     * For example, {1, 3} removes the original items 1 and 4.
     */
    public void remove(int[] indexes) {
        for (int i : indexes) {
            items.remove(i);
            notifyItemRemoved(i);
        }
    }

    /**
     * Joins every item ID with commas, for example IDs 5, 7, 9 give "5,7,9". A null or empty list
     * gives "".
     */
    public String getIDs() {
        StringBuilder sb = new StringBuilder();
        if (items != null && items.size() != 0) {
            for (ShortcutReply item : items) {
                sb.append(item.getID());
                sb.append(",");
            }
            // Drops the trailing comma left by the loop.
            sb.deleteCharAt(sb.lastIndexOf(","));
        }
        return sb.toString();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onItemDismiss(int position) {
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Keeps the backing list in the same order as the moved rows, and that order is what
        // getIDs reports when the drag ends.
        Collections.swap(items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ShortcutReply getItem(int position) {
        return items.get(position);
    }

    @Override
    public SearchReplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchReplyViewHolder(LayoutInflater.from(context).inflate(R.layout.reply_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchReplyViewHolder holder, int position) {
        ShortcutReply item = getItem(position);
        // Collects the absolute start of each match of searchText in the title, so each one can be
        // colored.
        List<Integer> indexes = new ArrayList<>();
        if (!TextUtils.isEmpty(searchText)) {
            int lengthOfSearch = searchText.length();
            // controlIndex is where endString begins inside the full title, and it turns indexOf
            // results into title positions.
            int controlIndex = 0;
            String endString = item.getTitle();
            int lastIndex;
            do {
                lastIndex = endString.indexOf(searchText);
                if (lastIndex != -1) {
                    // For example, title "abab" with search "ab" gives 0, then 0 + 2 = 2, then the
                    // empty rest returns -1, so indexes is [0, 2].
                    lastIndex += controlIndex;
                    indexes.add(lastIndex);
                    // The next search starts after the whole match, so matches never overlap:
                    // "aaa" searched for "aa" yields only [0].
                    controlIndex = lastIndex + lengthOfSearch;
                    endString = item.getTitle().substring(controlIndex);
                }
            } while (lastIndex != -1);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(item.getTitle());
            int searchForeColor = ContextCompat.getColor(context, R.color.colorPrimary);
            for (int index : indexes) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(searchForeColor),
                        index, index + lengthOfSearch, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.title.setText(spannableStringBuilder);
        } else {
            holder.title.setText(item.getTitle());
        }
        // The badge number is the reply's 1-based index in Memory.selectMedias. Matching uses
        // contains and indexOf, and so depends on ShortcutReply equality.
        if (Memory.selectMedias.contains(item)) {
            holder.select.setBackgroundResource(R.drawable.material_num);
            holder.select.setText(String.valueOf(Memory.selectMedias.indexOf(item) + 1));
        } else {
            holder.select.setBackgroundResource(R.drawable.voice_material_radio_normal);
            // Views are recycled, so a row that is not selected must clear any number left from an
            // earlier bind.
            holder.select.setText(null);
        }
    }

    public void delReply() {
        // Only posts the position captured when the context menu opened, and changes nothing in
        // this adapter.
        EventBus.getDefault().post(new DelReplyEvent(new int[]{selectPosition}));
    }

    @Override
    public long getItemId(int position) {
        // The ID is the position, so a row's ID changes when it moves.
        return position;
    }

    class SearchReplyViewHolder extends RecyclerView.ViewHolder
            implements ItemTouchHelperViewHolder, View.OnClickListener, View.OnLongClickListener,
            View.OnCreateContextMenuListener {
        private TextView select;
        private TextView title;
        private ImageView sort;

        /**
         * The marker and the sort handle are shown on every row. Only the marker takes taps and
         * only the handle starts drags.
         */
        SearchReplyViewHolder(View itemView) {
            super(itemView);
            select = itemView.findViewById(R.id.reply_select);
            title = itemView.findViewById(R.id.leave_title);
            sort = itemView.findViewById(R.id.sort);
            select.setVisibility(View.VISIBLE);
            select.setOnClickListener(this);
            sort.setVisibility(View.VISIBLE);
            sort.setOnLongClickListener(this);
            itemView.setOnCreateContextMenuListener(this);
        }

        @Override
        public void onClick(View v) {
            ShortcutReply shortcutReply = getItem(getAdapterPosition());
            // Deselecting shifts every later selection down one place. For example, with A, B, C
            // numbered 1, 2, 3, removing A makes B and C rebind as 1 and 2.
            if (Memory.selectMedias.contains(shortcutReply)) {
                int index = Memory.selectMedias.indexOf(shortcutReply);
                Memory.selectMedias.remove(shortcutReply);
                for (int i = index; i < Memory.selectMedias.size(); i++) {
                    ShortcutReply item = (ShortcutReply) Memory.selectMedias.get(i);
                    int position = items.indexOf(item);
                    // Entries in the shared selection list that are not in this adapter's items
                    // give -1 and are skipped.
                    if (position != -1) {
                        notifyItemChanged(position);
                    }
                }
            } else {
                // On selection the reply records its current adapter position.
                shortcutReply.setSelectPosition(SearchReplyViewHolder.this.getAdapterPosition());
                Memory.selectMedias.add(shortcutReply);
            }
            // The tapped row is rebound in both branches so its marker updates.
            notifyItemChanged(getAdapterPosition());
            // Posts true while at least one selection remains.
            EventBus.getDefault().post(new NotifyButtonEvent(!Memory.selectMedias.isEmpty()));
        }

        @Override
        public boolean onLongClick(View v) {
            onStartDragListener.onStartDrag(this);
            // Returning true consumes the long press, so it does not also act as a normal press.
            return true;
        }

        @Override
        public void onItemSelected() {
            // Snapshot of the order before the drag. It is taken before the row is highlighted.
            ids = getIDs();
            itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.background_material_light));
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundResource(R.drawable.conversation_selector);
            // The dialog and event appear only if the drag really changed the ID order. The cast
            // needs the context to be a ShortcutReplyEditActivity.
            if (!TextUtils.equals(ids, getIDs())) {
                ((ShortcutReplyEditActivity) context).showDialog("正在移动...");
                EventBus.getDefault().post(new ShortcutReplyIndexEvent());
            }
        }

        @Override
        public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
            ((Activity) context).getMenuInflater().inflate(R.menu.reply_edit, contextMenu);
            // Saves the row's position so delReply can post it after a menu choice.
            ShortcutReplyAdapter.this.selectPosition = getAdapterPosition();
        }
    }
}
