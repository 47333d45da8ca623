/*
 * Lists conversations of one kind in a ListView, chosen by the type string given at construction.
 * "waiting" uses one row layout and any other value uses a second; "online" hides the accept
 * button for conversations that already have a user ID. Tapping the button asks
 * ConversationManager to accept that conversation. On success the conversation leaves the matching
 * Memory list, ChangePageEvent(1) is posted and the hosting Activity is finished. Rows show the
 * head image, status tag, client name and last message, and new batches are prepended.
 */
package com.WellaRel.YuTang.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.Conversation;
import com.WellaRel.YuTang.events.ChangePageEvent;
import com.WellaRel.YuTang.net.manager.ConversationManager;
import com.WellaRel.YuTang.net.thread.Callback;
import com.WellaRel.YuTang.ui.views.GlideManager;
import com.WellaRel.YuTang.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConversationAdapterV2 extends BaseAdapter {
    /**
     * Fixed for the adapter's lifetime and must be non-null, since equals is called on it; because
     * it also picks the inflated layout, all rows of one adapter share a layout.
     */
    private String type;
    private Context context;
    private ConversationManager manager;
    private List<Conversation> conversations = new ArrayList<>();

    public ConversationAdapterV2(Context context, ConversationManager manager, String type) {
        this.context = context;
        this.manager = manager;
        this.type = type;
    }

    public void removeConversations(List<Conversation> conversations) {
        // removeAll uses Conversation.equals to find which items to drop.
        this.conversations.removeAll(conversations);
        notifyDataSetChanged();
    }

    public void addConversations(List<Conversation> conversations) {
        // Prepends the batch, in its own order, before the existing items.
        this.conversations.addAll(0, conversations);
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
        final Conversation conversation = conversations.get(position);
        ViewHolder holder;
        if (convertView == null) {
            // The layout is chosen only at inflation, and reused views keep the layout they were
            // made with; this works because type never changes.
            if (type.equals("waiting"))
                convertView = LayoutInflater.from(context).inflate(R.layout.message_me_messages_item, null);
            else
                convertView = LayoutInflater.from(context).inflate(R.layout.message_me_messages_item2, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.history_item_icon);
            holder.tag = (ImageView) convertView.findViewById(R.id.message_item_tag);
            holder.title = (TextView) convertView.findViewById(R.id.message_item_title);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            holder.invite = (AppCompatButton) convertView.findViewById(R.id.history_item_delete);
            // The primary-colour tint is applied once, when the button is created, because it
            // stays on the view across rebinds.
            ViewCompat.setBackgroundTintList(holder.invite, ContextCompat.getColorStateList(context, R.color.colorPrimary));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind because rows are reused: in online lists a conversation with a user ID
        // hides the button, and every other case shows it.
        if (type.equals("online") && !TextUtils.isEmpty(conversation.getUserID()))
            holder.invite.setVisibility(View.GONE);
        else
            holder.invite.setVisibility(View.VISIBLE);
        // The listener is replaced on every bind so it captures this row's conversation rather
        // than the one a reused view showed before.
        holder.invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manager.accept(conversation.getID(), new Callback<Object>() {
                    @Override
                    protected void onSucceed(Object data) {
                        // Removes the conversation from whichever shared Memory list matches this
                        // adapter's type: waiting for "waiting", online for any other type.
                        if (type.equals("waiting"))
                            Memory.waiting.remove(conversation);
                        else
                            Memory.online.remove(conversation);
                        // The Activity cast on the next line means the adapter must be built with
                        // an Activity as its context; finishing it closes the screen that shows
                        // this list.
                        EventBus.getDefault().post(new ChangePageEvent(1));
                        ((Activity) context).finish();
                    }

                    @Override
                    protected void onError(Object e) {

                    }
                });
            }
        });
        if(TextUtils.isEmpty(conversation.getClientHeadImgUrl()))
            GlideManager.load(context, R.drawable.login_error_logo,holder.icon);
        else
            GlideManager.load(context, conversation.getClientHeadImgUrl() + "/0", R.drawable.login_error_logo,holder.icon);
        customStatusTagSetting(holder.tag, conversation);
        holder.title.setText(Utils.unicodeEmoji(conversation.getClientName()));
        holder.content.setText(Utils.unicodeEmoji(conversation.getLastMessage()));
        return convertView;
    }

    /**
     * Uses the same priority as the plain conversation list: sc for a first contact, th for
     * BackSession, gb for the three close statuses, dj or lf for the specific session-source text
     * depending on the from-user and user-ID check, and yq otherwise.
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
     * Caches the row views; invite is the accept button, found under the history_item_delete ID.
     */
    private class ViewHolder {
        private ImageView icon;
        private ImageView tag;
        private TextView title;
        private TextView content;
        private AppCompatButton invite;
    }
}
