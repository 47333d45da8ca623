/*
 * Shows conversations in a ListView through a BaseAdapter that reuses convertView, using the same
 * row layout as the contact list. Each bind loads the client's head image and sets a status tag
 * from the first-contact flag, the session status and the session source. It then shows either a
 * red-labelled draft from the DAO, when Memory flags the client, or the last message, and toggles
 * an unanswered count and an unread marker. addConversations puts new items at the front, while
 * setConversations replaces the whole list.
 */
package com.WellaRel.YuTang.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.Conversation;
import com.WellaRel.YuTang.domain.Draft;
import com.WellaRel.YuTang.ui.views.GlideManager;
import com.WellaRel.YuTang.utils.TimeUtils;
import com.WellaRel.YuTang.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ConversationAdapter extends BaseAdapter {
    private Context context;
    private List<Conversation> conversations = new ArrayList<>();

    public ConversationAdapter(Context context) {
        this.context = context;
    }

    public void setConversations(List<Conversation> conversations) {
        // Keeps the caller's list by reference, so later addConversations and clear change that
        // same list.
        this.conversations = conversations;
        notifyDataSetChanged();
    }

    public void addConversations(List<Conversation> conversations) {
        // Inserts the batch at index 0, keeping its own order, ahead of the items already shown.
        this.conversations.addAll(0,conversations);
        notifyDataSetChanged();
    }

    public void clear() {
        this.conversations.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public Conversation getItem(int position) {
        return conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // On first use a row inflates the layout and stores its view lookups in a ViewHolder on
        // the view's tag; reused rows read the holder back, so no findViewById runs on rebind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_contacts, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.history_item_icon);
            holder.tag = (ImageView) convertView.findViewById(R.id.message_item_tag);
            holder.title = (TextView) convertView.findViewById(R.id.message_item_title);
            holder.time = (TextView) convertView.findViewById(R.id.message_item_time);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            holder.unreadNum = (TextView) convertView.findViewById(R.id.message_item_unread);
            holder.unread = convertView.findViewById(R.id.unread);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reset because rows are reused; without it, a row reused for a conversation with no
        // unanswered messages would still show the previous count.
        holder.unreadNum.setVisibility(View.INVISIBLE);
        Conversation conversation = getItem(position);
        if(TextUtils.isEmpty(conversation.getClientHeadImgUrl()))
            GlideManager.load(context, R.drawable.login_error_logo,holder.icon);
        else
            GlideManager.load(context, conversation.getClientHeadImgUrl() + "/0", R.drawable.login_error_logo, holder.icon);
        customStatusTagSetting(holder.tag, conversation);
        holder.title.setText(Utils.unicodeEmoji(conversation.getClientName()));
        // The DAO is asked for a draft, keyed by client ID, only when Memory.hasConversation
        // reports that client; otherwise, or if the draft is missing or empty, the last message is
        // shown.
        if(Memory.hasConversation(conversation.getClientID())) {
            Draft draft = App.getInstance().getDaoSession().getDraftDao().load(conversation.getClientID());
            if (draft != null && !TextUtils.isEmpty(draft.getContent())) {
                SpannableString string = new SpannableString("[草稿]"+ Utils.unicodeEmoji(draft.getContent()));
                // The range 0 to 4 covers just the four-character bracketed label, so only the
                // label is red.
                string.setSpan(new ForegroundColorSpan(Color.RED), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.content.setText(string);
            } else
                holder.content.setText(Utils.unicodeEmoji(conversation.getLastMessage()));
        } else
            holder.content.setText(Utils.unicodeEmoji(conversation.getLastMessage()));

        holder.time.setText(TimeUtils.unitTime(conversation.getLastRecieveTime(),conversation.getLastTime()));
        if (conversation.getNotResponseCount() != 0) {
            holder.unreadNum.setVisibility(View.VISIBLE);
            holder.unreadNum.setText(String.valueOf(conversation.getNotResponseCount()));
        }
        // The read list is a string tested with contains, a substring match. For example, list
        // "u1,u2" with user ID "u2" hides the marker, while an empty list always shows it.
        if(TextUtils.isEmpty(conversation.getReadUserIDList()) || !conversation.getReadUserIDList().contains(conversation.getUserID()))
            holder.unread.setVisibility(View.VISIBLE);
        else
            holder.unread.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * Chooses the tag by priority: sc for a first contact; otherwise th for BackSession, gb for
     * any of the three close statuses, and, for the one specific session-source text, dj when
     * there is a from-user ID and the logged-in user's ID differs from the conversation's user ID,
     * else lf. Every other case gets yq. Each branch assigns status, so an image is always set.
     */
    private void customStatusTagSetting(ImageView tag, Conversation conversation) {
        int status;
        if (conversation.getIsFirst())
            status = R.drawable.sc;
        else {
            if ("BackSession".equals(conversation.getSessionStatus()))
                status = R.drawable.th;
            else if ("ClientCloseSession".equals(conversation.getSessionStatus()) ||
                    "AutoCloseSession".equals(conversation.getSessionStatus()) ||
                    "UserCloseSession".equals(conversation.getSessionStatus()))
                    status = R.drawable.gb;
            else if("由访客发起会话".equals(conversation.getSessionSource()))
                if(!TextUtils.isEmpty(conversation.getFromUserID()) && !App.getInstance().getUser_2().getUserID().equals(conversation.getUserID()))
                    status = R.drawable.dj;
                else
                    status = R.drawable.lf;
            else
                status = R.drawable.yq;
        }
        tag.setImageResource(status);
    }

    /**
     * Holds the row views, found once per inflated view; unread is a plain marker view, and
     * unreadNum is the count text.
     */
    private class ViewHolder {
        private ImageView icon;
        private ImageView tag;
        private TextView title;
        private TextView time;
        private TextView content;
        private TextView unreadNum;
        private View unread;
    }
}
