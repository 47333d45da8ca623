/*
 * Shows the signed-in account's avatar, role, name and own online status, plus the PC client's
 * status, and routes taps on its rows to other activities. The account is read from App in
 * onCreate and re-read on NotifyMeEvent, and setData paints it once the views are bound. The
 * fragment registers itself on the default EventBus when its visibility hint changes, and posts
 * GetPCStateEvent each time it becomes visible. Its own async handler then queries AccountManager
 * and writes the answer to the PC row. Tapping the PC row, unless it already shows the offline
 * title, asks for confirmation and posts KickOffPCEvent, whose handler asks AccountManager to take
 * the PC offline and marks the row offline.
 */
package com.WellaRel.YuTang.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.Account;
import com.WellaRel.YuTang.events.GetPCStateEvent;
import com.WellaRel.YuTang.events.KickOffPCEvent;
import com.WellaRel.YuTang.events.NotifyMeEvent;
import com.WellaRel.YuTang.net.manager.AccountManager;
import com.WellaRel.YuTang.net.manager.BaseManager;
import com.WellaRel.YuTang.net.manager.ManagerFactory;
import com.WellaRel.YuTang.net.thread.Callback;
import com.WellaRel.YuTang.ui.activities.AboutUsActivity;
import com.WellaRel.YuTang.ui.activities.AuthorizationActivity;
import com.WellaRel.YuTang.ui.activities.ChangeStateActivity;
import com.WellaRel.YuTang.ui.activities.CheckQrCodeActivity;
import com.WellaRel.YuTang.ui.activities.SettingActivity;
import com.WellaRel.YuTang.ui.activities.UserInfoActivity;
import com.WellaRel.YuTang.ui.views.Alert;
import com.WellaRel.YuTang.ui.views.GlideManager;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我界面
 */

public class MeFragmentV2 extends Fragment {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls the bound
     * view fields below.
     */
    Unbinder unbinder;

    @BindView(R.id.icon)
    CircleImageView icon;
    @BindView(R.id.job)
    TextView job;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.me_state_icon)
    ImageView meStateIcon;
    @BindView(R.id.me_state_title)
    TextView meStateTitle;
    @BindView(R.id.me_change_state)
    LinearLayout meChangeState;
    @BindView(R.id.me_qrCode)
    LinearLayout meQrCode;
    @BindView(R.id.me_company)
    LinearLayout meCompany;
    @BindView(R.id.me_pc)
    LinearLayout mePc;
    @BindView(R.id.me_setting)
    LinearLayout meSetting;
    @BindView(R.id.me_about)
    LinearLayout meAbout;
    @BindView(R.id.me_pc_state_icon)
    ImageView mePcStateIcon;
    @BindView(R.id.me_pc_state_title)
    TextView mePcStateTitle;

    /**
     * Held copy of the user; replaced on NotifyMeEvent, and setData may write a default status
     * into it.
     */
    private Account account;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here so that setData, called from onCreateView, has an account; setData
        // dereferences it without a null check.
        account = App.getInstance().getUser_2();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The check asks whether the bus has any subscriber for GetPCStateEvent, so repeated
        // visibility changes don't register this fragment a second time, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().hasSubscriberForEvent(GetPCStateEvent.class))
            EventBus.getDefault().register(this);
        // Only a change to visible triggers a refresh, so the PC row is re-queried each time the
        // page is shown.
        if (isVisibleToUser)
            EventBus.getDefault().post(new GetPCStateEvent());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_me2, container, false);
        // Binding must come before setData, which writes straight into the bound views.
        unbinder = ButterKnife.bind(this, view);
        setData();
        return view;
    }

    private void setData() {
        // An empty URL uses the placeholder drawable directly; otherwise "/0" is appended to the
        // URL and the placeholder is passed along with it.
        if (TextUtils.isEmpty(account.getHeadImgUrl()))
            GlideManager.load(getActivity(), R.drawable.login_error_logo, icon);
        else
            GlideManager.load(getActivity(), account.getHeadImgUrl()
                    .concat("/0"), R.drawable.login_error_logo, icon);
        job.setText(account.getIsAdmin() ? "管理员" : "客服");
        name.setText(account.getUserName());

        // The default is stored on the account object itself, not only shown, so later reads of
        // this account see "OnLine".
        if (TextUtils.isEmpty(account.getUserOnlineStatus())) {
            account.setUserOnlineStatus("OnLine");
        }
        String title;
        int place;
        // Unknown status strings fall to the online title and icon here, whereas the PC handler
        // maps unknown values to offline.
        switch (account.getUserOnlineStatus()) {
            case "OnLine":
                title = "在线";
                place = R.drawable.online;
                break;
            case "Busy":
                title = "忙碌";
                place = R.drawable.busy;
                break;
            case "Out":
                title = "离开";
                place = R.drawable.out;
                break;
            default:
                title = "在线";
                place = R.drawable.online;
                break;
        }
        meStateTitle.setText(title);
        meStateIcon.setImageResource(place);

    }


    /**
     * 用户信息改变的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyMeEvent notifyMeEvent) {
        // The account is re-read from App rather than taken from the event; a null name view means
        // the views are unbound, and the next onCreateView repaints from this new account.
        account = App.getInstance().getUser_2();
        if (null != name) {
            setData();
        }
    }

    /**
     * 获取PC端当前状态
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(GetPCStateEvent event) {
        // With ThreadMode.ASYNC, EventBus runs this handler on a background thread, not the main
        // thread.
        AccountManager accountManager = getManager(AccountManager.class);
        accountManager.getPCState(new Callback<String>() {
            @Override
            protected void onSucceed(String result) {
                String title;
                int place;
                // Any value other than the three known statuses, such as an empty string, shows
                // the offline title and drawable; for example "Out" gives the out drawable.
                switch (result) {
                    case "OnLine":
                        title = "在线";
                        place = R.drawable.online;
                        break;
                    case "Busy":
                        title = "忙碌";
                        place = R.drawable.busy;
                        break;
                    case "Out":
                        title = "离开";
                        place = R.drawable.out;
                        break;
                    default:
                        title = "离线";
                        place = R.drawable.offline;
                        break;
                }
                // The views are checked because the reply can arrive after onDestroyView has
                // unbound them.
                if (null != mePcStateIcon) {
                    mePcStateIcon.setImageResource(place);
                }
                if (null != mePcStateTitle) {
                    mePcStateTitle.setText(title);
                }
            }

            // On error nothing changes, so the PC row keeps whatever it showed before.
            @Override
            protected void onError(Object error) {

            }
        });
    }

    /**
     * PC下线
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(KickOffPCEvent event) {
        AccountManager accountManager = getManager(AccountManager.class);
        accountManager.kickOffPC(new Callback<Object>() {
            @Override
            protected void onSucceed(final Object result) {
                // The title written here must match the default-branch title above, because
                // onViewClicked decides the PC state by comparing the row's text with it.
                if (null != mePcStateIcon) {
                    mePcStateIcon.setImageResource(R.drawable.offline);
                }
                if (null != mePcStateTitle) {
                    mePcStateTitle.setText("离线");
                }
            }

            @Override
            protected void onError(Object error) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are null, which is what the null checks in the event
        // handlers guard against.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering happens only in onDestroy, so events keep arriving between onDestroyView
        // and onDestroy while the views are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * me_profile has no bound field; it is bound by id only for this click handler.
     */
    @OnClick({R.id.me_change_state, R.id.me_about, R.id.me_setting, R.id.me_qrCode,
            R.id.me_company, R.id.me_pc, R.id.me_profile})
    public void onViewClicked(View view) {
        // One Intent serves all branches; each branch sets only the target activity class.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.me_change_state:
                intent.setClass(getActivity(), ChangeStateActivity.class);
                startActivity(intent);
                break;
            case R.id.me_company:
                intent.setClass(getActivity(), AuthorizationActivity.class);
                startActivity(intent);
                break;
            case R.id.me_pc:
                // The displayed title is the only record of the PC state, so a row never refreshed
                // shows the layout's initial text and is treated as online.
                if ("离线".equals(mePcStateTitle.getText().toString())) {
                    Alert.showToast(getActivity(), "PC端为离线状态");
                } else {
                    Alert alert = new Alert(getActivity());
                    alert.showDialog(null, "是否要下线PC端",
                            "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Posting the event hands the logout call to the ASYNC handler
                                    // instead of running it on the main thread.
                                    EventBus.getDefault().post(new KickOffPCEvent());
                                }
                            },
                            "取消", true);
                }
                break;
            case R.id.me_qrCode:
                intent.setClass(getActivity(), CheckQrCodeActivity.class);
                startActivity(intent);
                break;
            case R.id.me_setting:
                intent.setClass(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.me_about:
                intent.setClass(getActivity(), AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.me_profile:
                intent.setClass(getActivity(), UserInfoActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * The cast is unchecked: T is inferred from the assignment target, so the class passed must
     * match the variable it is assigned to, or a ClassCastException surfaces at the call site.
     */
    public <T extends BaseManager> T getManager(Class<? extends BaseManager> ownerClass) {
        return (T) ManagerFactory.getInstance().getManager(getActivity(), ownerClass);
    }

}
