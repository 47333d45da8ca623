/*
 * Each start command posts a GetOnlineFriendEvent, which this service handles on an EventBus
 * background thread. There it calls CommonManager.getUsersStatus and, on success, reposts the
 * friend list as an AcceptFriendsEvent; errors are ignored. The manager comes from getManager in
 * onCreate, which must run before any event arrives.
 */
package com.WellaRel.YuTang.services;

import android.content.Intent;

import com.WellaRel.YuTang.domain.Friend;
import com.WellaRel.YuTang.events.AcceptFriendsEvent;
import com.WellaRel.YuTang.events.GetOnlineFriendEvent;
import com.WellaRel.YuTang.net.manager.CommonManager;
import com.WellaRel.YuTang.net.thread.Callback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 获取在线用户
 *
 */

public class UserStatusPollingService extends BasePollingService {
    public static final String ACTION = UserStatusPollingService.class.getSimpleName();
    private CommonManager manager;

    @Override
    public void onCreate() {
        super.onCreate();
        manager = (CommonManager) getManager(CommonManager.class);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        EventBus.getDefault().post(new GetOnlineFriendEvent());
        // Returns at once because the request happens in onEvent. START_NOT_STICKY keeps the
        // system from recreating the service after it is killed.
        return START_NOT_STICKY;
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(GetOnlineFriendEvent event) {
        manager.getUsersStatus(new Callback<List<Friend>>() {
            @Override
            protected void onSucceed(List<Friend> result) {
                // No empty-list check is made, so an empty result is still posted to subscribers.
                EventBus.getDefault().post(new AcceptFriendsEvent(result));
            }

            @Override
            protected void onError(Object error) {

            }
        });
    }
}
