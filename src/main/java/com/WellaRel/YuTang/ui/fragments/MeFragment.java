/*
 * Shows the signed-in account's avatar, role, name and own online status, plus the state of the
 * PC-side session, and sends taps on its rows to other screens. The account is read from App in
 * onCreate and read again on NotifyMeEvent, and setData writes it into the views once ButterKnife
 * has bound them in onCreateView. Becoming visible posts GetPCStateEvent, which this fragment
 * handles itself by asking AccountManager for the PC state. Confirming the dialog on the PC row
 * posts KickOffPCEvent, which it also handles. Bus registration happens in setUserVisibleHint and
 * is dropped in onDestroy, while view bindings are dropped earlier, in onDestroyView.
 */
package com.WellaRel.YuTang.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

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
import com.WellaRel.YuTang.ui.activities.MainActivity;
import com.WellaRel.YuTang.ui.activities.SettingActivity;
import com.WellaRel.YuTang.ui.activities.UserInfoActivity;
import com.WellaRel.YuTang.ui.views.Alert;
import com.WellaRel.YuTang.ui.views.GlideManager;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends Fragment {
    @BindView(R.id.icon)
    CircleImageView     icon;
    @BindView(R.id.name)
    TextView            name;
    @BindView(R.id.job)
    TextView            job;
    @BindView(R.id.me_qrCode)
    LinearLayout        meQrCode;
    @BindView(R.id.me_company)
    LinearLayout        meCompany;
    @BindView(R.id.me_state_title)
    TextView            meStateTitle;
    @BindView(R.id.me_state_icon)
    ImageView           meStateIcon;
    @BindView(R.id.me_change_state)
    LinearLayout        meChangeState;
    @BindView(R.id.me_pc_state_title)
    TextView            mePcStateTitle;
    @BindView(R.id.me_pc_state_icon)
    ImageView           mePcStateIcon;
    @BindView(R.id.me_pc)
    LinearLayout        mePc;
    @BindView(R.id.me_setting)
    LinearLayout        meSetting;
    @BindView(R.id.me_about)
    LinearLayout        meAbout;
    /**
     * Set in onCreateView and used in onDestroyView, which nulls every bound field; between those
     * calls the views exist, outside them they are null.
     */
    Unbinder unbinder;

    /**
     * Current user, replaced on NotifyMeEvent; setData also writes a default status back into it.
     */
    private Account account;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before any view exists so that setData can use it as soon as onCreateView runs;
        // setData assumes it is non-null.
        account = App.getInstance().getUser_2();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Registers only while the default bus knows no subscriber for GetPCStateEvent; once this
        // fragment is registered the check is true, so later visibility changes skip registration.
        if (!EventBus.getDefault().hasSubscriberForEvent(GetPCStateEvent.class)) {
            EventBus.getDefault().register(this);
        }
        // Posted to the bus instead of being called directly, so the query goes through the ASYNC
        // handler below and runs on a bus background thread.
        if (isVisibleToUser){
            //子页面可见时执行
            EventBus.getDefault().post(new GetPCStateEvent());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_me, container, false);
        // Binding must come before setData, which writes into the bound views.
        unbinder = ButterKnife.bind(this, view);
        setData();
        return view;
    }

    private void setData() {
        // A null or empty avatar URL loads the fallback drawable; otherwise "/0" is appended to
        // the URL and the same drawable serves as placeholder.
        if (TextUtils.isEmpty(account.getHeadImgUrl())){
            GlideManager.load(getActivity(),R.drawable.login_error_logo,icon);
        }else {
            GlideManager.load(getActivity(),account.getHeadImgUrl().concat("/0"),R.drawable.login_error_logo,icon);
        }
        job.setText(account.getIsAdmin()?"管理员":"客服");
        name.setText(account.getUserName());
        // A missing status is stored back into the account as "OnLine", so the switch below never
        // receives null (a String switch on null would throw).
        if (TextUtils.isEmpty(account.getUserOnlineStatus())) {
            account.setUserOnlineStatus("OnLine");
        }
        String status = "";
        int statusIcon = R.drawable.online;
        // Maps the status code to a label and an icon; any unknown code falls back to the online
        // pair, so "Away" would display exactly like "OnLine".
        switch (account.getUserOnlineStatus()) {
            case "OnLine":
                status = "在线";
                statusIcon = R.drawable.online;
                break;
            case "Busy":
                status = "忙碌";
                statusIcon = R.drawable.busy;
                break;
            case "Out":
                status = "离开";
                statusIcon = R.drawable.out;
                break;
            default:
                status = "在线";
                statusIcon = R.drawable.online;
                break;
        }
        meStateTitle.setText(status);
        meStateIcon.setImageResource(statusIcon);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyMeEvent event) {
        // The event carries no data, so the account is read again; views are refreshed only while
        // the view hierarchy exists, because the bound fields are null after onDestroyView.
        account = App.getInstance().getUser_2();
        if (getView() != null) {
            setData();
        }
    }

    /**
     * ASYNC mode runs this on a bus background thread, so the request is never started from the
     * posting thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(GetPCStateEvent event) {
        ((AccountManager) getManager(AccountManager.class)).getPCState(new Callback<String>() {
            @Override
            protected void onSucceed(String data) {
                String status = "";
                int statusIcon = 0;
                // Unlike setData, any unrecognised PC state, including an empty string, is shown
                // with the offline label and icon.
                switch (data) {
                    case "OnLine":
                        status = "在线";
                        statusIcon = R.drawable.online;
                        break;
                    case "Busy":
                        status = "忙碌";
                        statusIcon = R.drawable.busy;
                        break;
                    case "Out":
                        status = "离开";
                        statusIcon = R.drawable.out;
                        break;
                    default:
                        status = "离线";
                        statusIcon = R.drawable.offline;
                        break;
                }
                // These null checks cover a result that arrives after onDestroyView has cleared
                // the bindings.
                if (mePcStateIcon != null) {
                    mePcStateIcon.setImageResource(statusIcon);
                }
                if (mePcStateTitle != null) {
                    mePcStateTitle.setText(status);
                }
            }

            @Override
            protected void onError(Object msg) {

            }
        });
    }

    /**
     * Posted from the confirm button of the PC-row dialog; on success the row is set to offline
     * directly, without querying the state again.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(KickOffPCEvent event) {
        ((AccountManager) getManager(AccountManager.class)).kickOffPC(new Callback<Object>() {
            @Override
            protected void onSucceed(Object data) {
                if (mePcStateIcon != null) {
                    mePcStateIcon.setImageResource(R.drawable.offline);
                }
                if (mePcStateTitle != null) {
                    mePcStateTitle.setText("离线");
                }
            }

            @Override
            protected void onError(Object msg) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Bus registration outlives the view and is released only here.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(value = {R.id.me_about, R.id.me_change_state, R.id.me_qrCode, R.id.me_pc, R.id.me_profile, R.id.me_company, R.id.me_setting})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        // Most rows simply open an activity; the PC row confirms first and then posts
        // KickOffPCEvent.
        switch (view.getId()) {
            case R.id.me_about://关于
                intent.setClass(getActivity(), AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.me_change_state://切换状态
                intent.setClass(getActivity(), ChangeStateActivity.class);
                startActivity(intent);
                break;
            case R.id.me_qrCode://二维码
                intent.setClass(getActivity(), CheckQrCodeActivity.class);
                startActivity(intent);
                break;
            case R.id.me_pc://下线PC端
                // The PC state is read back from the displayed title, which only the
                // GetPCStateEvent and KickOffPCEvent handlers set, so a tap is refused once the
                // title shows the offline label.
                if ("离线".equals(mePcStateTitle.getText().toString())) {
                    Alert.showToast(getActivity(), "PC端为离线状态");
                    return;
                }
                ((MainActivity)getActivity()).alert.showDialog(null, "是否要下线PC端", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventBus.getDefault().post(new KickOffPCEvent());
                    }
                }, "取消", true);
                break;
            case R.id.me_profile://个人信息
                intent.setClass(getActivity(), UserInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.me_company://企业信息
                intent.setClass(getActivity(), AuthorizationActivity.class);
                startActivity(intent);
                return;
            case R.id.me_setting://设置
                intent.setClass(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Gets a manager by class from the ManagerFactory singleton, with the host activity as
     * context; the cast to T is unchecked, so the class passed must match the type the caller
     * casts to.
     */
    public <T extends BaseManager> T getManager(Class<? extends BaseManager> clazz) {
        ManagerFactory factory = ManagerFactory.getInstance();
        T manager = (T) factory.getManager(getActivity(), clazz);
        return manager;
    }

}
