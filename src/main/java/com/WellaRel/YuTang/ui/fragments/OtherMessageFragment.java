/*
 * Coworker list tab. The adapter is built and filled from FriendLogic in onCreate, before any view
 * exists, so EventBus updates that arrive while the view is gone still reach it. The list view is
 * bound again on each onCreateView. Reload, status-merge and refresh events all run on the main
 * thread. The tab's visibility decides whether the app's periodic user-status work runs.
 */
package com.WellaRel.YuTang.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.AppState;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.database.logic.FriendLogic;
import com.WellaRel.YuTang.domain.Friend;
import com.WellaRel.YuTang.events.AcceptFriendsEvent;
import com.WellaRel.YuTang.events.NotifyMeEvent;
import com.WellaRel.YuTang.events.OtherEvent;
import com.WellaRel.YuTang.events.RemoveEvent;
import com.WellaRel.YuTang.ui.activities.OtherMessageActivity;
import com.WellaRel.YuTang.ui.adapters.OtherAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 同事会话页签：列出同事的在线状态和接待数，点开看该同事的会话
public class OtherMessageFragment extends BaseFragment {
    @BindView(R.id.message_other_list)
    ListView messageOtherList;
    Unbinder unbinder;
    private OtherAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created here and not in onCreateView, so the same adapter survives view
        // recreation and can receive events from onCreate onward.
        adapter = new OtherAdapter(getActivity());
        FriendLogic logic = getLogic(FriendLogic.class);
        adapter.addFriends(logic.loadAll());
    }

    // 同事列表有变化时重新读取
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyMeEvent event) {
        FriendLogic logic = getLogic(FriendLogic.class);
        // The whole list is reloaded from the database, and the event's own payload is not read.
        adapter.addFriends(logic.loadAll());
    }

    // 定时取回的同事在线状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AcceptFriendsEvent event) {
        adapter.mergeFriends(event.getFriends());
    }

    // 同事的会话有变化，刷新接待数
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OtherEvent event) {
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RemoveEvent event) {
        // A removal only needs the rows redrawn, so the adapter's data is not reloaded here.
        adapter.notifyDataSetChanged();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_other, container, false);
        // The Unbinder is kept so the bound views can be released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        messageOtherList.setAdapter(adapter);
        messageOtherList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Friend friend = adapter.getItem(position);
                Intent intent = new Intent(getActivity(), OtherMessageActivity.class);
                intent.putExtra("userID", friend.getUserID());
                intent.putExtra("title", friend.getUserName());
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // super is called first, so BaseFragment updates its visibility flag and may run
        // shouldFetch before the status work is toggled.
        super.setUserVisibleHint(isVisibleToUser);
        // 本页签可见时才定时取同事在线状态
        AppState.setOtherVisible(isVisibleToUser);
        // Nothing is started or stopped while the user is logged out.
        if (AppState.isLogin()) {
            if (AppState.isGetUserStatus()) {
                App.getInstance().doUserStatusWork();
            } else {
                App.getInstance().stopUserStatusWork();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the view references, but the adapter and the event subscriptions stay
        // alive until onDestroy.
        unbinder.unbind();
    }
}
