/*
 * Lists replies by title in a RecyclerView and lets the user reorder them by dragging a sort
 * handle or open a context menu on a row. A long press on the handle asks the supplied
 * OnStartDragListener to start a drag, and each move swaps entries in the list. At drag start the
 * comma-joined ID order is recorded. At drag end, a changed order shows a progress dialog on the
 * hosting ReplyEditActivity and posts a ReplyIndexEvent. The context menu records the row's
 * position so delReply can post it in a DelReplyGroupEvent.
 */
package com.WellaRel.YuTang.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.Reply;
import com.WellaRel.YuTang.events.DelReplyGroupEvent;
import com.WellaRel.YuTang.events.ReplyIndexEvent;
import com.WellaRel.YuTang.ui.activities.ReplyEditActivity;
import com.WellaRel.YuTang.ui.adapters.touchhelper.ItemTouchHelperAdapter;
import com.WellaRel.YuTang.ui.adapters.touchhelper.ItemTouchHelperViewHolder;
import com.WellaRel.YuTang.ui.adapters.touchhelper.OnStartDragListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReplyAdapter extends RecyclerView.Adapter<ReplyAdapter.ReplyViewHolder> implements ItemTouchHelperAdapter{

    /**
     * The order of this list is the order getIDs reports. setReplies keeps the caller's list,
     * which remove, addReplies and swaps then modify in place.
     */
    private List<Reply> replies = new ArrayList<>();
    private Context context;
    private String searchText;
    /**
     * Set when a row's context menu is built; read by delReply and getSelectPosition.
     */
    private int selectPosition;
    /**
     * Snapshot of getIDs taken when a drag starts and compared when it ends.
     */
    private String ids;
    private OnStartDragListener onStartDragListener;

    public ReplyAdapter(Context context , OnStartDragListener onStartDragListener) {
        this.context = context;
        this.onStartDragListener = onStartDragListener;
    }
    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public void setReplies(List<Reply> replies) {
        this.replies = replies;
        notifyDataSetChanged();
    }
    public void addReplies(List<Reply> replies) {
        this.replies.addAll(replies);
        notifyDataSetChanged();
    }
    public void remove(int position) {
        this.replies.remove(position);
        notifyItemRemoved(position);
    }
    /**
     * Joins the IDs in list order with commas and drops the trailing one: IDs 3, 7 and 9 give
     * "3,7,9". A null or empty list gives "".
     */
    public  String getIDs(){
        StringBuilder stringBuilder = new StringBuilder();
        if (replies == null|| replies.size() == 0) {
            return stringBuilder.toString();
        }
        for (Reply reply: replies) {
            stringBuilder.append(reply.getID());
            stringBuilder.append(",");
        }
        stringBuilder.deleteCharAt(stringBuilder.lastIndexOf(","));
        return stringBuilder.toString();
    }

    public void clear(){
        replies.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onItemDismiss(int position) {

    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {

        Collections.swap(replies, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    public int getItemCount() {
        return replies.size();
    }

    public Reply getItem(int position){
        return replies.get(position);
    }

    @Override
    public ReplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReplyViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.reply_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ReplyViewHolder holder, int position) {
        final Reply reply = getItem(position);
        holder.title.setText(reply.getTitle());
    }
    /**
     * Removes nothing itself; it only posts the position stored by the last context menu.
     */
    public void delReply() {
       EventBus.getDefault().post(new DelReplyGroupEvent(selectPosition));
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    class ReplyViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder
            , View.OnLongClickListener , View.OnCreateContextMenuListener{

        private TextView title;
        private ImageView sort;

        ReplyViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.leave_title);
            sort = itemView.findViewById(R.id.sort);
            sort.setVisibility(View.VISIBLE);
            sort.setOnLongClickListener(this);
            itemView.setOnCreateContextMenuListener(this);
        }

        /**
         * Inflating the reply_edit menu requires the context to be an Activity; the row's position
         * is remembered here for delReply.
         */
        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            ((Activity)context).getMenuInflater().inflate(R.menu.reply_edit, menu);
            selectPosition = getAdapterPosition();
        }

        /**
         * Consuming the long press on the handle starts the drag and stops other long-click
         * handling on it.
         */
        @Override
        public boolean onLongClick(View v) {
            onStartDragListener.onStartDrag(this);
            return true;
        }

        @Override
        public void onItemSelected() {
            ids = getIDs();
            itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.background_material_light));
        }

        /**
         * Restores the row background. The dialog and ReplyIndexEvent follow only if the ID order
         * differs from the drag-start snapshot, so a row dropped back in its place sends nothing.
         * The cast requires the context to be a ReplyEditActivity.
         */
        @Override
        public void onItemClear() {
            itemView.setBackgroundResource(R.drawable.conversation_selector);
            if (!TextUtils.equals(ids , getIDs())){
                ((ReplyEditActivity)context).showDialog("正在移动...");
                EventBus.getDefault().post(new ReplyIndexEvent());
            }
        }
    }


}
