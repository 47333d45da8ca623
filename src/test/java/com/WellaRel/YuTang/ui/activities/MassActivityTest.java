/*
 * Drives the mass-send flow end to end. It starts at MainActivity's mass button and an account
 * choice, goes into MassListActivity and a record's detail screen, then makes two MassActivity
 * sends: one by sex, group and location sent at once, and one by tag with a local image scheduled
 * for the next day. Each send is checked by the record appended to the server store's live Masses
 * array. The activity result is then handed back to the list with receiveResult, so its tabs
 * refresh. A second test sends with no filter touched. Helpers find views by id or visible text,
 * and read private fields by reflection.
 */
package com.WellaRel.YuTang.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.TestSupport;
import com.WellaRel.YuTang.database.logic.WxGroupLogic;
import com.WellaRel.YuTang.ui.views.Alert;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MassActivityTest {
    /**
     * Holds the JPEG that the image pick returns. JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.reset();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.close();
    }

    // 首页群发 → 选公众号 → 记录（已发、定时）与详情；条件群发文字、空内容被拒、按标签定时群发图片，都进记录
    @Test
    public void listsRecordsAndSendsByFilterAndByTagLater() throws Exception {
        // masses is the store's own array, and it grows as sends arrive. before marks where this
        // test's records begin, so the first send is at index before and the timed one at before +
        // 1.
        JsonArray masses = TestSupport.server().store.list("Masses");
        int before = masses.size();
        TestSupport.loggedIn("admin@demo", "admin123");
        MainActivity main = TestSupport.open(MainActivity.class, null);
        TestSupport.waitFor(() -> Memory.wxInfos.size() == 2);
        // fw is the position of wx_demo_fw in Memory.wxInfos, and either order of the two accounts
        // is handled. It is passed as the menu item id below.
        int fw = "wx_demo_fw".equals(Memory.wxInfos.get(0).getAppID()) ? 0 : 1;
        main.findViewById(R.id.home_mass).performClick();
        // Simulates choosing that account from the context menu the mass button opens.
        main.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, new RoboMenuItem(fw));
        // started discards other intents queued on main and returns the one for MassListActivity.
        Intent toList = started(main, MassListActivity.class);

        MassListActivity list = TestSupport.open(MassListActivity.class, toList);
        // all is a private RecyclerView of MassListActivity, read by reflection.
        RecyclerView all = field(list, "all");
        TestSupport.waitFor(() -> titles(all).contains("五一营业通知") && titles(all).contains("新品预告"));
        row(all, "五一营业通知").performClick();
        MassDetailActivity detail = TestSupport.open(MassDetailActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("五一假期门店正常营业，欢迎光临！", text(detail, R.id.content));
        assertEquals("即时发送", text(detail, R.id.send_type));

        // 条件群发文字，立即发送
        list.findViewById(R.id.create).performClick();
        Intent toMass = shadowOf(list).getNextStartedActivity();
        // Kept as an ActivityController so the activity can be destroyed explicitly once its
        // result has been passed back to the list.
        ActivityController<MassActivity> first = Robolectric.buildActivity(MassActivity.class, toMass).setup();
        MassActivity mass = first.get();
        // With empty content, send must only toast. The record count is checked later as before +
        // 1, which shows this click added nothing.
        mass.findViewById(R.id.go).performClick();
        assertEquals("发送内容不能为空", ShadowToast.getTextOfLatestToast());
        // The group dialog opened below needs Alert.ChoiceType.wxGroup.value loaded first.
        TestSupport.waitFor(() -> Alert.ChoiceType.wxGroup.value != null);
        mass.findViewById(R.id.sex_layout).performClick();
        choose(1);
        mass.findViewById(R.id.group_layout).performClick();
        // Item 2 of the group dialog. The asserts tie it to the label shown here and to GroupID
        // 100 in the saved record.
        choose(2);
        assertEquals("老客户", text(mass, R.id.group));
        // 地区：省、市、区县三级，数据来自 assets/city.json
        mass.findViewById(R.id.location_layout).performClick();
        // Three item clicks, each on the newest dialog, walk province, city, then district. The
        // indexes depend on the order of entries in assets/city.json.
        for (int index : new int[]{2, 1, 3}) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        assertEquals("辽宁省 大连市 甘井子区", text(mass, R.id.location));
        ((EditText) mass.findViewById(R.id.content)).setText("周末到店有礼");
        ((EditText) mass.findViewById(R.id.remark)).setText("周末活动");
        mass.findViewById(R.id.go).performClick();
        // MassActivity finishes once the send completes, so isFinishing marks the point where the
        // record is in the store.
        TestSupport.waitFor(mass::isFinishing);
        assertEquals(before + 1, masses.size());
        JsonObject sent = masses.get(before).getAsJsonObject();
        assertEquals("SendMass", sent.get("SendType").getAsString());
        assertEquals("text", sent.get("MsgType").getAsString());
        assertEquals("周末到店有礼", sent.get("MessageContent").getAsString());
        assertEquals("男", sent.get("Sex").getAsString());
        assertEquals("100", sent.get("GroupID").getAsString());
        assertEquals("辽宁省 大连市 甘井子区", sent.get("Address").getAsString());
        // Two wx_demo_fw groups must also have been saved locally through WxGroupLogic.
        assertEquals(2, ((WxGroupLogic) mass.getLogic(WxGroupLogic.class)).loadAll("wx_demo_fw").size());
        // Passes MassActivity's result to the list the way startActivityForResult would, so the
        // list reloads its sent tab.
        shadowOf(list).receiveResult(toMass, Activity.RESULT_OK, shadowOf(mass).getResultIntent());
        first.destroy();
        RecyclerView go = field(list, "go");
        // go is the sent tab. The remark becomes the row title, and the seeded timed record must
        // not appear there.
        TestSupport.waitFor(() -> titles(go).contains("周末活动") && !titles(go).contains("新品预告"));

        // 按标签、本机图片、定时
        list.findViewById(R.id.create).performClick();
        toMass = shadowOf(list).getNextStartedActivity();
        MassActivity byTag = TestSupport.open(MassActivity.class, toMass);
        // Rereads tag groups on each poll until the two groups are loaded, which the tag screen
        // needs.
        TestSupport.waitFor(() -> {
            App.getInstance().getUser_2().resetTagGroups();
            return App.getInstance().getUser_2().getTagGroups().size() == 2;
        });
        // Switches the form to tag mode through its options menu.
        shadowOf(byTag).clickMenuItem(R.id.tag_mass);
        byTag.findViewById(R.id.tag_layout).performClick();
        TagsActivity tags = TestSupport.open(TagsActivity.class, shadowOf(byTag).getNextStartedActivity());
        RecyclerView tagList = tags.findViewById(R.id.tags);
        TestSupport.waitFor(() -> row(tagList, "VIP") != null);
        row(tagList, "VIP").findViewById(R.id.tag).performClick();
        shadowOf(tags).clickMenuItem(R.id.action_save);
        // Saving in TagsActivity sends the choice back to byTag. The wait covers the result
        // arriving and the label updating.
        TestSupport.waitFor(() -> "VIP".equals(text(byTag, R.id.tag)));

        File photo = tmp.newFile("photo.jpg");
        // Writes a real 40x30 JPEG so the picked file can be decoded.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        byTag.onContextItemSelected(new RoboMenuItem(R.id.media_photo));
        Intent pick = shadowOf(byTag).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers the pick intent with the file URI, as a gallery app would.
        shadowOf(byTag).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // 去掉选好的图片，内容为空，不会弹出定时
        byTag.findViewById(R.id.pic_x).performClick();
        byTag.findViewById(R.id.clock).performClick();
        assertFalse(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        byTag.onContextItemSelected(new RoboMenuItem(R.id.media_photo));
        // Picks the same file again, so content exists and the clock now opens the date picker.
        shadowOf(byTag).receiveResult(shadowOf(byTag).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        byTag.findViewById(R.id.clock).performClick();
        // Tomorrow's date keeps the scheduled send time in the future.
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DAY_OF_MONTH, 1);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the date dialog's callback so the time picker exists before it is read as the
        // latest dialog.
        ShadowLooper.idleMainLooper();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        // Confirming 9:30 schedules the send. The record must have SendType TimeMass and a
        // SendTime ending in 09:30.
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(byTag::isFinishing);
        assertEquals(before + 2, masses.size());
        JsonObject timed = masses.get(before + 1).getAsJsonObject();
        assertEquals("TimeMass", timed.get("SendType").getAsString());
        assertEquals("image", timed.get("MsgType").getAsString());
        assertEquals("T01", timed.get("TagID").getAsString());
        assertEquals(" 标签：VIP", timed.get("FilterRemark").getAsString());
        assertTrue(timed.get("SendTime").getAsString().endsWith(" 09:30"));
        shadowOf(list).receiveResult(toMass, Activity.RESULT_OK, shadowOf(byTag).getResultIntent());
        RecyclerView clock = field(list, "clock");
        // The clock tab then holds two timed records: the seeded one and this one.
        TestSupport.waitFor(() -> titles(clock).size() == 2 && titles(clock).contains("新品预告"));
    }

    // 条件群发不动三个条件：发给公众号的全部关注者
    @Test
    public void filterMassWithUntouchedRowsReachesEveryFollower() throws Exception {
        JsonArray masses = TestSupport.server().store.list("Masses");
        int before = masses.size();
        TestSupport.loggedIn("admin@demo", "admin123");
        // Opened directly with the appID extra, skipping the list screen.
        MassActivity mass = TestSupport.open(MassActivity.class, new Intent().putExtra("appID", "wx_demo_fw"));
        assertEquals("未选择", text(mass, R.id.sex));
        ((EditText) mass.findViewById(R.id.content)).setText("店庆全场八折");
        mass.findViewById(R.id.go).performClick();
        TestSupport.waitFor(mass::isFinishing);
        JsonObject sent = masses.get(before).getAsJsonObject();
        // With no filter touched, Address is saved as an empty string. A positive FilterCount
        // shows the followers were still counted.
        assertEquals("", sent.get("Address").getAsString());
        assertTrue(sent.get("FilterCount").getAsInt() > 0);
    }

    /** 在最近的单选对话框里点第 index 项并确定 */
    private static void choose(int index) {
        // Takes the newest AlertDialog, clicks the item and confirms. It then idles the main
        // looper, so handlers posted by the dialog run before the next assertion.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(index);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** 这个界面打开的、去往 type 的那个 Intent */
    private static Intent started(Activity activity, Class<?> type) {
        // Reads started intents in order, discarding those with no component or another class.
        // Running out of intents throws AssertionError.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) return i;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String text(Activity activity, int id) {
        // id must name a TextView in the activity. A missing view ends in NullPointerException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** 列表里各行的标题 */
    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Only attached children are visited, so rows scrolled off screen are not listed. Rows
        // without a title view are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            if (title != null) out.add(title.getText().toString());
        }
        return out;
    }

    /** 含这段文字的那一行 */
    private static View row(RecyclerView list, String text) {
        // Returns the first attached row that has any descendant TextView whose whole text equals
        // text, or null if there is none.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (has(child, text)) return child;
        }
        return null;
    }

    private static boolean has(View view, String text) {
        // Depth-first search: the view itself, then each child of a ViewGroup in order.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (has(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object target, String name) throws Exception {
        // getDeclaredField finds only fields declared on the runtime class, not inherited ones.
        // The unchecked cast to T means a wrong type fails at the caller.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(target);
    }
}
