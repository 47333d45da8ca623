/*
 * Searches public-account records by name and opens a QR-code screen for the one picked. A submit
 * clears the list, starts the spinner and posts a SearchQrCodeEvent. The background subscriber
 * runs the lookup through mWxInfoLogic and posts the result list back. The main-thread subscriber
 * then keeps only open service-type accounts and shows them. mWxInfoLogic is set in onCreate, so
 * search events must not arrive before that.
 */
package com.WellaRel.YuTang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.database.logic.WxInfoLogic;
import com.WellaRel.YuTang.domain.WxInfo;
import com.WellaRel.YuTang.events.SearchQrCodeEvent;
import com.WellaRel.YuTang.ui.adapters.QrCodeAdapter;
import com.WellaRel.YuTang.ui.views.Alert;
import com.WellaRel.YuTang.ui.views.ItemClickSupport;
import com.WellaRel.YuTang.ui.views.ItemDecoration;
import com.WellaRel.YuTang.utils.Logger;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchWxInfoActivity extends BaseActivity {

    private QrCodeAdapter qrCodeAdapter;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.search_toolbar)
    Toolbar searchToolbar;
    @BindView(R.id.search)
    SearchView search;
    @BindView(R.id.loading)
    SwipeRefreshLayout loading;

    private WxInfoLogic mWxInfoLogic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_qrcode);
        ButterKnife.bind(this);
        setSupportActionBar(searchToolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Disabling the gesture only stops the user pulling to refresh. setRefreshing below still
        // shows and hides the spinner while a search runs.
        loading.setEnabled(false);
        qrCodeAdapter = new QrCodeAdapter(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.addItemDecoration(new ItemDecoration(this, 1, DensityUtil.dp2px(this, 15)));
        list.setAdapter(qrCodeAdapter);
        ItemClickSupport.addTo(list).setOnItemClickListener(itemClickListener);

        search.setOnQueryTextListener(queryTextListener);
        search.setIconifiedByDefault(true);
        search.setFocusable(true);
        search.setIconified(false);
        search.requestFocus();
        search.setOnCloseListener(closeListener);
        // The logic object is fetched once here and shared with the background subscriber.
        mWxInfoLogic = getLogic(WxInfoLogic.class);
    }

    ItemClickSupport.OnItemClickListener itemClickListener = new ItemClickSupport.OnItemClickListener() {
        @Override
        public void onItemClicked(RecyclerView recyclerView, int position, View v) {
            if (recyclerView.getId() == R.id.list) {
                // The adapter's item is cast to WxInfo, so it must hold only the WxInfo objects
                // added by the list subscriber.
                WxInfo wxInfo = (WxInfo) qrCodeAdapter.getItem(position);
                Intent intent = new Intent(SearchWxInfoActivity.this, QrCodeActivity.class);
                intent.putExtra("appID", wxInfo.getAppID());
                intent.putExtra("title", wxInfo.getName());
                // The "from" extra this screen was started with is passed on unchanged, so
                // QrCodeActivity sees the same origin.
                intent.putExtra("from", getIntent().getStringExtra("from"));
                startActivity(intent);
            }
        }
    };
    SearchView.OnCloseListener closeListener = new SearchView.OnCloseListener() {
        @Override
        public boolean onClose() {
            // Returning true overrides the SearchView's default close, so the field is not cleared
            // or collapsed.
            return true;
        }
    };
    SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String searchStr) {
            qrCodeAdapter.clear();
            // The spinner stays on until the list subscriber runs and turns it off.
            loading.setRefreshing(true);
            // The search itself is not run here. The event is picked up by the BACKGROUND
            // subscriber below, keeping the lookup off the main thread.
            EventBus.getDefault().post(new SearchQrCodeEvent(searchStr));
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            Logger.d("search_selector", "onQueryTextChange:" + newText);
            // An emptied query clears the results. Other edits wait for a submit.
            if (TextUtils.isEmpty(newText))
                qrCodeAdapter.clear();
            return false;
        }
    };

    /**
     * Runs off the main thread. It passes the raw results back through the bus rather than
     * touching views, since views may only be changed on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(SearchQrCodeEvent event) {
        List<WxInfo> wxInfoList = mWxInfoLogic.search(event.getSearchStr());
        EventBus.getDefault().post(wxInfoList);
    }

    /**
     * Delivered on the main thread, so it can stop the spinner and fill the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(List<WxInfo> wxInfoList) {
        loading.setRefreshing(false);
        List<WxInfo> list = new ArrayList<>();
        for (WxInfo appInfo : wxInfoList) {
            // Only accounts whose type is exactly "Serve" or "ServeCertified" pass. An account of
            // any other type, or with a null type, is skipped.
            if (!"Serve".equals(appInfo.getWeiXinMPType()) && !"ServeCertified".equals(appInfo.getWeiXinMPType()))
                continue;
            // Of those, only accounts with status "Open" are kept. For example, a "Serve" account
            // with any other status is dropped.
            if (!"Open".equals(appInfo.getWeiXinMPStatus()))
                continue;
            list.add(appInfo);
        }
        qrCodeAdapter.addItems(list);
        // The toast is shown when filtering left nothing, even if the lookup itself returned rows.
        if (list.isEmpty())
            Alert.showToast(this, "暂无数据");
    }
}
