/*
 * Lists the conversations Memory reports for the user ID passed in the intent, inside the shared
 * message screen of MessageBaseActivity. initAdapterAndData fills a ConversationAdapter from the
 * "count" entry of Memory.getCountAndTotal and sets the title and the empty-state text. An
 * OtherEvent reloads that list and a RemoveEvent empties it, and each is followed by
 * notifyListView.
 */
package com.WellaRel.YuTang.ui.activities;

import android.content.Intent;

import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.domain.Conversation;
import com.WellaRel.YuTang.events.OtherEvent;
import com.WellaRel.YuTang.events.RemoveEvent;
import com.WellaRel.YuTang.ui.adapters.ConversationAdapter;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherMessageActivity extends MessageBaseActivity {

    @Override
    public void setIntent(Intent intent) {
        // Does not call the superclass; it only adds the from=other extra to the intent it is
        // given.
        intent.putExtra("from", "other");
    }

    @Override
    public void initAdapterAndData() {
        conversationAdapter = new ConversationAdapter(this);
        Map map = Memory.getCountAndTotal(getIntent().getStringExtra("userID"));
        // The "count" value is cast unchecked, so a value that is not a List of Conversation fails
        // here or later, when the adapter reads it.
        List<Conversation> conversations = (List<Conversation>) map.get("count");
        ((ConversationAdapter) conversationAdapter).addConversations(conversations);
        setTitle(getIntent().getStringExtra("title"));
        emptyText.setText("当前无接待访客");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OtherEvent event) {
        // Rereads the same Memory entry on each OtherEvent and replaces the adapter's contents
        // with setConversations, unlike the first load, which appends.
        Map map = Memory.getCountAndTotal(getIntent().getStringExtra("userID"));
        List<Conversation> conversations = (List<Conversation>) map.get("count");
        ((ConversationAdapter) conversationAdapter).setConversations(conversations);
        notifyListView();
    }

    /**
     * MAIN thread delivery lets the handler change the adapter and the list view directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RemoveEvent event) {
        ((ConversationAdapter) conversationAdapter).clear();
        notifyListView();
    }
}
