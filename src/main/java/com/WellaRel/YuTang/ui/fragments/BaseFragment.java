/*
 * Base class for tab fragments. Each instance registers itself on the default EventBus in onCreate
 * and unregisters in onDestroy. A lazy-load check runs shouldFetch once the view is ready and the
 * tab is visible, whichever of the two signals arrives first. It also fetches Logic and Manager
 * objects from their factories, using the host activity.
 */
package com.WellaRel.YuTang.ui.fragments;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.WellaRel.YuTang.data.entity.Contacts;
import com.WellaRel.YuTang.database.logic.BaseLogic;
import com.WellaRel.YuTang.database.logic.LogicFactory;
import com.WellaRel.YuTang.domain.Conversation;
import com.WellaRel.YuTang.net.manager.BaseManager;
import com.WellaRel.YuTang.net.manager.ManagerFactory;
import com.WellaRel.YuTang.ui.activities.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 所有页签的基类：事件注册、Logic 和 Manager 的获取
 */
public abstract class BaseFragment extends Fragment {
    protected boolean isViewInitiated;
    protected boolean isVisibleToUser;
    protected boolean isDataInitiated;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check avoids EventBus's error when the same subscriber is registered a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        prepareFetchData();
    }

    // 界面建好且可见时拉一次数据；isDataInitiated 置回 false 后下次可见再拉
    private void prepareFetchData() {
        // Example: setUserVisibleHint(true) before onActivityCreated does nothing, and the later
        // onActivityCreated then finds both flags true and fetches.
        if (isVisibleToUser && isViewInitiated && !isDataInitiated) {
            shouldFetch();
            isDataInitiated = true;
        }
    }

    /**
     * 页签显示时拉取数据，需要的子类覆盖
     */
    public void shouldFetch() {
    }

    public <T extends BaseLogic> T getLogic(Class<T> logic) {
        // The cast is unchecked, so the factory must return an instance of the requested class.
        return (T) LogicFactory.getInstance().getLogic(getActivity(), logic);
    }

    public <T extends BaseManager> T getManager(Class<T> manager) {
        return (T) ManagerFactory.getInstance().getManager(getActivity(), manager);
    }

    public Conversation buildConversation(Contacts contacts) {
        // This assumes the host is a BaseActivity; any other activity causes a ClassCastException.
        return ((BaseActivity) getActivity()).buildConversation(contacts);
    }
}
