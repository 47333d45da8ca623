/*
 * Lists accounts from Memory.wxInfos whose type is Serve or ServeCertified and whose status is
 * Open, and opens the QR code screen for a tapped one. onCreate sets up the list, shows the
 * spinner and posts a MediaGroupEvent. onEvent receives that event on the main thread when this
 * activity is subscribed, fills the adapter and hides the spinner. The "from" extra this screen
 * was started with is passed on to both the QR code and search screens.
 */
package com.WellaRel.YuTang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.WxInfo;
import com.WellaRel.YuTang.events.MediaGroupEvent;
import com.WellaRel.YuTang.ui.adapters.QrCodeAdapter;
import com.WellaRel.YuTang.ui.views.ItemClickSupport;
import com.WellaRel.YuTang.ui.views.ItemDecoration;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OfficalActivity extends BaseActivity {

  @BindView(R.id.list) RecyclerView list;
  @BindView(R.id.loading) SwipeRefreshLayout loading;
  private QrCodeAdapter adapter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.list);
    ButterKnife.bind(this);
    // Pull-to-refresh is disabled; the layout serves only as a loading indicator, turned on below
    // and off in onEvent.
    loading.setEnabled(false);
    adapter = new QrCodeAdapter(this);
    list.setLayoutManager(new LinearLayoutManager(this));
    list.addItemDecoration(new ItemDecoration(this, 1,
        DensityUtil.dp2px(this, 15)));
    list.setAdapter(adapter);
    ItemClickSupport.addTo(list).setOnItemClickListener(itemClickListener);
    loading.setRefreshing(true);
    // Posting on the default bus also reaches this class's own onEvent, if it is registered, and
    // that is what fills the list.
    EventBus.getDefault().post(new MediaGroupEvent());
  }

  // keeps only open service accounts
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(MediaGroupEvent event) {
    // An account passes only when its type equals "Serve" or "ServeCertified" and its status
    // equals "Open"; for example, type "Serve" with status "Closed" is skipped. equals is called
    // on the literals, so null values are simply rejected.
    List<WxInfo> wxInfos = new ArrayList<WxInfo>();
    for (WxInfo wxInfo:Memory.wxInfos) {
      if (("Serve".equals(wxInfo.getWeiXinMPType()) || "ServeCertified".equals(
          wxInfo.getWeiXinMPType())) && "Open".equals(
          wxInfo.getWeiXinMPStatus())) {
        wxInfos.add(wxInfo);
      }
    }
    adapter.addItems(wxInfos);
    loading.setRefreshing(false);
  }

  ItemClickSupport.OnItemClickListener itemClickListener =
      new ItemClickSupport.OnItemClickListener() {
        @Override
        public void onItemClicked(RecyclerView list1, int position, View v) {
          // The position indexes the adapter's items, which come from the filtered accounts.
          WxInfo wxInfo = (WxInfo) adapter.getItem(position);
          Intent intent = new Intent(OfficalActivity.this, QrCodeActivity.class);
          intent.putExtra("appID", wxInfo.getAppID());
          intent.putExtra("title", wxInfo.getName());
          intent.putExtra("from", getIntent().getStringExtra("from"));
          startActivity(intent);
        }
      };

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_contacts,menu);
    // Hides the first item of the inflated menu; the other items stay visible.
    MenuItem searchItem = menu.getItem(0);
    searchItem.setVisible(false);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    switch (id) {
      case R.id.action_search:
        Intent search = new Intent(this, SearchWxInfoActivity.class);
        search.putExtra("from", getIntent().getStringExtra("from"));
        startActivity(search);
        break;
    }
    // The superclass still runs for every item, including after the search screen has been
    // started.
    return super.onOptionsItemSelected(item);
  }
}
