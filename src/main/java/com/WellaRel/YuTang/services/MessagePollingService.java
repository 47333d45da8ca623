/*
 * Each start command posts a LoadMessageEvent, which this service receives on an EventBus
 * background thread and turns into a conversation fetch. A successful result is reposted as a
 * MessageEvent for other subscribers, and errors are dropped silently. onCreate must run first so
 * that the ConversationManager is set before any event is handled.
 */
package com.WellaRel.YuTang.services;

import android.content.Intent;

import com.WellaRel.YuTang.domain.Conversation;
import com.WellaRel.YuTang.events.LoadMessageEvent;
import com.WellaRel.YuTang.events.MessageEvent;
import com.WellaRel.YuTang.net.manager.ConversationManager;
import com.WellaRel.YuTang.net.thread.Callback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessagePollingService extends BasePollingService {
    public static final String ACTION = MessagePollingService.class.getSimpleName();
    private ConversationManager manager;

    @Override
    public void onCreate() {
        super.onCreate();
        manager = (ConversationManager) getManager(ConversationManager.class);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        EventBus.getDefault().post(new LoadMessageEvent());
        // START_NOT_STICKY means the system does not recreate the service after killing it, so
        // polling resumes only on a new start command.
        return START_NOT_STICKY;
    }

    /**
     * ASYNC mode runs this on an EventBus pool thread, so manager.get never runs on the thread
     * that posted the event.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(LoadMessageEvent event) {

        manager.get(new Callback<List<Conversation>>() {

            @Override
            protected void onSucceed(List<Conversation> result) {
                EventBus.getDefault().post(new MessageEvent(result));
            }

            @Override
            protected void onError(Object error) {

            }
        });
    }
}
