/*
 * Lets the user search the in-memory shortcut replies and hand the chosen one's text back to the
 * calling screen. onCreate wires the list, adapter and search box. On submit, every entry of
 * Memory.replies is checked against the query and matches go into the adapter. A tap on a result
 * returns that reply's content as the activity result and closes the screen.
 */
package com.WellaRel.YuTang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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
import com.WellaRel.YuTang.domain.ShortcutReply;
import com.WellaRel.YuTang.ui.adapters.SearchReplyAdapter;
import com.WellaRel.YuTang.ui.views.ItemClickSupport;
import com.WellaRel.YuTang.ui.views.ItemDecoration;
import com.WellaRel.YuTang.utils.Logger;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;

public class SearchReplyActivity extends BaseActivity {

    private SearchReplyAdapter searchReplyAdapter;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.search_toolbar)
    Toolbar searchToolbar;
    @BindView(R.id.search)
    SearchView search;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.loading)
    SwipeRefreshLayout loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_qrcode);
        ButterKnife.bind(this);
        setSupportActionBar(searchToolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The pull-to-refresh gesture is turned off, since results come from a local filter and
        // there is nothing to reload.
        loading.setEnabled(false);
        searchReplyAdapter = new SearchReplyAdapter(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The decoration receives 1 and 15dp converted to pixels for the current screen density.
        list.addItemDecoration(new ItemDecoration(this, 1, DensityUtil.dp2px(this, 15)));
        list.setAdapter(searchReplyAdapter);
        ItemClickSupport.addTo(list).setOnItemClickListener(itemClickListener);

        search.setQueryHint("快捷回复名称");
        search.setOnQueryTextListener(queryTextListener);
        // Iconified by default, then expanded at once below, so the screen opens with the text
        // field already open and focused.
        search.setIconifiedByDefault(true);
        search.setFocusable(true);
        search.setIconified(false);
        search.requestFocus();
        search.setOnCloseListener(closeListener);
    }

    ItemClickSupport.OnItemClickListener itemClickListener = new ItemClickSupport.OnItemClickListener() {
        @Override
        public void onItemClicked(RecyclerView recyclerView, int position, View v) {
            // Only clicks from this list are handled.
            if (recyclerView.getId() == R.id.list) {
                ShortcutReply shortcutReply = searchReplyAdapter.getItem(position);
                Intent intent = new Intent();
                // The caller reads the result under the "content" extra; the reply's title is not
                // sent back.
                intent.putExtra("content", shortcutReply.getContent());
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    };
    SearchView.OnCloseListener closeListener = new SearchView.OnCloseListener() {
        @Override
        public boolean onClose() {
            // Returning true consumes the close action, so the SearchView keeps its field open
            // instead of clearing and collapsing it.
            return true;
        }
    };
    SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String searchStr) {
            // Earlier results are dropped first, so each submit shows only the matches for the new
            // query.
            searchReplyAdapter.clear();
            searchReplyAdapter.setSearchText(searchStr);
            for (ShortcutReply shortcutReply : Memory.replies) {
                // A case-sensitive substring match on either title or content. For example, the
                // query "ship" matches a reply whose content is "We ship today" even if its title
                // lacks the word.
                if (shortcutReply.getTitle().contains(searchStr) || shortcutReply.getContent().contains(searchStr)) {
                    searchReplyAdapter.addItem(shortcutReply);
                }
            }
            // The empty layout shows only when the filter kept nothing.
            if (searchReplyAdapter.getItemCount() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.GONE);
            }
            // Returning false lets the SearchView also run its default submit handling.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            Logger.d("search_selector", "onQueryTextChange:" + newText);
            // Any edit hides the "no results" layout left over from the last submit.
            emptyLayout.setVisibility(View.GONE);
            // Clearing the text also empties the list. Partial edits keep the old results until
            // the next submit.
            if (TextUtils.isEmpty(newText))
                searchReplyAdapter.clear();
            return false;
        }
    };

}
