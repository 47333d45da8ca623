package com.WellaRel.YuTang.ui.activities;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.AppState;
import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.events.NotifyMeEvent;
import com.WellaRel.YuTang.events.ReceivingEvent;
import com.WellaRel.YuTang.events.RemoveEvent;
import com.WellaRel.YuTang.receivers.NetworkChangedReceiver;
import com.WellaRel.YuTang.ui.adapters.FragmentsAdapter;
import com.WellaRel.YuTang.ui.fragments.ContactsFragment;
import com.WellaRel.YuTang.ui.fragments.HomeFragment;
import com.WellaRel.YuTang.ui.fragments.MeFragment;
import com.WellaRel.YuTang.ui.fragments.MessageFragment;
import com.WellaRel.YuTang.ui.views.Alert;
import com.WellaRel.YuTang.utilities.NetInfoUtil;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.ashokvarma.bottomnavigation.TextBadgeItem;
import com.tencent.bugly.crashreport.BuglyLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends
        BaseActivity {
    private List<Fragment> pages;
    private ViewPager pager;
    private BottomNavigationBar bottomNavigationView;
    private TextBadgeItem badgeItem;
    private boolean isExit;
    private NetworkChangedReceiver networkChangedReceiver;
    private ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback networkCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        pages = new ArrayList<>();
        bottomNavigationView = findViewById(R.id.navigation);
        bottomNavigationView.setMode(1);//底部导航栏Tabs模式
        bottomNavigationView.setBackgroundStyle(1);
        badgeItem = new TextBadgeItem().setBackgroundColorResource(android.R.color.holo_red_light);

        BottomNavigationItem bottomNavigationItem1 = new BottomNavigationItem(R.drawable.main_home_selected, getString(R.string.home_page)).setInactiveIconResource(R.drawable.main_home_unselected).setInActiveColorResource(R.color.navigationTextColor).setActiveColorResource(R.color.colorPrimary);//首页
        BottomNavigationItem bottomNavigationItem2 = new BottomNavigationItem(R.drawable.main_message_selected, getString(R.string.message_page)).setInactiveIconResource(R.drawable.main_message_unselected).setInActiveColorResource(R.color.navigationTextColor).setActiveColorResource(R.color.colorPrimary).setBadgeItem(badgeItem);//消息
        BottomNavigationItem bottomNavigationItem3 = new BottomNavigationItem(R.drawable.main_contacts_selected, getString(R.string.contacts_page)).setInactiveIconResource(R.drawable.main_contacts_unselected).setInActiveColorResource(R.color.navigationTextColor).setActiveColorResource(R.color.colorPrimary);//联系人
        BottomNavigationItem bottomNavigationItem4 = new BottomNavigationItem(R.drawable.main_me_selected, getString(R.string.me_page)).setInactiveIconResource(R.drawable.main_me_unselected).setInActiveColorResource(R.color.navigationTextColor).setActiveColorResource(R.color.colorPrimary);//我
        bottomNavigationView.addItem(bottomNavigationItem1)
                .addItem(bottomNavigationItem2)
                .addItem(bottomNavigationItem3)
                .addItem(bottomNavigationItem4)
                .setFirstSelectedPosition(0)
                .initialise();

        badgeItem.hide(false);
        pager = findViewById(R.id.pages);
        HomeFragment Home = new HomeFragment();
        MessageFragment messageV = new MessageFragment();
        ContactsFragment contactsV = new ContactsFragment();
        MeFragment MeV = new MeFragment();
        pages.add(Home);
        pages.add(messageV);
        pages.add(contactsV);
        pages.add(MeV);
        pager.setAdapter(new FragmentsAdapter(getSupportFragmentManager(), pages));
        pager.addOnPageChangeListener(pageChangeListener);
        bottomNavigationView.setTabSelectedListener(navigationItemSelectedListener);

        //注册网络状态变化监听
        if (Build.VERSION.SDK_INT < 21) {
            networkChangedReceiver = new NetworkChangedReceiver();
            registerReceiver(networkChangedReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } else {
            networkCallback = new NetworkCallbackImpl();
            NetworkRequest request = new NetworkRequest.Builder().build();
            connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            connectivityManager.registerNetworkCallback(request, networkCallback);
        }

        if(AppState.isLogin())
            EventBus.getDefault().post(new NotifyMeEvent());

        requestMulti();
        App.getInstance().initBugLy();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        requestMulti();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT < 21) {
            unregisterReceiver(networkChangedReceiver);
        } else {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReceivingEvent receivingEvent) {
        if(badgeItem != null) {
            badgeItem.setText(String.valueOf(Memory.badgeCount));
            if(Memory.badgeCount != 0)
               badgeItem.show(false);
            else
               badgeItem.hide(false);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RemoveEvent removeEvent) {
        if(badgeItem != null) {
            badgeItem.setText(String.valueOf(Memory.badgeCount));
            if(Memory.badgeCount != 0)
                badgeItem.show(false);
            else
                badgeItem.hide(false);
        }

    }

    BottomNavigationBar.SimpleOnTabSelectedListener navigationItemSelectedListener = new BottomNavigationBar.SimpleOnTabSelectedListener() {
        @Override
        public void onTabSelected(int position) {
            pager.setCurrentItem(position);
        }
    };
    ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            bottomNavigationView.selectTab(position);
        }
    };


    //设置显示哪一个页面
    public void setCurrentItem(int index) {
        if (pager != null) {
            pager.setCurrentItem(index, false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0) {
                if (!isExit) {
                    isExit = true;
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            isExit = false;
                        }
                    }, 2000);
                    Alert.showToast(this, "再按一次返回键回到桌面");
                } else {
                    final Intent home = new Intent(Intent.ACTION_MAIN);
                    home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    home.addCategory(Intent.CATEGORY_HOME);
                    MainActivity.this.startActivity(home);
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private class NetworkCallbackImpl extends ConnectivityManager.NetworkCallback {

        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            BuglyLog.i("NetworkChangedReceiver", "onAvailable");
        }

        @Override
        public void onLosing(Network network, int maxMsToLive) {
            super.onLosing(network, maxMsToLive);
            BuglyLog.i("NetworkChangedReceiver", "onLosing");
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            BuglyLog.i("NetworkChangedReceiver", "onLost");
            AppState.setNetConnected(false);
            if (NetInfoUtil.INSTANCE.isNetworkAvailable(getBaseContext())) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppState.setNetConnected(NetInfoUtil.INSTANCE.isNetworkAvailable(getBaseContext()));
                    }
                }, 2000);
            }
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
            BuglyLog.i("NetworkChangedReceiver", "onCapabilitiesChanged");
            AppState.setNetConnected(true);
        }

        @Override
        public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
            super.onLinkPropertiesChanged(network, linkProperties);
            BuglyLog.i("NetworkChangedReceiver", "onLinkPropertiesChanged");
        }

    }
}
