/*
 * Runs the contact search screen under Robolectric: a logged-in admin opens it from the contacts
 * toolbar on the main screen, submits queries, and reads back the rows of the result and history
 * lists through texts. Each test gets the test server and resets state first, so the expected
 * history rows come from the same starting data every time.
 */
package com.WellaRel.YuTang.ui.activities;

import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.reset();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.close();
    }

    // 搜索按昵称找到联系人并记入搜索历史；空白的搜索不发；历史可以删掉
    @Test
    public void searchFindsByNameKeepsHistoryAndDeletesIt() throws Exception {
        TestSupport.loggedIn("admin@demo", "admin123");
        MainActivity main = TestSupport.open(MainActivity.class, null);
        // Page 2 is the one whose layout holds main_contacts_toolbar. The wait runs until that
        // page's view exists, because the toolbar lookup below returns null before then.
        main.setCurrentItem(2);
        TestSupport.waitFor(() -> main.findViewById(R.id.main_contacts_toolbar) != null);
        ((Toolbar) main.findViewById(R.id.main_contacts_toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        // The search screen is opened with the intent the menu action started, so it gets whatever
        // extras the main screen put in it.
        SearchActivity activity = TestSupport.open(SearchActivity.class, shadowOf(main).getNextStartedActivity());
        SearchView search = activity.findViewById(R.id.search);
        RecyclerView list = activity.findViewById(R.id.list);
        RecyclerView history = activity.findViewById(R.id.history);

        search.setQuery("黄", true);
        TestSupport.waitFor(() -> texts(list, R.id.message_item_title).equals(Collections.singletonList("黄女士")));

        search.setQuery("   ", true);
        search.setQuery("", false);
        // "筛选" is never typed in this test, so it comes from the starting data. The whitespace
        // query must not appear next to "黄".
        TestSupport.waitFor(() -> texts(history, R.id.content).equals(Arrays.asList("筛选", "黄")));

        // Child 1 is the "黄" row, going by the order checked just above.
        history.getChildAt(1).findViewById(R.id.history_item_delete_layout).performClick();
        TestSupport.waitFor(() -> texts(history, R.id.content).equals(Collections.singletonList("筛选")));
    }

    /**
     * Reads only the attached child views, not the adapter items, so rows scrolled out of view are
     * missed. A row without the given id is skipped.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }
}
