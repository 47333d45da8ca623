/*
 * Shows an app's mass-send records in three swipeable tabs (All, TimeMass, SendMass), each a
 * pull-to-refresh list with paged loading, and opens a detail screen for a tapped record or a
 * create screen from the button. Every load takes the same path: a tab action sets the page number
 * on that tab's single reusable LoadMassEvent and posts it on the default EventBus, onEvent
 * handles it on a background thread and asks CommonManager for that page, and the callback either
 * replaces the list for page 1 or appends to it. Tab position, page order and send-type strings
 * must stay in step: 0 is All, 1 is TimeMass, 2 is SendMass.
 */
package com.WellaRel.YuTang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.Mass;
import com.WellaRel.YuTang.events.LoadMassEvent;
import com.WellaRel.YuTang.net.manager.CommonManager;
import com.WellaRel.YuTang.net.thread.Callback;
import com.WellaRel.YuTang.ui.adapters.MassListAdapter;
import com.WellaRel.YuTang.ui.adapters.PagerAdapterV3;
import com.WellaRel.YuTang.ui.views.Alert;
import com.WellaRel.YuTang.ui.views.ItemClickSupport;
import com.WellaRel.YuTang.ui.views.ItemDecoration;
import com.WellaRel.YuTang.ui.views.RecyclerWrapper;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MassListActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.create)
    FloatingActionButton create;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Read from the launching intent and passed unchanged to every list request and to the create
     * screen.
     */
    private String appID;

    /**
     * Pages handed to the pager adapter; their order fixes the tab positions 0, 1 and 2 that the
     * tab listener and onActivityResult rely on.
     */
    private List<View> mViews;
    private SwipeRefreshLayout allRefresh, clockRefresh, goRefresh;
    private RecyclerView all, clock, go;
    private MassListAdapter allAdapter, clockAdapter, goAdapter;
    private RecyclerWrapper allWrapper, clockWrapper, goWrapper;
    private PagerAdapterV3 mPagerAdapter;
    /**
     * One event per tab, built once and reused: each request only changes its page number before
     * posting it again, and its send type tells onEvent which tab's views to update.
     */
    private LoadMassEvent allEvent, clockEvent, goEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mass_list);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        appID = getIntent().getStringExtra("appID");
        // The pages are built in code, each list inside its own refresh layout, so every tab has
        // its own pull-to-refresh spinner.
        allRefresh = new SwipeRefreshLayout(this);
        clockRefresh = new SwipeRefreshLayout(this);
        goRefresh = new SwipeRefreshLayout(this);
        mViews = new ArrayList<>();
        all = new RecyclerView(this);
        clock = new RecyclerView(this);
        go = new RecyclerView(this);

        allRefresh.addView(all);
        clockRefresh.addView(clock);
        goRefresh.addView(go);

        mViews.add(allRefresh);
        mViews.add(clockRefresh);
        mViews.add(goRefresh);

        // These send-type strings are also the case labels in onEvent and the massType values in
        // onActivityResult, so all of them must match exactly.
        allEvent = new LoadMassEvent("All");
        clockEvent = new LoadMassEvent("TimeMass");
        goEvent = new LoadMassEvent("SendMass");

        mPagerAdapter = new PagerAdapterV3(this, mViews);
        viewpager.setAdapter(mPagerAdapter);

        // Links tabs to pager pages, so both swiping the pager and tapping a tab reach the
        // listener below.
        tabs.setupWithViewPager(viewpager);

        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab always reloads it from page 1: show the spinner, reset the
                // wrapper's paging with prePage, then post the event. For example, moving to
                // position 1 posts clockEvent with page 1. Reselecting the tab already shown does
                // nothing.
                switch (tab.getPosition()) {
                    case 0:
                        allRefresh.setRefreshing(true);
                        allWrapper.prePage();
                        allEvent.setPageNum(1);
                        EventBus.getDefault().post(allEvent);
                        break;
                    case 1:
                        clockRefresh.setRefreshing(true);
                        clockWrapper.prePage();
                        clockEvent.setPageNum(1);
                        EventBus.getDefault().post(clockEvent);
                        break;
                    case 2:
                        goRefresh.setRefreshing(true);
                        goWrapper.prePage();
                        goEvent.setPageNum(1);
                        EventBus.getDefault().post(goEvent);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        allAdapter = new MassListAdapter(this);
        // The wrapper around the adapter is what the list actually displays and it drives
        // load-more paging, handing over the next page number; change notifications therefore go
        // to the wrapper rather than the adapter.
        allWrapper = new RecyclerWrapper<>(allAdapter).setOnLoadMoreListener(new RecyclerWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested(int pageNum) {
                allEvent.setPageNum(pageNum);
                EventBus.getDefault().post(allEvent);
            }
        });
        ((SimpleItemAnimator) all.getItemAnimator()).setSupportsChangeAnimations(false);
        all.setLayoutManager(new LinearLayoutManager(this));
        all.addItemDecoration(new ItemDecoration(this, 1, 0));
        all.setAdapter(allWrapper);
        // All three lists share one click listener, which tells them apart by comparing the
        // RecyclerView it receives.
        ItemClickSupport.addTo(all).setOnItemClickListener(itemClickListener);
        // Pull-to-refresh repeats the tab reload but does not set the spinner, since the refresh
        // layout shows it itself when the user pulls.
        allRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                allWrapper.prePage();
                allEvent.setPageNum(1);
                EventBus.getDefault().post(allEvent);
            }
        });

        // Same setup as the All list, wired to clockEvent for the TimeMass tab.
        clockAdapter = new MassListAdapter(this);
        clockWrapper = new RecyclerWrapper<>(clockAdapter).setOnLoadMoreListener(new RecyclerWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested(int pageNum) {
                clockEvent.setPageNum(pageNum);
                EventBus.getDefault().post(clockEvent);
            }
        });
        ((SimpleItemAnimator) clock.getItemAnimator()).setSupportsChangeAnimations(false);
        clock.setLayoutManager(new LinearLayoutManager(this));
        clock.addItemDecoration(new ItemDecoration(this, 1, 0));
        clock.setAdapter(clockWrapper);
        ItemClickSupport.addTo(clock).setOnItemClickListener(itemClickListener);
        clockRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                clockWrapper.prePage();
                clockEvent.setPageNum(1);
                EventBus.getDefault().post(clockEvent);
            }
        });

        // Same setup again, wired to goEvent for the SendMass tab.
        goAdapter = new MassListAdapter(this);
        goWrapper = new RecyclerWrapper<>(goAdapter).setOnLoadMoreListener(new RecyclerWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested(int pageNum) {
                goEvent.setPageNum(pageNum);
                EventBus.getDefault().post(goEvent);
            }
        });
        ((SimpleItemAnimator) go.getItemAnimator()).setSupportsChangeAnimations(false);
        go.setLayoutManager(new LinearLayoutManager(this));
        go.addItemDecoration(new ItemDecoration(this, 1, 0));
        go.setAdapter(goWrapper);
        ItemClickSupport.addTo(go).setOnItemClickListener(itemClickListener);
        goRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                goWrapper.prePage();
                goEvent.setPageNum(1);
                EventBus.getDefault().post(goEvent);
            }
        });

        // Only the All tab is loaded at start; the tab listener was added after the first tab was
        // already selected, so it does not fire for it.
        allRefresh.setRefreshing(true);
        EventBus.getDefault().post(allEvent);
    }

    /**
     * Runs on an EventBus background thread for each posted LoadMassEvent; the event's send type
     * and page number become the request arguments, and the callback routes the result by that
     * send type and the page number taken here before the request.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(final LoadMassEvent event) {
        CommonManager manager = getManager(CommonManager.class);
        final int pageNum = event.getPageNum();
        manager.getMassList(appID, event.getSendType(), pageNum, new Callback<List<Mass>>() {
            @Override
            protected void onSucceed(List<Mass> masses) {
                // Page 1 is a fresh load: stop the spinner, replace the adapter's data, redraw the
                // whole wrapper and show a no-data toast when the list came back empty. Any other
                // page appends to the adapter and passes the received count to onLoadMoreComplete,
                // so a page of 20 records reports 20.
                switch (event.getSendType()) {
                    case "All":
                        if (pageNum == 1) {
                            allRefresh.setRefreshing(false);
                            allAdapter.setMasses(masses);
                            allWrapper.notifyDataSetChanged();
                            if (masses.isEmpty()) {
                                Alert.showToast(MassListActivity.this, "暂无数据");
                            }
                        } else {
                            allAdapter.addMasses(masses);
                            allWrapper.onLoadMoreComplete(masses.size());
                        }
                        break;
                    case "SendMass":
                        if (pageNum == 1) {
                            goRefresh.setRefreshing(false);
                            goAdapter.setMasses(masses);
                            goWrapper.notifyDataSetChanged();
                            if (masses.isEmpty()) {
                                Alert.showToast(MassListActivity.this, "暂无数据");
                            }
                        } else {
                            goAdapter.addMasses(masses);
                            goWrapper.onLoadMoreComplete(masses.size());
                        }
                        break;
                    case "TimeMass":
                        if (pageNum == 1) {
                            clockRefresh.setRefreshing(false);
                            clockAdapter.setMasses(masses);
                            clockWrapper.notifyDataSetChanged();
                            if (masses.isEmpty()) {
                                Alert.showToast(MassListActivity.this, "暂无数据");
                            }
                        } else {
                            clockAdapter.addMasses(masses);
                            clockWrapper.onLoadMoreComplete(masses.size());
                        }
                        break;
                }
            }

            @Override
            protected void onError(Object e) {
                // On failure a fresh load only stops the spinner and redraws, keeping whatever
                // list was shown before; a failed later page is reported to the wrapper with
                // onLoadMoreError instead.
                switch (event.getSendType()) {
                    case "All":
                        if (pageNum == 1) {
                            allRefresh.setRefreshing(false);
                            allWrapper.notifyDataSetChanged();
                        } else {
                            allWrapper.onLoadMoreError();
                        }
                        break;
                    case "SendMass":
                        if (pageNum == 1) {
                            goRefresh.setRefreshing(false);
                            goWrapper.notifyDataSetChanged();
                        } else {
                            goWrapper.onLoadMoreError();
                        }
                        break;
                    case "TimeMass":
                        if (pageNum == 1) {
                            clockRefresh.setRefreshing(false);
                            clockWrapper.notifyDataSetChanged();
                        } else {
                            clockWrapper.onLoadMoreError();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Opens the create screen with request code 0, the code that onActivityResult checks for.
     */
    @OnClick(R.id.create)
    public void onViewClicked() {
        Intent intent = new Intent(this, MassActivity.class);
        intent.putExtra("appID", appID);
        startActivityForResult(intent, 0);
    }

    /**
     * The clicked position counts the wrapper's header rows, so the header count is subtracted to
     * get the adapter index; with one header, position 3 is item 2. The record goes into a Bundle
     * as a Serializable under "mass", and that Bundle into the intent under "bundle"; a list other
     * than the three leaves mass null.
     */
    ItemClickSupport.OnItemClickListener itemClickListener = new ItemClickSupport.OnItemClickListener() {
        @Override
        public void onItemClicked(RecyclerView recyclerView, int i, View view) {
            Intent intent = new Intent(MassListActivity.this, MassDetailActivity.class);
            Mass mass = null;
            if (recyclerView == all) {
                mass = allAdapter.getItem(i - allWrapper.getHeadersCount());
            } else if (recyclerView == clock) {
                mass = clockAdapter.getItem(i - clockWrapper.getHeadersCount());
            } else if (recyclerView == go) {
                mass = goAdapter.getItem(i - goWrapper.getHeadersCount());
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("mass", mass);
            intent.putExtra("bundle", bundle);
            startActivity(intent);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a record is created, jump to the tab matching its massType. Moving to another tab
        // fires onTabSelected, which reloads it; if that tab is already shown, setCurrentItem
        // selects nothing new, so it is reloaded here first. For example, on tab 0 a SendMass
        // result only calls setCurrentItem(2), while on tab 2 it posts goEvent with page 1 and
        // stays. Other massType values change nothing.
        if (resultCode == RESULT_OK && requestCode == 0) {
            String massType = data.getStringExtra("massType");
            switch (massType) {
                case "SendMass":
                    if (viewpager.getCurrentItem() == 2) {
                        goWrapper.prePage();
                        goEvent.setPageNum(1);
                        EventBus.getDefault().post(goEvent);
                    }
                    viewpager.setCurrentItem(2);
                    break;
                case "TimeMass":
                    if (viewpager.getCurrentItem() == 1) {
                        clockWrapper.prePage();
                        clockEvent.setPageNum(1);
                        EventBus.getDefault().post(clockEvent);
                    }
                    viewpager.setCurrentItem(1);
                    break;
            }

        }
    }
}
