/*
 * Robolectric tests for the contacts filter screens. FilterActivity gathers conditions through
 * date and choice dialogs, and search opens FilterResultActivity. Saving writes a CustomFilters
 * row that then appears in MainActivity's custom filter list, and its context menu removes it
 * again. click() and choose() run the main looper after each action because a click is accepted
 * only after one main-thread pass. names() reads the titles shown in a list and is reused by
 * LeaveMessageActivityTest.
 */
package com.WellaRel.YuTang.ui.activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.TestSupport;
import com.WellaRel.YuTang.ui.fragments.ContactsFragment;
import com.WellaRel.YuTang.ui.views.Alert;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.reset();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.close();
    }

    // 高级筛选：性别和联系方式两个条件只列出匹配的联系人；存成收藏后出现在自定义筛选里，长按可删掉
    @Test
    public void advancedFilterListsMatchesIsSavedAndDeleted() throws Exception {
        TestSupport.loggedIn("admin@demo", "admin123");
        MainActivity main = TestSupport.open(MainActivity.class, null);
        // Moves to page index 2 and waits for default_filters before using that page's toolbar
        // menu.
        main.setCurrentItem(2);
        TestSupport.waitFor(() -> main.findViewById(R.id.default_filters) != null);
        ((Toolbar) main.findViewById(R.id.main_contacts_toolbar)).getMenu().performIdentifierAction(R.id.action_filter, 0);
        // The toolbar action only records an intent to FilterActivity, which is opened here.
        FilterActivity filter = TestSupport.open(FilterActivity.class, shadowOf(main).getNextStartedActivity());

        click(filter, R.id.start_time);
        // The start-time row opens a DatePickerDialog. Its months count from zero, so the middle
        // argument 0 picks the first month.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2020, 0, 1);
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Running the looper lets the date listener update the form before the next choice dialog
        // opens.
        shadowOf(Looper.getMainLooper()).idle();
        choose(filter, R.id.sex_layout, 2);                    // 女
        choose(filter, R.id.contact_information_layout, 1);    // 已留手机
        click(filter, R.id.search);
        FilterResultActivity result = TestSupport.open(FilterResultActivity.class, shadowOf(filter).getNextStartedActivity());
        RecyclerView list = result.findViewById(R.id.list);
        List<String> expected = Arrays.asList("黄女士", "高女士", "谢女士");
        // Passes only when the on-screen titles equal the three names in this order; names() sees
        // laid-out rows only.
        TestSupport.waitFor(() -> names(list).equals(expected));

        // Save is clicked on the filter screen, which stays reachable after FilterResultActivity
        // has opened.
        click(filter, R.id.save);
        Dialog save = ShadowDialog.getLatestDialog();
        ((EditText) save.findViewById(R.id.name)).setText("有电话的女士");
        save.findViewById(R.id.save).performClick();
        // The filter screen finishing shows the save dialog completed.
        TestSupport.waitFor(filter::isFinishing);
        JsonObject saved = find("有电话的女士");
        assertEquals("U001", saved.get("BelongUserID").getAsString());
        // The saved Content is JSON text that carries the contact condition chosen above.
        assertTrue(saved.get("Content").getAsString().contains("\"contact\":\"已留手机\""));

        RecyclerView custom = main.findViewById(R.id.custom_filters);
        // Both the adapter count and the child count must be 1 so that getChildAt(0) exists.
        TestSupport.waitFor(() -> custom.getAdapter().getItemCount() == 1 && custom.getChildCount() == 1);
        custom.getChildAt(0).performClick();
        ContactsActivity contacts = TestSupport.open(ContactsActivity.class, shadowOf(main).getNextStartedActivity());
        // Opening the saved filter lists the same three matches as the search.
        TestSupport.waitFor(() -> ((RecyclerView) contacts.findViewById(R.id.list)).getAdapter().getItemCount() == 3);

        custom.getChildAt(0).performLongClick();
        // The context menu is not shown, so the delete item goes straight to ContactsFragment.
        contactsFragment(main).onContextItemSelected(new RoboMenuItem(R.id.custom_delete));
        // find returns null once the server row is gone.
        TestSupport.waitFor(() -> find("有电话的女士") == null && custom.getAdapter().getItemCount() == 0);
    }

    // 筛选条件里的公众号列出两个公众号，选订阅号只列出它的关注者
    @Test
    public void officialAccountRowOffersBothAccountsAndFiltersByOne() throws Exception {
        TestSupport.loggedIn("admin@demo", "admin123");
        MainActivity main = TestSupport.open(MainActivity.class, null);
        // The official-account choices load after login; FilterActivity opens only once they
        // exist.
        TestSupport.waitFor(() -> Alert.ChoiceType.wxInfo.value != null);
        FilterActivity filter = TestSupport.open(FilterActivity.class, null);
        // Entry 0 is the empty choice, followed by the two accounts, so item 2 below picks the
        // second account.
        assertEquals(Arrays.asList("未选择", "演示服务号", "演示订阅号"), Arrays.asList(Alert.ChoiceType.wxInfo.value));
        click(filter, R.id.start_time);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2020, 0, 1);
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        choose(filter, R.id.official_weChat_layout, 2);
        assertEquals("演示订阅号", ((TextView) filter.findViewById(R.id.official_weChat)).getText().toString());
        click(filter, R.id.search);
        FilterResultActivity result = TestSupport.open(FilterResultActivity.class, shadowOf(filter).getNextStartedActivity());
        RecyclerView list = result.findViewById(R.id.list);
        List<String> expected = Arrays.asList("林女士", "郑女士", "何女士", "高女士");
        TestSupport.waitFor(() -> names(list).equals(expected));
    }

    /**
     * Opens the single-choice dialog behind layout, picks item by index, confirms with the
     * positive button, then runs the looper so the row text updates.
     */
    private static void choose(FilterActivity filter, int layout, int item) {
        click(filter, layout);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(item);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ButterKnife 的点击要等主线程走一轮才接受下一次 */
    private static void click(FilterActivity filter, int id) {
        filter.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches only the activity's top-level fragments and returns null when none is a
     * ContactsFragment.
     */
    private static ContactsFragment contactsFragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ContactsFragment) return (ContactsFragment) f;
        }
        return null;
    }

    /**
     * Looks up a CustomFilters row by Title and gives null when none matches.
     */
    private static JsonObject find(String title) throws Exception {
        return TestSupport.server().store.find("CustomFilters", "Title", title);
    }

    /** 列表上显示的联系人昵称 */
    static List<String> names(RecyclerView list) {
        // Only attached children are read, so rows scrolled out of view are missed, and children
        // without a message_item_title view are skipped.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.message_item_title);
            if (title != null) names.add(title.getText().toString());
        }
        return names;
    }
}
