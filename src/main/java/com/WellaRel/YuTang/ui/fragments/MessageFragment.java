/*
 * Hosts the message tabs: a ViewPager of child fragments built in onCreate and tied to a
 * TabLayout, plus a connection tip view that is refreshed on ConnectTipEvent. The page list holds
 * one fragment, or three when AuthUtils allows viewing friends, so the valid tab indexes depend on
 * that permission. Visibility changes are recorded in AppState and, for a logged-in user, start or
 * stop App's user-status work.
 */
package com.WellaRel.YuTang.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.AppState;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.events.ChangePageEvent;
import com.WellaRel.YuTang.events.ConnectTipEvent;
import com.WellaRel.YuTang.ui.activities.MainActivity;
import com.WellaRel.YuTang.ui.adapters.FragmentsAdapter;
import com.WellaRel.YuTang.ui.views.ConnectTipView;
import com.WellaRel.YuTang.utils.AuthUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseFragment {
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.pages)
    ViewPager pager;
    @BindView(R.id.connect_tip)
    ConnectTipView connectTip;
    Unbinder unbinder;

    private List<Fragment> pages;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pages = new ArrayList<>();
        pages.add(new MyMessageFragment());
        // The two friend-related pages are added only with this permission; without it, index 0 is
        // the only page a ChangePageEvent can reach.
        if (AuthUtils.INSTANCE.canViewFriends()) {
            pages.add(new OtherMessageFragment());
            pages.add(new OtherVisitorFragment());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_message, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The child fragment manager is used because the pages are nested inside this fragment.
        pager.setAdapter(new FragmentsAdapter(getChildFragmentManager(), pages));
        tabs.setupWithViewPager(pager);
        connectTip.refresh();
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectTipEvent event) {
        // Events can arrive after onDestroyView has nulled the view, so the refresh is skipped
        // then.
        if (connectTip != null) {
            connectTip.refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangePageEvent event) {
        ((MainActivity)getActivity()).setCurrentItem(event.getPage());
        pager.setCurrentItem(event.getChildPage(), false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility is recorded even when the user is not logged in; the status work is touched
        // only when logged in, and is started or stopped according to AppState.isGetUserStatus.
        AppState.setMessageVisible(isVisibleToUser);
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
        unbinder.unbind();
    }
}
