/*
 * Feeds an ExpandableListView with Reply objects as groups and each reply's ShortcutReply list as
 * that group's children. Groups and children use the same reply_item layout, and child titles are
 * drawn in gray. The adapter holds one reply list; setItems, addItems and both remove methods
 * replace it, append to it or remove from it, then call notifyDataSetChanged so the list redraws.
 * Group and child IDs are plain positions, and hasStableIds returns false to match.
 */
package com.WellaRel.YuTang.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.Reply;
import com.WellaRel.YuTang.domain.ShortcutReply;

import java.util.ArrayList;
import java.util.List;

public class ExpandableListViewAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<Reply> replyList;

    public ExpandableListViewAdapter(Context context){
        mContext = context;
        replyList = new ArrayList<>();
    }

    /**
     * Keeps the passed list itself, so later addItems and remove calls change the caller's list
     * too.
     */
    public void setItems(List<Reply> replies){
        replyList = replies;
        notifyDataSetChanged();
    }

    public void addItems(List<Reply> replies){
        replyList.addAll(replies);
        notifyDataSetChanged();
    }

    /**
     * Removes by equals; if the reply is not in the list, nothing changes except the redraw.
     */
    public void remove(Reply reply){
        replyList.remove(reply);
        notifyDataSetChanged();
    }

    /**
     * Matches groups by getID equality rather than identity and strips the given shortcuts from
     * every matching group; groups left with no children stay in the list.
     */
    public void remove(Reply reply, List<ShortcutReply> shortcutReplyList1){
        for (Reply reply1 : replyList) {
            if (reply1.getID().equals(reply.getID())){
                reply1.getShortcutReplyList().removeAll(shortcutReplyList1);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public ShortcutReply getChild(int groupPosition, int childPosition) {
        return replyList.get(groupPosition).getShortcutReplyList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only childPosition is returned, so child IDs repeat across groups; with hasStableIds
        // false, this does not matter.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Inflates a fresh view on every call and ignores convertView, so rows are never recycled.
        View view = LayoutInflater.from(mContext).inflate(R.layout.reply_item, null);
        TextView title = view.findViewById(R.id.leave_title);
        title.setTextColor(Color.GRAY);
        title.setText(getChild(groupPosition, childPosition).getTitle());
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return replyList.get(groupPosition).getShortcutReplyList().size();
    }

    @Override
    public Reply getGroup(int groupPosition) {
        return replyList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return replyList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.reply_item, null);
        TextView title = view.findViewById(R.id.leave_title);
        title.setText(getGroup(groupPosition).getTitle());
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
