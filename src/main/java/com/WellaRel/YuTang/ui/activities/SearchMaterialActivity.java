/*
 * Searches media material of one type, chosen by the launching intent, within an app and group,
 * and shows the results with scroll paging and a send button. The intent's "mediaType" picks the
 * adapter's accessory type and a linear, grid or staggered layout. Each submit creates a new
 * SearchMediaEvent at page 1, the scroll listener reposts it with later page numbers, and the
 * async handler fetches through ConversationManager and refreshes or appends. The selection is
 * held in Memory.selectMedias, and item and button events refresh rows and the send button's
 * count. Send finishes with RESULT_OK and an empty intent.
 */
package com.WellaRel.YuTang.ui.activities;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.Enums;
import com.WellaRel.YuTang.domain.Media;
import com.WellaRel.YuTang.domain.MediaGroup;
import com.WellaRel.YuTang.domain.NotifyItemEvent;
import com.WellaRel.YuTang.events.NotifyButtonEvent;
import com.WellaRel.YuTang.events.NotifyItemRmEvent;
import com.WellaRel.YuTang.events.SearchMediaEvent;
import com.WellaRel.YuTang.net.manager.ConversationManager;
import com.WellaRel.YuTang.net.thread.Callback;
import com.WellaRel.YuTang.ui.adapters.MaterialAdapter;
import com.WellaRel.YuTang.ui.views.Alert;
import com.WellaRel.YuTang.ui.views.EndlessRecyclerOnScrollListener;
import com.WellaRel.YuTang.utils.Logger;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchMaterialActivity extends BaseActivity{
	@BindView(R.id.search_toolbar)
	Toolbar            searchToolbar;
	@BindView(R.id.search)
	SearchView search;
	@BindView(R.id.list)
	RecyclerView list;
	@BindView(R.id.loading)
	SwipeRefreshLayout loading;
	@BindView(R.id.send)
	AppCompatButton    send;

	private MaterialAdapter mAdapter;

	private ConversationManager      manager;
	private EndlessRecyclerOnScrollListener listener;
	/**
	 * Replaced on every submit and reused with new page numbers by the scroll listener, so paging
	 * continues the latest query.
	 */
	private SearchMediaEvent event;
	private String source;
	private String mediaType;
	private String appID;
	private String groupID;
	/**
	 * Tints for the send button when disabled (gray) and enabled (blue).
	 */
	private ColorStateList gray,blue;
	private List<MediaGroup> groups;

	public RecyclerView.LayoutManager layoutManager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_material);
		ButterKnife.bind(this);
		setSupportActionBar(searchToolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		loading.setEnabled(false);
		((SimpleItemAnimator)list.getItemAnimator()).setSupportsChangeAnimations(false);
		source = getIntent().getStringExtra("source");
		mediaType = getIntent().getStringExtra("mediaType");
		appID = getIntent().getStringExtra("appID");
		groupID = getIntent().getStringExtra("groupID");
		groups = (List<MediaGroup>) getIntent().getSerializableExtra("groups");
		// A missing "mediaType" extra makes this String switch throw NullPointerException, and a
		// value matching no case leaves mAdapter and layoutManager null.
		switch (mediaType) {
			case "news":
				// The "multiple" extra picks 6 rather than 1 as the adapter's third argument. News
				// uses a two-column staggered grid, images, video and QR codes a three-column
				// grid, and the rest a linear list.
				mAdapter = new MaterialAdapter(this, Enums.AccessoryType.News, getIntent().getBooleanExtra("multiple", false) ? 6 : 1);
				layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
				list.setLayoutManager(layoutManager);
				break;
			case "voice":
				mAdapter = new MaterialAdapter(this, Enums.AccessoryType.Voice, getIntent().getBooleanExtra("multiple", false) ? 6 : 1);
				layoutManager = new LinearLayoutManager(this);
				list.setLayoutManager(layoutManager);
				break;
			case "image":
				mAdapter = new MaterialAdapter(this, Enums.AccessoryType.Picture, getIntent().getBooleanExtra("multiple", false) ? 6 : 1);
				layoutManager = new GridLayoutManager(this, 3);
				list.setLayoutManager(layoutManager);
				break;
			case "video":
				mAdapter = new MaterialAdapter(this, Enums.AccessoryType.Video, getIntent().getBooleanExtra("multiple", false) ? 6 : 1);
				layoutManager = new GridLayoutManager(this, 3);
				list.setLayoutManager(layoutManager);
				break;
			case "TemplateMessage":
				mAdapter = new MaterialAdapter(this, Enums.AccessoryType.Template, getIntent().getBooleanExtra("multiple", false) ? 6 : 1);
				layoutManager = new LinearLayoutManager(this);
				list.setLayoutManager(layoutManager);
				break;
			case "File":
				mAdapter = new MaterialAdapter(this, Enums.AccessoryType.File, getIntent().getBooleanExtra("multiple", false) ? 6 : 1);
				layoutManager = new LinearLayoutManager(this);
				list.setLayoutManager(layoutManager);
				break;
			case "Qrcode":
				mAdapter = new MaterialAdapter(this, Enums.AccessoryType.QrCode, getIntent().getBooleanExtra("multiple", false) ? 6 : 1);
				layoutManager = new GridLayoutManager(this, 3);
				list.setLayoutManager(layoutManager);
				break;
		}

		list.setAdapter(mAdapter);
		// Mode 0 is set only when the source is "material"; any other source keeps the adapter's
		// default mode.
		if (TextUtils.equals("material", source)) {
			mAdapter.setMode(0);
		}
		// The scroll listener is built with the layoutManager chosen above; each time it asks for
		// more, the last submitted event is reposted with the new page.
		list.addOnScrollListener(listener = new EndlessRecyclerOnScrollListener(layoutManager) {
			@Override
			public void onLoadMore(int page) {
				event.setPageNum(page);
				EventBus.getDefault().post(event);
			}
		});
		search.setOnQueryTextListener(queryTextListener);
		search.setIconifiedByDefault(true);
		search.setFocusable(true);
		search.setIconified(false);
		search.requestFocus();
		search.setOnCloseListener(closeListener);
		manager = getManager(ConversationManager.class);
		gray = ContextCompat.getColorStateList(this, R.color.light_text);
		blue = ContextCompat.getColorStateList(this, R.color.colorPrimary);
		// Sets the send button's first state from any existing selection; gray and blue must
		// already be assigned because the main-thread handler may run during this post.
		EventBus.getDefault().post(new NotifyButtonEvent(!Memory.selectMedias.isEmpty()));
	}


	/**
	 * Builds an intent for the detail screen carrying the same app, source, group, media type and
	 * group list this activity was opened with.
	 */
	public Intent getDetailIntent() {
		Intent intent = new Intent(this, ChatAccDetailActivity.class);
		intent.putExtra("appID", appID);
		intent.putExtra("source", source);
		intent.putExtra("currentGroupID", groupID);
		intent.putExtra("mediaType", mediaType);
		intent.putExtra("groups", (Serializable) groups);
		return intent;
	}
	SearchView.OnCloseListener closeListener = new SearchView.OnCloseListener() {
		@Override
		public boolean onClose() {
			return true;
		}
	};

	SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
		@Override
		public boolean onQueryTextSubmit(String query) {
			mAdapter.clear();
			loading.setRefreshing(true);
			// Page 1 of a fresh query starts from an empty adapter with the spinner shown.
			EventBus.getDefault().post(event = new SearchMediaEvent(1, groupID, query));
			return false;
		}

		@Override
		public boolean onQueryTextChange(String newText) {
			Logger.d("search_selector", "onQueryTextChange:" + newText);
			// Clearing the text empties the results without sending a request.
			if (TextUtils.isEmpty(newText)) {
				mAdapter.clear();
			}
			return false;
		}
	};
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEvent(SearchMediaEvent event) {
		// Copied so the callback still knows which page it answers even if the event field is
		// replaced by a new submit.
		final int pageNum = event.getPageNum();
		manager.getMedias(mediaType, appID, pageNum, event.getGroupID(), event.getSearchStr(), new Callback<List<Media>>() {
			@Override
			protected void onSucceed(List<Media> medias) {
				if (pageNum == 1) {
					loading.setRefreshing(false);
					// Resetting the scroll listener to page 1 makes the next scroll load request
					// page 2 of this query.
					listener.setCurrentPage(1);
					mAdapter.refresh(medias);
					if (medias.isEmpty()) {
						Alert.showToast(SearchMaterialActivity.this, "暂无数据");
					}
				} else {
					listener.setLoading(false);
					mAdapter.addMedias(medias);
					// An empty later page rolls the counter back, so if page 3 returns nothing the
					// current page becomes 2 and the next scroll asks for page 3 again.
					if (medias.isEmpty()) {
						listener.setCurrentPage(pageNum - 1);
					}
				}
			}

			@Override
			protected void onError(Object error) {
				if (pageNum == 1) {
					loading.setRefreshing(false);
				} else {
					// Clearing the loading flag after a failed page lets a further scroll retry.
					listener.setLoading(false);
				}
			}
		});
	}

	@OnClick(R.id.send)
	public void onViewClicked(View view) {
		if (view.getId() == R.id.send) {
			setResult(RESULT_OK, new Intent());
			finish();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(NotifyItemEvent event) {
		if (mAdapter != null)
			mAdapter.notifyItemChanged(event.getPosition());
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(NotifyItemRmEvent event) {
		if (mAdapter != null)
			mAdapter.remove(event.getPosition());
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(NotifyButtonEvent event) {
		// With three selected media the label shows the send text followed by "(3)"; with none it
		// shows the plain text and the gray tint.
		if (event.isClickable()) {
			send.setSupportBackgroundTintList(blue);
			send.setText("发送(".concat(String.valueOf(Memory.selectMedias.size())).concat(")"));
		} else {
			send.setSupportBackgroundTintList(gray);
			send.setText("发送");
		}
		send.setEnabled(event.isClickable());
	}
}
