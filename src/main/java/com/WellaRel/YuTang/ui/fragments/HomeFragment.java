/*
 * Builds the home dashboard screen. On creation it caches the current user's company; when the
 * view is inflated it fills the header with that company's details and shows the sizes of the
 * shared Memory.waiting, Memory.online and Memory.receiving lists. As the app bar scrolls, it
 * cross-fades between the large header and the compact toolbar. Taps on the dashboard tiles go
 * through onViewClicked, which opens another activity, posts a ChangePageEvent, or shows the
 * account context menu after admin and data checks. Main-thread event handlers refresh the
 * counters, and they null-check the views because onDestroyView clears them through the unbinder.
 */
package com.WellaRel.YuTang.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.Company;
import com.WellaRel.YuTang.events.ChangePageEvent;
import com.WellaRel.YuTang.events.NotifyMeEvent;
import com.WellaRel.YuTang.events.OnlineEvent;
import com.WellaRel.YuTang.events.ReceivingEvent;
import com.WellaRel.YuTang.events.RemoveConversationEvent;
import com.WellaRel.YuTang.events.RemoveEvent;
import com.WellaRel.YuTang.events.WaitingEvent;
import com.WellaRel.YuTang.ui.activities.DepartmentListActivity;
import com.WellaRel.YuTang.ui.activities.DutyListActivity;
import com.WellaRel.YuTang.ui.activities.MassListActivity;
import com.WellaRel.YuTang.ui.activities.MaterialTypeActivity;
import com.WellaRel.YuTang.ui.activities.OnlineMessageActivity;
import com.WellaRel.YuTang.ui.activities.ReplyActivity;
import com.WellaRel.YuTang.ui.activities.ServicesActivity;
import com.WellaRel.YuTang.ui.activities.WaitingMessageActivity;
import com.WellaRel.YuTang.ui.views.Alert;
import com.WellaRel.YuTang.ui.views.GlideManager;
import com.WellaRel.YuTang.utils.AuthUtils;
import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.home_company_icon)
    ImageView homeCompanyIcon;
    @BindView(R.id.home_company_name)
    TextView homeCompanyName;
    @BindView(R.id.home_company_id)
    TextView homeCompanyId;
    @BindView(R.id.home_company_hy)
    TextView homeCompanyHy;
    @BindView(R.id.home_company_version)
    TextView homeCompanyVersion;
    @BindView(R.id.home_company_layout)
    RelativeLayout homeCompanyLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.home_waiting_num)
    TextView homeWaitingNum;
    @BindView(R.id.home_waiting)
    LinearLayout homeWaiting;
    @BindView(R.id.home_receiving_num)
    TextView homeReceivingNum;
    @BindView(R.id.home_receiving)
    LinearLayout homeReceiving;
    @BindView(R.id.home_online_num)
    TextView homeOnlineNum;
    @BindView(R.id.home_online)
    LinearLayout homeOnline;
    @BindView(R.id.home_toolbar_icon)
    CircleImageView homeToolbarIcon;
    @BindView(R.id.home_toolbar_title)
    TextView homeToolbarTitle;
    @BindView(R.id.home_mass)
    LinearLayout homeMass;
    @BindView(R.id.home_services)
    LinearLayout homeServices;
    @BindView(R.id.home_user_manage)
    LinearLayout homeUserManage;
    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields are only non-null
     * between those two calls.
     */
    Unbinder unbinder;
    private Company company;
    /**
     * Outlives the view, so when the view is rebuilt onCreateView can restore a collapsed bar. It
     * starts as null, so the first inflation leaves the bar expanded.
     */
    private CollapsingToolbarLayoutState state;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here. NotifyMeEvent replaces it later, but the header only shows the new
        // values the next time onCreateView runs.
        company = App.getInstance().getUser_2().getCompany();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_home, container, false);
        unbinder = ButterKnife.bind(this, view);

        // This must run before the listener below is added. The listener would otherwise only
        // learn the collapsed position from a later offset callback.
        if (state == CollapsingToolbarLayoutState.COLLAPSED) {
            appBar.setExpanded(false);
        }
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Guards against offset callbacks that arrive after the unbinder has set the bound
                // fields to null.
                if (toolbar != null) {
                    // The top 75% of the scroll range fades the header out and the last 25% fades
                    // the toolbar in. For a range of 200 the threshold is 150. At offset -100 the
                    // toolbar alpha is 0 and the header alpha is 1 - 100/150 ≈ 0.33. At -175 the
                    // header alpha is 0 and the toolbar alpha is (175 - 150) / 50 = 0.5. At -200
                    // the toolbar alpha is 1.
                    if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() * 0.75) {
                        toolbar.setAlpha((float) ((Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() * 0.75) / (appBarLayout.getTotalScrollRange() * 0.25)));
                        homeCompanyLayout.setAlpha(0);
                    } else {
                        toolbar.setAlpha(0);
                        homeCompanyLayout.setAlpha((float) (1 - (Math.abs(verticalOffset) / (appBarLayout.getTotalScrollRange() * 0.75))));
                    }
                }
                // State changes only at the two extremes. Any offset in between keeps the last
                // value, so a half-scrolled bar is restored as whichever end it last touched.
                if (verticalOffset == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED;
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        state = CollapsingToolbarLayoutState.COLLAPSED;
                    }
                }
            }
        });
        // The company is read without a null check, so this requires that onCreate found a company
        // for the current user.
        homeCompanyName.setText(company.getCompanyName());
        homeCompanyId.setText(company.getCode());
        homeCompanyHy.setText(company.getDomainName());
        String versionName = "";
        // A switch on a String throws NullPointerException if getServerType returns null. Any
        // other unlisted value, including an empty string, falls through to the default label.
        switch (company.getServerType()) {
            case "MiddleRank":
                versionName = "中级版";
                break;
            case "Advanced":
                versionName = "高级版";
                break;
            case "Base":
                versionName = "基础版";
                break;
            default:
                versionName = "VIP版";
                break;
        }
        homeCompanyVersion.setText(versionName);
        homeToolbarTitle.setText(company.getCompanyName());
        // These counts are a snapshot taken at inflation. Later changes reach the screen only
        // through the event handlers below.
        homeWaitingNum.setText(String.valueOf(Memory.waiting.size()));
        homeOnlineNum.setText(String.valueOf(Memory.online.size()));
        homeReceivingNum.setText(String.valueOf(Memory.receiving.size()));
        // The same logo URL is loaded into both the header icon and the toolbar icon, so the two
        // stay identical as they cross-fade.
        GlideManager.load(getActivity(), company.getLogUrl(), R.drawable.ic_launcher, homeCompanyIcon);
        GlideManager.load(getActivity(), company.getLogUrl(), R.drawable.ic_launcher, homeToolbarIcon);
        // Registration is what lets view.showContextMenu in onViewClicked open the menu that
        // onCreateContextMenu builds for this view.
        registerForContextMenu(homeMass);
        return view;
    }

    /**
     * Each id here needs a matching case below. Any id without a case does nothing, because intent
     * stays null and nothing is started.
     */
    @OnClick({R.id.home_waiting, R.id.home_online, R.id.home_receiving, R.id.home_mass, R.id.home_services, R.id.home_user_manage, R.id.home_material, R.id.home_reply, R.id.home_auth_manage})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.home_waiting:
                intent = new Intent(getActivity(), WaitingMessageActivity.class);
                intent.putExtra("title", "等待接待");
                startActivity(intent);
                break;
            case R.id.home_online:
                intent = new Intent(getActivity(), OnlineMessageActivity.class);
                intent.putExtra("title", "在线访客");
                startActivity(intent);
                break;
            case R.id.home_receiving:
                // This tile opens no activity. It posts page index 1 for whichever subscriber
                // switches pages.
                EventBus.getDefault().post(new ChangePageEvent(1));
                break;
            case R.id.home_mass:
                // The admin check runs before the account-list check, so a non-admin sees the
                // permission toast even while the list is still empty.
                if (!App.getInstance().getUser_2().getIsAdmin()) {
                    Alert.showToast(getActivity(), "非管理员，无权限操作。");
                    return;
                }
                if (Memory.wxInfos == null || Memory.wxInfos.isEmpty()) {
                    Alert.showToast(getActivity(), "正在获取公众号信息");
                    return;
                }
                // This opens the menu only once the account list is known to be non-empty, so the
                // menu always has at least one account entry.
                view.showContextMenu();
                break;
            case R.id.home_services:
                if (!App.getInstance().getUser_2().getIsAdmin()) {
                    Alert.showToast(getActivity(), "非管理员，无权限操作。");
                    return;
                }
                // Services needs both admin status and the separate AuthUtils permission; either
                // one failing stops the navigation.
                if (!AuthUtils.INSTANCE.canViewFriends()) {
                    Alert.showToast(getActivity(), "无权查看其他客服。");
                    return;
                }
                intent = new Intent(getActivity(), ServicesActivity.class);
                startActivity(intent);
                break;
            case R.id.home_user_manage:
                if (!App.getInstance().getUser_2().getIsAdmin()) {
                    Alert.showToast(getActivity(), "非管理员，无权限操作。");
                    return;
                }
                intent = new Intent(getActivity(), DepartmentListActivity.class);
                startActivity(intent);
                break;
            case R.id.home_material:
                intent = new Intent(getActivity(), MaterialTypeActivity.class);
                startActivity(intent);
                break;
            case R.id.home_reply:
                intent = new Intent(getActivity(), ReplyActivity.class);
                startActivity(intent);
                break;
            case R.id.home_auth_manage:
                if (!App.getInstance().getUser_2().getIsAdmin()) {
                    Alert.showToast(getActivity(), "非管理员，无权限操作。");
                    return;
                }
                intent = new Intent(getActivity(), DutyListActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreateContextMenu(@NonNull ContextMenu menu, @NonNull View v, @Nullable ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Items from R.menu.home_mass are added first, and the account entries are appended after
        // them in the same menu.
        MenuInflater inflater = getActivity().getMenuInflater();
        switch (v.getId()) {
            case R.id.home_mass:
                inflater.inflate(R.menu.home_mass, menu);
                // Each account gets its list index as its item id, in group 0 with order 0. With
                // three accounts the ids are 0, 1 and 2, and onContextItemSelected uses that id to
                // index Memory.wxInfos again. The list's order must therefore not change while the
                // menu is open.
                for (int i = 0; i < Memory.wxInfos.size(); i++) {
                    menu.add(0, i, 0, Memory.wxInfos.get(i).getName());
                }
                break;
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // A context item selection can also be dispatched to other fragments, so this one acts
        // only when it is marked visible to the user.
        if (getUserVisibleHint()) {
            int id = item.getItemId();
            Intent intent = new Intent(getActivity(), MassListActivity.class);
            // The item id is used directly as an index into Memory.wxInfos, relying on the id
            // assignment in onCreateContextMenu.
            intent.putExtra("appID", Memory.wxInfos.get(id).getAppID());
            startActivity(intent);
            return false;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This sets every bound view field to null. From here the event handlers skip their
        // updates until a new view is bound.
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyMeEvent notifyMeEvent) {
        // This only refreshes the cached company. The header text and logo are not redrawn here.
        company = App.getInstance().getUser_2().getCompany();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WaitingEvent waitingEvent) {
        if (homeWaitingNum != null) {
            homeWaitingNum.setText(String.valueOf(Memory.waiting.size()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnlineEvent onlineEvent) {
        if (homeOnlineNum != null) {
            homeOnlineNum.setText(String.valueOf(Memory.online.size()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReceivingEvent receivingEvent) {
        if (homeReceivingNum != null) {
            homeReceivingNum.setText(String.valueOf(Memory.receiving.size()));
        }
    }

    /**
     * A removed conversation may have come from any of the three lists, so all three counters are
     * recomputed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RemoveConversationEvent removeConversationEvent) {
        if (homeWaitingNum != null) {
            homeWaitingNum.setText(String.valueOf(Memory.waiting.size()));
        }
        if (homeOnlineNum != null) {
            homeOnlineNum.setText(String.valueOf(Memory.online.size()));
        }
        if (homeReceivingNum != null) {
            homeReceivingNum.setText(String.valueOf(Memory.receiving.size()));
        }
    }

    /**
     * As with a removed conversation, any list may have shrunk, so all three counters are
     * refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RemoveEvent removeEvent) {
        if (homeWaitingNum != null) {
            homeWaitingNum.setText(String.valueOf(Memory.waiting.size()));
        }
        if (homeOnlineNum != null) {
            homeOnlineNum.setText(String.valueOf(Memory.online.size()));
        }
        if (homeReceivingNum != null) {
            homeReceivingNum.setText(String.valueOf(Memory.receiving.size()));
        }
    }

    /**
     * Only the fully expanded and fully collapsed positions are tracked; positions in between have
     * no value of their own.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED
    }
}
