/*
 * Shows Media entries as a list that can be reordered, with a title and group subtitle per row,
 * and mirrors additions and removals into App's media collection. Swiping removes an entry from
 * App and from the list, while dragging swaps neighbours. notifyDataBase saves the current order
 * by deleting all stored rows through MediaLogic and saving each item with its index. Rows are
 * highlighted while held and reset afterwards.
 */
package com.WellaRel.YuTang.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.database.logic.MediaLogic;
import com.WellaRel.YuTang.domain.Media;
import com.WellaRel.YuTang.ui.adapters.touchhelper.ItemTouchHelperAdapter;
import com.WellaRel.YuTang.ui.adapters.touchhelper.ItemTouchHelperViewHolder;
import com.WellaRel.YuTang.ui.adapters.touchhelper.OnStartDragListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UsedQrCodeAdapter extends RecyclerView.Adapter<UsedQrCodeAdapter.QrCodeViewHolder> implements ItemTouchHelperAdapter {
    private List<Media> items = new ArrayList<>();
    private Context mContext;
    private MediaLogic mLogic;

    public UsedQrCodeAdapter(Context mContext, OnStartDragListener onStartDragListener, MediaLogic logic) {
        this.mContext = mContext;
        this.mLogic = logic;
    }

    public void setItems(List<Media> items) {
        // The same list reference goes to this adapter and to App.
        this.items = items;
        App.getInstance().setMedias(items);
        notifyDataSetChanged();
    }

    public void addItem(Media media) {
        // No duplicate check happens here. has() lets callers test first.
        items.add(media);
        App.getInstance().addMedia(media);
        notifyDataSetChanged();
    }

    /**
     * Compares media IDs with equals, so two objects with the same ID count as the same.
     */
    public boolean has(Media media) {
        for (Media item : this.items) {
            if (item.getMediaID().equals(media.getMediaID())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public Media getItem(int position) {
        return items.get(position);
    }

    @Override
    public QrCodeViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new QrCodeViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.qrcode_userd_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(QrCodeViewHolder holder, int position) {
        Media item = getItem(position);
        holder.title.setText(item.getTitle());
        holder.sub.setText(item.getRelationGroupTitle());
    }

    @Override
    public void onItemDismiss(int position) {
        // Removes from App while getItem(position) still points at the entry, before it leaves the
        // list.
        App.getInstance().removeMedia(getItem(position));
        items.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        Collections.swap(items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    public void notifyDataBase() {
        // Deletes first, then saves each item with its index. For example, order [B, A] stores B
        // at 0 and A at 1. An empty list leaves nothing stored.
        mLogic.deleteInTx();
        for (int i = 0; i < items.size(); i++) {
            Media item = items.get(i);
            item.setPosition(i);
            mLogic.save(item);
        }
    }

    @Override
    public long getItemId(int position) {
        // The ID is the position, so it changes when rows move.
        return position;
    }

    class QrCodeViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        private TextView title, sub;
        private ImageView arrow;

        QrCodeViewHolder(View view) {
            super(view);
            title = itemView.findViewById(R.id.leave_title);
            arrow = itemView.findViewById(R.id.arrow_right);
            sub = itemView.findViewById(R.id.sub);
        }

        @Override
        public void onItemSelected() {
            // Highlights the row while it is being dragged or swiped.
            itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.eee));
        }

        @Override
        public void onItemClear() {
            // 0 is a fully transparent color, which removes the highlight.
            itemView.setBackgroundColor(0);
        }
    }
}
