/*
 * Drives the my-QR-code screens end to end under Robolectric, against the server that TestSupport
 * provides and resets before each test and closes after it. Each test logs in, opens MainActivity
 * and waits for two official accounts in Memory.wxInfos before opening the QR screens, then
 * follows the real click path: CheckQrCodeActivity or QrCodeEditActivity starts OfficalActivity,
 * which starts QrCodeActivity, whose row click starts the next screen. Robolectric does not launch
 * a clicked screen by itself, so started() takes the queued intent and TestSupport.open or pick
 * builds the next activity from it. field() reaches the edit screen's drag callback by reflection,
 * so codes can be reordered without a touch gesture.
 */
package com.WellaRel.YuTang.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.TestSupport;
import com.WellaRel.YuTang.database.logic.MediaLogic;
import com.WellaRel.YuTang.ui.adapters.CheckQrCodeAdapter;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckQrCodeActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.reset();
    }

    @After
    public void tearDown() throws Exception {
        // JUnit runs @After even when the test throws, so close() is also reached on failures.
        TestSupport.close();
    }

    // 我的二维码：从公众号里先后选两个常用二维码，拖动换序后保存，名片按新顺序显示，重开仍是这个顺序
    @Test
    public void picksTwoCodesReordersAndKeepsOrder() throws Exception {
        CheckQrCodeActivity check = myCodes();
        // The add button is looked up again on each poll rather than cached, and the click waits
        // until the screen has it.
        TestSupport.waitFor(() -> check.findViewById(R.id.qrCode_add) != null);
        check.findViewById(R.id.qrCode_add).performClick();
        // 编辑页在公众号列表之下，回到它时才建起来，带着选中的二维码
        QrCodeEditActivity edit = TestSupport.open(QrCodeEditActivity.class, pick(started(check, OfficalActivity.class), "前台接待"));
        edit.findViewById(R.id.qrCode_add).performClick();
        // The intent this pick returns is ignored because edit is still open; the wait below
        // passes only once that screen's used list holds both codes.
        pick(started(edit, OfficalActivity.class), "售后服务");
        RecyclerView used = edit.findViewById(R.id.used);
        TestSupport.waitFor(() -> used.getChildCount() == 2);
        // The order of picking decides list order, so the code picked first sits at child 0 before
        // the drag.
        assertEquals("前台接待", name(used, 0));

        // 把第二个拖到第一个上面
        ItemTouchHelper.Callback drag = field(field(edit, "mItemTouchHelper"), "mCallback");
        // onMove is called directly, from adapter position 1 onto position 0, which is the
        // callback an ItemTouchHelper gesture would invoke; field() reads mItemTouchHelper from
        // the activity and then mCallback from the helper.
        drag.onMove(used, used.findViewHolderForAdapterPosition(1), used.findViewHolderForAdapterPosition(0));
        TestSupport.waitFor(() -> "售后服务".equals(name(used, 0)));
        // The assertion takes the very next started intent without filtering, so saving must start
        // CheckQrCodeActivity before anything else.
        shadowOf(edit).clickMenuItem(R.id.action_save);
        assertEquals(CheckQrCodeActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        // check is the instance opened at the start of the test; its pager must show the new first
        // code without being reopened.
        TestSupport.waitFor(() -> "售后服务".equals(current(check)));
        ((ViewPager) check.findViewById(R.id.qrCode)).setCurrentItem(1);
        // Page 1 shows the code that was first before the drag, which shows that the whole order
        // changed and not only the head.
        assertEquals("前台接待", current(check));

        // A freshly opened screen with a null intent must come up with the saved order, so that
        // order cannot come from the earlier activity's state.
        CheckQrCodeActivity again = TestSupport.open(CheckQrCodeActivity.class, null);
        TestSupport.waitFor(() -> "售后服务".equals(current(again)));
    }

    // 在公众号下还没有个人二维码时可以生成一个，生成后出现在列表里，后端也有了
    @Test
    public void createsPersonalQrCode() throws Exception {
        TestSupport.loggedIn("admin@demo", "admin123");
        TestSupport.open(MainActivity.class, null);
        TestSupport.waitFor(() -> Memory.wxInfos.size() == 2);
        // The from extra is edit here, while in the check-all test CheckQrCodeActivity sets it to
        // check; codes() hands this intent unchanged to OfficalActivity.
        QrCodeActivity codes = codes(new Intent().putExtra("from", "edit"));
        View create = codes.findViewById(R.id.new_qrCode);
        // The click waits until the create button is visible, so it never fires while the button
        // is still hidden.
        TestSupport.waitFor(() -> create.getVisibility() == View.VISIBLE);
        create.performClick();
        RecyclerView list = codes.findViewById(R.id.list);
        // row() returns -1 until a child row with that title is attached, so >= 0 means the new
        // code is on screen.
        TestSupport.waitFor(() -> row(list, "王经理的二维码") >= 0);
        boolean stored = false;
        // Every stored Materials row is turned into compact Gson JSON text and the matches are
        // ORed, so one row with RelationUserID U001 is enough; the substring match relies on Gson
        // writing no spaces around the colon.
        for (JsonElement e : TestSupport.server().store.list("Materials")) {
            stored |= e.toString().contains("\"RelationUserID\":\"U001\"");
        }
        assertTrue(stored);
    }

    // 查看我的全部二维码：选公众号，列出我的二维码，点一个看详情，在详情里设为常用再取消
    @Test
    public void checkAllOpensMyCodesAndTheirDetailsWhichSetAndUnsetACommonCode() throws Exception {
        CheckQrCodeActivity check = myCodes();
        // check_all must start OfficalActivity with from set to check; the test then reuses the
        // same codes() path as the create test.
        check.findViewById(R.id.check_all).performClick();
        Intent toOffical = started(check, OfficalActivity.class);
        assertEquals("check", toOffical.getStringExtra("from"));
        QrCodeActivity codes = codes(toOffical);
        RecyclerView list = codes.findViewById(R.id.list);
        TestSupport.waitFor(() -> row(list, "前台接待") >= 0);
        // The index that row() returns is a child index, so it can be passed straight to
        // getChildAt for the click.
        list.getChildAt(row(list, "前台接待")).performClick();
        // started(codes, ...) takes the intent queued by the row click, and the detail screen is
        // built from that intent.
        QrCodeDetailActivity detail = TestSupport.open(QrCodeDetailActivity.class, started(codes, QrCodeDetailActivity.class));
        assertEquals("前台接待", ((TextView) detail.findViewById(R.id.qrCode_name)).getText().toString());

        // 设为常用后按钮改称取消常用，再按一次从常用里去掉
        TextView label = (TextView) ((ViewGroup) detail.findViewById(R.id.select)).getChildAt(0);
        // The label is the first child of the select container, so this lookup depends on the
        // order of views in that layout.
        assertEquals("设置为常用二维码", label.getText().toString());
        detail.findViewById(R.id.select).performClick();
        assertEquals("取消常用", label.getText().toString());
        // getLogic hands over the detail screen's MediaLogic, so the test reads the common codes
        // through the same object the screen uses.
        MediaLogic common = detail.getLogic(MediaLogic.class);
        assertEquals("前台接待", common.loadAll().get(0).getTitle());
        // ButterKnife 的点击防抖要等主线程跑过一轮才放开下一次点击
        shadowOf(Looper.getMainLooper()).idle();
        // The second click toggles back, and both the label and the stored list must return to
        // their starting state.
        detail.findViewById(R.id.select).performClick();
        assertEquals("设置为常用二维码", label.getText().toString());
        assertTrue(common.loadAll().isEmpty());
    }

    /** kf01 登录后打开“我的二维码” */
    private static CheckQrCodeActivity myCodes() throws Exception {
        TestSupport.loggedIn("kf01@demo", "123456");
        TestSupport.open(MainActivity.class, null);
        // Opening the QR screen is held back until MainActivity's start-up has filled the shared
        // list with two official accounts.
        TestSupport.waitFor(() -> Memory.wxInfos.size() == 2);
        return TestSupport.open(CheckQrCodeActivity.class, null);
    }

    /** 公众号列表里点唯一的服务号，打开它的二维码列表 */
    private static QrCodeActivity codes(Intent toOffical) throws Exception {
        OfficalActivity offical = TestSupport.open(OfficalActivity.class, toOffical);
        RecyclerView accounts = offical.findViewById(R.id.list);
        // Exactly one account row is expected, so the click always goes to child 0.
        TestSupport.waitFor(() -> accounts.getChildCount() == 1);
        accounts.getChildAt(0).performClick();
        return TestSupport.open(QrCodeActivity.class, started(offical, QrCodeActivity.class));
    }

    /** 公众号列表 → 这个公众号的二维码 → 点名为 title 的那个；它回到编辑页（singleTask，其上的界面随之关闭） */
    private Intent pick(Intent toOffical, String title) throws Exception {
        // Controllers are built directly with Robolectric instead of TestSupport.open, so both
        // screens can be destroyed once the pick is made.
        ActivityController<OfficalActivity> offical = Robolectric.buildActivity(OfficalActivity.class, toOffical).setup();
        RecyclerView accounts = offical.get().findViewById(R.id.list);
        TestSupport.waitFor(() -> accounts.getChildCount() == 1);
        accounts.getChildAt(0).performClick();
        ActivityController<QrCodeActivity> codes = Robolectric.buildActivity(QrCodeActivity.class, started(offical.get(), QrCodeActivity.class)).setup();
        RecyclerView list = codes.get().findViewById(R.id.list);
        TestSupport.waitFor(() -> row(list, title) >= 0);
        list.getChildAt(row(list, title)).performClick();
        // The intent back to QrCodeEditActivity is captured before both screens are destroyed, and
        // the caller decides whether to open it.
        Intent back = started(codes.get(), QrCodeEditActivity.class);
        codes.destroy();
        offical.destroy();
        return back;
    }

    /**
     * Scans the attached child views in order and returns the first match or -1; a child without a
     * title view never matches, because name() gives null and title.equals(null) is false.
     */
    private static int row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) if (title.equals(name(list, i))) return i;
        return -1;
    }

    /**
     * Reads the leave_title text of the child at this child index, or null when that child has no
     * such view; getChildAt returns null for an index past the child count, and the findViewById
     * call then throws.
     */
    private static String name(RecyclerView list, int position) {
        TextView title = list.getChildAt(position).findViewById(R.id.leave_title);
        return title == null ? null : title.getText().toString();
    }

    /** 名片当前页的二维码名称 */
    private static String current(CheckQrCodeActivity check) {
        ViewPager pager = check.findViewById(R.id.qrCode);
        // Returns null until the pager has a CheckQrCodeAdapter, so waitFor callers keep polling
        // while the pager is still empty.
        if (!(pager.getAdapter() instanceof CheckQrCodeAdapter)) return null;
        TextView name = ((CheckQrCodeAdapter) pager.getAdapter()).getCurrentView().findViewById(R.id.qrCode_name);
        return name == null ? null : name.getText().toString();
    }

    /**
     * Drains the shadow's started-intent queue until an intent targets the given class; intents
     * for other components, or with no component, are consumed and dropped, so a later call cannot
     * see them. Throws AssertionError if the queue runs out first.
     */
    private static Intent started(Activity activity, Class<?> type) {
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) return i;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Looks for a declared field with this name on the runtime class and then on each superclass
     * in turn, and makes it accessible so private inherited fields can be read; past Object the
     * superclass is null and the last NoSuchFieldException is rethrown. The unchecked cast means a
     * wrong T only fails where the caller uses the value.
     */
    @SuppressWarnings("unchecked")
    private static <T> T field(Object target, String name) throws Exception {
        Class<?> type = target.getClass();
        while (true) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(target);
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
                if (type == null) throw e;
            }
        }
    }
}
