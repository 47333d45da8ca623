/*
 * Lists conversations waiting to be picked up. The adapter starts from the shared Memory.waiting
 * list. It is then kept current by three main-thread events: WaitingEvent adds conversations,
 * RemoveConversationEvent removes them, and RemoveEvent clears them all. Each handler then calls
 * notifyListView. The casts are needed because conversationAdapter is declared in
 * MessageBaseActivity.
 */
package com.WellaRel.YuTang.ui.activities;

import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.events.RemoveConversationEvent;
import com.WellaRel.YuTang.events.RemoveEvent;
import com.WellaRel.YuTang.events.WaitingEvent;
import com.WellaRel.YuTang.ui.adapters.ConversationAdapterV2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaitingMessageActivity extends MessageBaseActivity {

    @Override
    public void initAdapterAndData() {
        // The "waiting" tag is passed to ConversationAdapterV2. The title means "waiting for
        // reception" and the empty text means "no visitors are waiting".
        conversationAdapter = new ConversationAdapterV2(this, manager, "waiting");
        ((ConversationAdapterV2)conversationAdapter).addConversations(Memory.waiting);
        setTitle("等待接待");
        emptyText.setText("当前无等待接待访客");
    }

    /**
     * MAIN delivery keeps every adapter change on the UI thread, even when the event is posted
     * from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WaitingEvent event) {
        ((ConversationAdapterV2)conversationAdapter).addConversations(event.getConversations());
        notifyListView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RemoveConversationEvent event) {
        ((ConversationAdapterV2)conversationAdapter).removeConversations(event.getConversations());
        notifyListView();
    }

    /**
     * RemoveEvent carries no list: every conversation is dropped, whatever it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RemoveEvent event) {
        ((ConversationAdapterV2)conversationAdapter).clear();
        notifyListView();
    }
}
