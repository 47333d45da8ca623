/*
 * Runs a contact search screen whose single search field switches between a saved search history
 * list and a paged list of matching contacts. History is read, added to and deleted through
 * SearchLogic in background EventBus handlers, and each handler posts the reloaded List<Search> to
 * the main-thread handler that fills historyAdapter. Contact searches share one LoadContactsEvent
 * that carries the current text and page number. Submitting resets it to page 1, scrolling
 * requests later pages, and the async handler fetches through ConversationManager and either
 * replaces or appends results. Tapping a contact opens ChatActivity with that contact's existing
 * conversation or a newly built one.
 */
package com.WellaRel.YuTang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.data.entity.Contacts;
import com.WellaRel.YuTang.database.logic.FriendLogic;
import com.WellaRel.YuTang.database.logic.SearchLogic;
import com.WellaRel.YuTang.domain.Conversation;
import com.WellaRel.YuTang.domain.Search;
import com.WellaRel.YuTang.events.AddSearchEvent;
import com.WellaRel.YuTang.events.DeleteSearchEvent;
import com.WellaRel.YuTang.events.LoadContactsEvent;
import com.WellaRel.YuTang.events.LoadSearchEvent;
import com.WellaRel.YuTang.net.manager.ConversationManager;
import com.WellaRel.YuTang.net.thread.Callback;
import com.WellaRel.YuTang.ui.adapters.ContactsAdapter;
import com.WellaRel.YuTang.ui.adapters.HistoryAdapter;
import com.WellaRel.YuTang.ui.views.Alert;
import com.WellaRel.YuTang.ui.views.ItemClickSupport;
import com.WellaRel.YuTang.ui.views.ItemDecoration;
import com.WellaRel.YuTang.ui.views.RecyclerWrapper;
import com.WellaRel.YuTang.utils.Logger;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseActivity {

	@BindView(R.id.search_toolbar)
	Toolbar                  searchToolbar;
	@BindView(R.id.search)
	SearchView               search;
	@BindView(R.id.history)
	RecyclerView             history;
	@BindView(R.id.list)
	RecyclerView             contacts;
	@BindView(R.id.loading)
	SwipeRefreshLayout       loading;

	/**
	 * Persistence for the search history, fetched at the end of onCreate and used only by the
	 * background history handlers.
	 */
	private SearchLogic                 searchLogic;
	private ConversationManager         manager;
	private ContactsAdapter             contactsAdapter;
	private HistoryAdapter              historyAdapter;
	/**
	 * One request object reused for every contact page, so the search text set while typing
	 * carries over to submits and load-more requests.
	 */
	private LoadContactsEvent           event;
	private RecyclerWrapper             contactsWrapper;
	private RecyclerWrapper             historyWrapper;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);

		ButterKnife.bind(this);
		setSupportActionBar(searchToolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		loading.setEnabled(false);
		contactsAdapter = new ContactsAdapter(this);
		// The anonymous listener fields are initialised when the activity is constructed, before
		// onCreate runs, so moreListener is already non-null here.
		contactsWrapper = new RecyclerWrapper<>(contactsAdapter).setOnLoadMoreListener(moreListener);
		history.setLayoutManager(new LinearLayoutManager(this));
		history.addItemDecoration(new ItemDecoration(this,1, DensityUtil.dp2px(this, 20)));
		// The inflated row is reused as a fixed header above the history items; it gets the same
		// layout as a history row but its own icon, arrow and label.
		View view = LayoutInflater.from(this).inflate(R.layout.history_item, history, false);
		ImageView icon = view.findViewById(R.id.history_item_icon);
		TextView content = view.findViewById(R.id.content);
		ImageView delete = view.findViewById(R.id.history_item_delete);
		icon.setImageResource(R.drawable.filter);
		delete.setImageResource(R.drawable.arrow_right);
		content.setText("筛选");
		historyAdapter = new HistoryAdapter(this);
		historyWrapper = new RecyclerWrapper<>(historyAdapter);
		historyWrapper.addHeaderView(view);
		history.setAdapter(historyWrapper);
		// History and contacts share one click listener, which tells them apart by the
		// RecyclerView id.
		ItemClickSupport.addTo(history).setOnItemClickListener(itemClickListener);
		contacts.setLayoutManager(new LinearLayoutManager(this));
		contacts.addItemDecoration(new ItemDecoration(this,1, DensityUtil.dp2px(this, 65)));
		contacts.setAdapter(contactsWrapper);
		ItemClickSupport.addTo(contacts).setOnItemClickListener(itemClickListener);
		search.setOnQueryTextListener(queryTextListener);
		search.setIconifiedByDefault(true);
		search.setFocusable(true);
		search.setIconified(false);
		search.requestFocus();
		search.setOnCloseListener(closeListener);
		searchLogic = getLogic(SearchLogic.class);
		// Triggers the background LoadSearchEvent handler, which loads all saved searches and
		// posts them for display.
		EventBus.getDefault().post(new LoadSearchEvent());
		manager = getManager(ConversationManager.class);
		event = new LoadContactsEvent();
	}


	ItemClickSupport.OnItemClickListener itemClickListener = new ItemClickSupport.OnItemClickListener() {
		@Override
		public void onItemClicked(RecyclerView parent, int position, View view) {
			switch (parent.getId()) {
				case R.id.history:
					// position 0 is the filter header
					if (position == 0) {
						Intent intent = new Intent(SearchActivity.this, FilterActivity.class);
						startActivity(intent);
					} else {
						// Header rows come first in the wrapper, so with one header an adapter
						// position of 3 maps to history item 2.
						int index = position - historyWrapper.getHeadersCount();
						Search search = historyAdapter.getItem(index);
						// Passing true submits the query as well, which runs onQueryTextSubmit:
						// the term is saved to history again and page 1 of contacts is loaded.
						SearchActivity.this.search.setQuery(search.getName(), true);
					}
					break;
				case R.id.list:
					Intent intent = new Intent(SearchActivity.this, ChatActivity.class);
					Contacts contact = contactsAdapter.getItem(position - contactsWrapper.getHeadersCount());
					// Reuses a conversation already held in Memory for this contact ID; otherwise
					// a new one is built from the contact, and either way ChatActivity receives it
					// under "conversation".
					Conversation conversation = Memory.findConversation(contact.getID());
					if (conversation == null) {
						Bundle bundle = new Bundle();
						bundle.putSerializable("conversation", buildConversation(contact));
						intent.putExtra("bundle", bundle);
					} else {
						Bundle bundle = new Bundle();
						bundle.putSerializable("conversation", conversation);
						intent.putExtra("bundle", bundle);
					}
					intent.putExtra("isContact", true);
					startActivity(intent);
					break;
			}
		}
	};

	RecyclerWrapper.OnLoadMoreListener moreListener = new RecyclerWrapper.OnLoadMoreListener() {
		@Override
		public void onLoadMoreRequested(int page) {
			// Only the first page shows the swipe spinner; later pages go through the wrapper's
			// load-more path and are closed by onLoadMoreComplete or onLoadMoreError.
			event.setPageNum(page);
			if (event.getPageNum() == 1) {
				loading.setRefreshing(true);
			}
			EventBus.getDefault().post(event);
		}
	};

	SearchView.OnCloseListener closeListener = new SearchView.OnCloseListener() {
		@Override
		public boolean onClose() {
			// Returning true consumes the close, so the SearchView does not clear and collapse
			// itself.
			return true;
		}
	};

	SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
		@Override
		public boolean onQueryTextSubmit(String query) {
			// The term is saved to history in the background while page 1 of the contact results
			// is requested.
			EventBus.getDefault().post(new AddSearchEvent(query));
			event.setPageNum(1);
			contactsWrapper.prePage();
			contactsAdapter.clear();
			contactsWrapper.notifyDataSetChanged();
			if (event.getPageNum() == 1) {
				loading.setRefreshing(true);
			}
			EventBus.getDefault().post(event);
			// Returning false lets the SearchView also run its default submit action.
			return false;
		}

		@Override
		public boolean onQueryTextChange(String newText) {
			Logger.d("search_selector", "onQueryTextChange:" + newText);
			// The text is stored on every change, so the next submit or page request searches with
			// the latest input.
			event.setSearchStr(newText);
			// Empty text brings back the history list and drops the old results; any other text
			// hides history and shows the contacts list.
			if (TextUtils.isEmpty(newText)) {
				contactsAdapter.clear();
				contactsWrapper.notifyDataSetChanged();
				contacts.setVisibility(View.GONE);
				history.setVisibility(View.VISIBLE);
			} else {
				history.setVisibility(View.GONE);
				contacts.setVisibility(View.VISIBLE);
			}
			return false;
		}
	};

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEvent(LoadContactsEvent event) {
		FriendLogic logic = getLogic(FriendLogic.class);
		// Copied into finals because the shared event object can be changed by typing or a new
		// submit before the callback arrives.
		final int pageNum = event.getPageNum();
		final String searchStr = event.getSearchStr();
		manager.getContacts(searchStr, pageNum, logic.loadAllKeys(), new Callback<List<Contacts>>() {
			@Override
			protected void onSucceed(List<Contacts> contacts) {
				// Page 1 replaces the list and sets the text the adapter highlights; later pages
				// append and give the wrapper the count received.
				if (pageNum == 1) {
					loading.setRefreshing(false);
					contactsAdapter.setSearchText(searchStr);
					contactsAdapter.setContacts(contacts);
					contactsWrapper.notifyDataSetChanged();
					if (contacts.isEmpty()) {
						Alert.showToast(SearchActivity.this, "暂无数据");
					}
				} else {
					contactsAdapter.addContacts(contacts);
					contactsWrapper.onLoadMoreComplete(contacts.size());
				}
			}

			@Override
			protected void onError(Object error) {
				// On failure of page 1 the spinner is stopped and the list redrawn; a failed later
				// page is reported to the wrapper's load-more state.
				if (pageNum == 1) {
					loading.setRefreshing(false);
					contactsWrapper.notifyDataSetChanged();
				} else {
					contactsWrapper.onLoadMoreError();
				}
			}
		});
	}

	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onEvent(LoadSearchEvent event) {
		// The add and delete handlers also reload the whole list afterwards, so the displayed
		// history always matches what SearchLogic holds.
		List<Search> searches = searchLogic.loadAll();
		EventBus.getDefault().post(searches);
	}

	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onEvent(AddSearchEvent event) {
		searchLogic.save(event.getSearch());
		List<Search> searches = searchLogic.loadAll();
		EventBus.getDefault().post(searches);
	}

	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onEvent(DeleteSearchEvent event) {
		searchLogic.deleteByKey(event.getSearch());
		List<Search> searches = searchLogic.loadAll();
		EventBus.getDefault().post(searches);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(List<Search> searches) {
		historyAdapter.setSearches(searches);
		historyWrapper.notifyDataSetChanged();
	}
}
