/*
 * Checks the default contact filters on MainActivity's third page for the admin login: a filter
 * click opens ContactsActivity with that filter's contacts, scrolling to the end loads a second
 * page, and the order menu item reloads the list reversed. openFilter clicks a filter row and
 * opens the activity from the intent that click started. names() reads the adapter's current list
 * rather than views, so names and counts include rows that are off screen.
 */
package com.WellaRel.YuTang.ui.activities;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.TestSupport;
import com.WellaRel.YuTang.adapters.ContactsListAdapter;
import com.WellaRel.YuTang.data.entity.Contacts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactsActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.reset();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.close();
    }

    // 联系人页的默认筛选：点开列出匹配的联系人，滚动时翻页，菜单“顺序”倒过来排
    @Test
    public void defaultFilterListsMatchingContactsPagedAndReversed() throws Exception {
        TestSupport.loggedIn("admin@demo", "admin123");
        MainActivity main = TestSupport.open(MainActivity.class, null);
        // Index 2 selects the page that holds default_filters; clicks wait until all three filter
        // rows are both counted and attached, since they go through view holders.
        main.setCurrentItem(2);
        RecyclerView filters = main.findViewById(R.id.default_filters);
        TestSupport.waitFor(() -> filters.getAdapter().getItemCount() == 3 && filters.getChildCount() == 3);

        ContactsActivity unanswered = openFilter(main, filters, 1);
        RecyclerView list = unanswered.findViewById(R.id.list);
        // The filter at position 1 yields seven contacts, all within the first page.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 7);
        assertEquals(Arrays.asList("林女士", "陈先生", "何女士", "马先生", "唐女士", "董女士", "曹先生"), names(list));

        ContactsActivity all = openFilter(main, filters, 2);
        RecyclerView allList = all.findViewById(R.id.list);
        // The first page of the filter at position 2 holds 20 rows; scrolling to the last one,
        // index 19, loads the next page and brings the total to 24.
        TestSupport.waitFor(() -> allList.getAdapter().getItemCount() == 20);
        allList.scrollToPosition(19);
        TestSupport.waitFor(() -> allList.getAdapter().getItemCount() == 24);
        assertEquals("林女士", names(allList).get(0));

        all.onOptionsItemSelected(shadowOf(all).getOptionsMenu().findItem(R.id.order));
        // Reversing reloads from the first page: the count drops back to 20 and another contact
        // heads the list.
        TestSupport.waitFor(() -> allList.getAdapter().getItemCount() == 20 && "袁女士".equals(names(allList).get(0)));
    }

    private ContactsActivity openFilter(MainActivity main, RecyclerView filters, int position) {
        filters.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The next started intent is used without checking its class, so the click must start
        // ContactsActivity first.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return TestSupport.open(ContactsActivity.class, intent);
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Contacts c : ((ContactsListAdapter) list.getAdapter()).getCurrentList()) names.add(c.getName());
        return names;
    }
}
