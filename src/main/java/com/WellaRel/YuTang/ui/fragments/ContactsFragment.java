/*
 * Contacts screen showing three filter lists (default, personal custom and shared custom) plus
 * counts of online and leave messages, with toolbar actions for search and filter management.
 * Filter data arrives through EventBus: onCreateView posts AddFiltersEvent(true, true), and each
 * AddFiltersEvent reloads the requested lists from the user object held by App, splitting custom
 * filters into personal and shared. Pull-to-refresh and successful deletes post FiltersEvent, and
 * the spinner stops only after both a default and a custom load have arrived. Tapping a filter
 * opens ContactsActivity with the filter's data, while a long press on a custom or (for admins
 * only) shared filter stores it in filter and opens a delete context menu, which posts
 * DelFilterEvent for a background delete.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.CustomFilter;
import com.WellaRel.YuTang.domain.DefaultFilter;
import com.WellaRel.YuTang.events.AddFiltersEvent;
import com.WellaRel.YuTang.events.DelFilterEvent;
import com.WellaRel.YuTang.events.FiltersEvent;
import com.WellaRel.YuTang.events.NotifyContactsEvent;
import com.WellaRel.YuTang.events.NotifyMeEvent;
import com.WellaRel.YuTang.events.OnlineEvent;
import com.WellaRel.YuTang.events.RemoveEvent;
import com.WellaRel.YuTang.net.manager.ConversationManager;
import com.WellaRel.YuTang.net.thread.Callback;
import com.WellaRel.YuTang.ui.activities.ContactsActivity;
import com.WellaRel.YuTang.ui.activities.FilterActivity;
import com.WellaRel.YuTang.ui.activities.LeaveMessageActivity;
import com.WellaRel.YuTang.ui.activities.OnlineMessageActivity;
import com.WellaRel.YuTang.ui.activities.SearchActivity;
import com.WellaRel.YuTang.ui.adapters.ContactFiltersAdapter;
import com.WellaRel.YuTang.ui.views.Alert;
import com.WellaRel.YuTang.ui.views.ItemClickSupport;
import com.WellaRel.YuTang.ui.views.ItemDecoration;
import com.WellaRel.YuTang.ui.views.RecyclerViewForScrollView;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactsFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.main_contacts_toolbar)
    Toolbar mainContactsToolbar;
    @BindView(R.id.default_filters)
    RecyclerViewForScrollView defaultFilters;
    @BindView(R.id.custom_filters)
    RecyclerViewForScrollView customFilters;
    @BindView(R.id.share_filters)
    RecyclerViewForScrollView shareFilters;
    @BindView(R.id.online_num)
    TextView onlineNum;

    @BindView(R.id.custom_head)
    ConstraintLayout customHead;
    @BindView(R.id.share_head)
    ConstraintLayout shareHead;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.leave_num)
    TextView leaveNum;

    /**
     * The adapters are created in onCreate, so they outlive view recreation and keep their items
     * when onCreateView runs again.
     */
    private ContactFiltersAdapter defaultFiltersAdapter;
    private ContactFiltersAdapter customFiltersAdapter;
    private ContactFiltersAdapter shareFiltersAdapter;
    /**
     * Set by separate AddFiltersEvents and cleared together once both are true, so the refresh
     * spinner stops only after both kinds of filter have loaded.
     */
    private boolean isDefaultFilter, isCustomFilter;
    /**
     * Filter chosen by the last long press; the context-menu delete reads its ID, so it must be
     * set before that menu is shown.
     */
    private CustomFilter filter;
    private ConversationManager manager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        defaultFiltersAdapter = new ContactFiltersAdapter(getActivity());
        customFiltersAdapter = new ContactFiltersAdapter(getActivity());
        shareFiltersAdapter = new ContactFiltersAdapter(getActivity());
        manager = getManager(ConversationManager.class);
    }

    /**
     * One listener serves all three lists and picks the source by RecyclerView id; default filters
     * pass their ID as "filter", while custom and shared ones both use filterType "custom" and
     * pass their content string.
     */
    ItemClickSupport.OnItemClickListener itemClickListener = new ItemClickSupport.OnItemClickListener() {

        @Override
        public void onItemClicked(RecyclerView recyclerView, int position, View v) {
            Intent intent = new Intent(getActivity(), ContactsActivity.class);
            switch (recyclerView.getId()) {
                case R.id.default_filters:
                    DefaultFilter defaultFilter = (DefaultFilter) defaultFiltersAdapter.getItem(position);
                    intent.putExtra("filterType", "default");
                    intent.putExtra("filter", defaultFilter.getID());
                    intent.putExtra("title", defaultFilter.getName().trim());
                    break;
                case R.id.custom_filters:
                    CustomFilter customFilter = (CustomFilter) customFiltersAdapter.getItem(position);
                    intent.putExtra("filterType", "custom");
                    intent.putExtra("filter", customFilter.getContent());
                    intent.putExtra("title", customFilter.getTitle().trim());
                    break;
                case R.id.share_filters:
                    CustomFilter shareFilter = (CustomFilter) shareFiltersAdapter.getItem(position);
                    intent.putExtra("filterType", "custom");
                    intent.putExtra("filter", shareFilter.getContent());
                    intent.putExtra("title", shareFilter.getTitle().trim());
                    break;
            }
            startActivity(intent);
        }
    };

    /**
     * Long press is attached only to the custom and shared lists; it records the pressed filter
     * and opens the context menu registered in onCreateView.
     */
    ItemClickSupport.OnItemLongClickListener itemLongClickListener = new ItemClickSupport.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClicked(RecyclerView recyclerView, int position, View v) {
            switch (recyclerView.getId()) {
                case R.id.custom_filters:
                    filter = (CustomFilter) customFiltersAdapter.getItem(position);
                    recyclerView.showContextMenuForChild(v);
                    break;
                case R.id.share_filters:
                    // Non-admins get a toast and no menu, and filter keeps its previous value.
                    if (!App.getInstance().getUser_2().getIsAdmin()) {
                        Alert.showToast(getActivity(), "当前身份不是管理员，无法删除共享收藏");
                        break;
                    }
                    filter = (CustomFilter) shareFiltersAdapter.getItem(position);
                    recyclerView.showContextMenuForChild(v);
                    break;
            }
            // Returning true consumes the long press in every case, including the refused shared
            // one.
            return true;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_contacts, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Vertical scrolling is turned off in each list's layout manager, so the lists do not
        // scroll on their own.
        defaultFilters.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        customFilters.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        shareFilters.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        defaultFilters.addItemDecoration(new ItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, DensityUtil.dp2px(getActivity(), 60)));
        customFilters.addItemDecoration(new ItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, DensityUtil.dp2px(getActivity(), 60)));
        shareFilters.addItemDecoration(new ItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, DensityUtil.dp2px(getActivity(), 60)));
        defaultFilters.setAdapter(defaultFiltersAdapter);
        customFilters.setAdapter(customFiltersAdapter);
        shareFilters.setAdapter(shareFiltersAdapter);
        // The default list only opens filters; the custom and shared lists also take long presses
        // for deletion.
        ItemClickSupport
                .addTo(defaultFilters)
                .setOnItemClickListener(itemClickListener);
        ItemClickSupport
                .addTo(customFilters)
                .setOnItemClickListener(itemClickListener)
                .setOnItemLongClickListener(itemLongClickListener);
        ItemClickSupport
                .addTo(shareFilters)
                .setOnItemClickListener(itemClickListener)
                .setOnItemLongClickListener(itemLongClickListener);

        mainContactsToolbar.inflateMenu(R.menu.menu_contacts);
        mainContactsToolbar.setOnMenuItemClickListener(menuItemClickListener);

        // Initial counts are read straight from Memory; later changes arrive through
        // NotifyContactsEvent, OnlineEvent and RemoveEvent.
        leaveNum.setText(String.valueOf(Memory.getLeaveMessage().size()));
        onlineNum.setText(String.valueOf(Memory.online.size()));

        // The sections stay as the layout declares them unless the retained adapters already hold
        // items from an earlier view.
        if (customFiltersAdapter.getItemCount() != 0) {
            customHead.setVisibility(View.VISIBLE);
            customFilters.setVisibility(View.VISIBLE);
        }
        if (shareFiltersAdapter.getItemCount() != 0) {
            shareHead.setVisibility(View.VISIBLE);
            shareFilters.setVisibility(View.VISIBLE);
        }

        // Registration lets showContextMenuForChild in the long-press listener open a menu built
        // by onCreateContextMenu.
        registerForContextMenu(customFilters);
        registerForContextMenu(shareFilters);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新过滤器
                EventBus.getDefault().post(new FiltersEvent());
            }
        });
        // Asks for both default and custom filters to be loaded; in onEvent(AddFiltersEvent) both
        // flags then become true together, so the refresh state is also reset.
        EventBus.getDefault().post(new AddFiltersEvent(true, true));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the bindings nulls the view fields, which is why the event handlers check
        // views for null before touching them.
        unbinder.unbind();
    }

    /**
     * Splits custom filters by isShare into personal and shared lists, shows or hides each
     * section's header and list according to whether its part is empty, then gives each part to
     * its adapter.
     */
    private void filtersMiddle(List<CustomFilter> filters) {
        List<CustomFilter> custom = new ArrayList<>();
        List<CustomFilter> share = new ArrayList<>();
        for (CustomFilter filter : filters) {
            if (!filter.isShare())
                custom.add(filter);
            else
                share.add(filter);
        }
        if (!custom.isEmpty()) {
            // Events can arrive while the view is unbound and these fields are null, so each view
            // is checked before use.
            if (customHead != null) customHead.setVisibility(View.VISIBLE);
            if (customFilters != null) customFilters.setVisibility(View.VISIBLE);
        } else {
            if (customHead != null) customHead.setVisibility(View.GONE);
            if (customFilters != null) customFilters.setVisibility(View.GONE);
        }
        customFiltersAdapter.addFilters(custom);
        if (!share.isEmpty()) {
            if (shareHead != null) shareHead.setVisibility(View.VISIBLE);
            if (shareFilters != null) shareFilters.setVisibility(View.VISIBLE);
        } else {
            if (shareHead != null) shareHead.setVisibility(View.GONE);
            if (shareFilters != null) shareFilters.setVisibility(View.GONE);
        }
        shareFiltersAdapter.addFilters(share);
    }

    /**
     * Example: AddFiltersEvent(true, false) sets isDefaultFilter and reloads the default list; a
     * later AddFiltersEvent(false, true) sets isCustomFilter, both flags are now true, refreshing
     * stops, both reset to false and the custom lists reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddFiltersEvent event) {
        if (event.isDefaultFilter())
            isDefaultFilter = event.isDefaultFilter();
        if (event.isCustomFilter())
            isCustomFilter = event.isCustomFilter();
        if (isDefaultFilter && isCustomFilter) {      //两类过滤器都已加载后结束刷新
            refresh.setRefreshing(false);
            isDefaultFilter = false;
            isCustomFilter = false;
        }
        // The reset call on the user object comes before reading the filters, so each load starts
        // from its reset state instead of reusing the previous lists.
        if (defaultFiltersAdapter != null && event.isDefaultFilter()) {
            App.getInstance().getUser_2().resetDefaultFilters();
            defaultFiltersAdapter.addFilters(App.getInstance().getUser_2().getDefaultFilters());
        }
        // Both custom adapters are required because filtersMiddle fills the personal and shared
        // lists together.
        if (customFiltersAdapter != null && shareFiltersAdapter != null && event.isCustomFilter()) {
            App.getInstance().getUser_2().resetCustomFilters();
            filtersMiddle(App.getInstance().getUser_2().getCustomFilters());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyContactsEvent event) {
        if (leaveNum != null)
            leaveNum.setText(String.valueOf(Memory.getLeaveMessage().size()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnlineEvent event) {
        if (onlineNum != null)
            onlineNum.setText(String.valueOf(Memory.online.size()));
    }

    /**
     * A removal can change both counts, so both labels are refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RemoveEvent event) {
        if (onlineNum != null)
            onlineNum.setText(String.valueOf(Memory.online.size()));
        if (leaveNum != null)
            leaveNum.setText(String.valueOf(Memory.getLeaveMessage().size()));
    }

    /**
     * Left empty; this fragment fetches nothing in that hook.
     */
    @Override
    public void shouldFetch() {

    }

    /**
     * Opens SearchActivity or FilterActivity by menu id; other ids start nothing, and false is
     * returned in every case.
     */
    Toolbar.OnMenuItemClickListener menuItemClickListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            Intent intent = null;
            switch (item.getItemId()) {
                case R.id.action_search:
                    intent = new Intent(getActivity(), SearchActivity.class);
                    break;
                case R.id.action_filter:
                    intent = new Intent(getActivity(), FilterActivity.class);
                    break;
            }
            if (intent != null)
                startActivity(intent);
            return false;
        }
    };

    @OnClick({R.id.leave_layout, R.id.online_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leave_layout:
                startActivity(new Intent(getActivity(), LeaveMessageActivity.class));
                break;
            case R.id.online_layout:
                startActivity(new Intent(getActivity(), OnlineMessageActivity.class));
                break;
        }
    }

    /**
     * Both lists inflate the same custom_delete menu.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater inflater = getActivity().getMenuInflater();
        switch (v.getId()) {
            case R.id.custom_filters:
                inflater.inflate(R.menu.custom_delete, menu);
                break;
            case R.id.share_filters:
                inflater.inflate(R.menu.custom_delete, menu);
                break;
        }
    }

    @Override
    public boolean onContextItemSelected(@NonNull MenuItem item) {
        // The visibility check keeps this fragment from handling context items while it is not
        // visible to the user.
        if (getUserVisibleHint()) {
            switch (item.getItemId()) {
                case R.id.custom_delete:
                    EventBus.getDefault().post(new DelFilterEvent(filter.getID()));
                    break;
            }
        }
        // Returns false in every case, so the item is not consumed here.
        return false;
    }

    /**
     * Runs on a background thread because delCustomFilter goes to the conversation manager; on
     * success FiltersEvent is posted so the lists reload, and onError does nothing.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(DelFilterEvent event) {
        manager.delCustomFilter(event.getId(), new Callback<List<Object>>() {
            @Override
            protected void onSucceed(List<Object> data) {
                //刷新过滤器
                EventBus.getDefault().post(new FiltersEvent());
            }

            @Override
            protected void onError(Object data) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyMeEvent event) {
        // Clears the inherited isDataInitiated flag.
        isDataInitiated = false;
    }
}
