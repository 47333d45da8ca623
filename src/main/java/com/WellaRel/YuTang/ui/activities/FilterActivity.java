/*
 * Drives a customer filter form: each criterion is held as the label shown in a TextView, with
 * "未选择" meaning unset, while IDs for the official account, QR code, tags and selected staff are
 * kept in fields. Choices come from single-choice dialogs, two date pickers, the tag and QR
 * screens (which report back through NotifyTagsEvent and NotifyQrCodeEvent) and a staff selection
 * fragment (SelectServiceEvent). Search turns the form into a parameter map and opens the result
 * screen. Save shows a readable summary in a dialog, posts SaveFilterEvent, sends the filter from
 * a background thread, then closes the screen and posts FiltersEvent. Creation posts
 * LoadFriendEvent so the staff list is built off the main thread.
 */
package com.WellaRel.YuTang.ui.activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.database.logic.FriendLogic;
import com.WellaRel.YuTang.domain.Friend;
import com.WellaRel.YuTang.domain.Map;
import com.WellaRel.YuTang.events.FiltersEvent;
import com.WellaRel.YuTang.events.FriendEvent;
import com.WellaRel.YuTang.events.LoadFriendEvent;
import com.WellaRel.YuTang.events.NotifyQrCodeEvent;
import com.WellaRel.YuTang.events.NotifyTagsEvent;
import com.WellaRel.YuTang.events.SaveFilterEvent;
import com.WellaRel.YuTang.events.SelectServiceEvent;
import com.WellaRel.YuTang.net.manager.ConversationManager;
import com.WellaRel.YuTang.net.thread.Callback;
import com.WellaRel.YuTang.ui.fragments.ServiceSelectFragment;
import com.WellaRel.YuTang.ui.views.Alert;
import com.WellaRel.YuTang.ui.views.SaveDialog;
import com.WellaRel.YuTang.utils.AuthUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FilterActivity extends BaseActivity {
    /**
     * Each *_title view holds the label for a criterion and is used only when building the saved
     * summary; the matching value view holds the current choice or "未选择".
     */
    @BindView(R.id.qrCode_title)
    TextView qrCodeTitle;
    @BindView(R.id.time_title)
    TextView timeTitle;
    @BindView(R.id.type_title)
    TextView typeTitle;
    @BindView(R.id.age_title)
    TextView ageTitle;
    @BindView(R.id.source_title)
    TextView sourceTitle;
    @BindView(R.id.contact_information_title)
    TextView contactInformationTitle;
    @BindView(R.id.visited_times_title)
    TextView visitedTimesTitle;
    @BindView(R.id.tags_title)
    TextView tagsTitle;
    @BindView(R.id.service_title)
    TextView serviceTitle;
    @BindView(R.id.status_title)
    TextView statusTitle;
    @BindView(R.id.locationTitle)
    TextView locationTitle;
    @BindView(R.id.sex_title)
    TextView sexTitle;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.source)
    TextView source;
    @BindView(R.id.qrCode)
    TextView qrCode;
    @BindView(R.id.contact_information)
    TextView contactInformation;
    @BindView(R.id.visited_times)
    TextView visitedTimes;
    @BindView(R.id.tags)
    TextView tags;
    @BindView(R.id.service)
    TextView service;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;

    /**
     * Official account ID from the wxInfo choice; null until one is picked or after clear(), and
     * the QR picker refuses to open while it is empty.
     */
    private String appID;
    @BindView(R.id.official_weChat)
    TextView officialWeChat;
    @BindView(R.id.official_weChat_title)
    TextView officialWeChatTitle;
    /**
     * Media ID of the chosen QR code, sent as qrcodeID; reset whenever the account changes or the
     * source stops being "指定二维码".
     */
    private String qrCodeID;
    /**
     * Staff list built by the LoadFriendEvent handler; stays null until that handler runs, which
     * keeps the service picker closed.
     */
    private List<Friend> friends;
    private ServiceSelectFragment selectFragment;

    /**
     * Tag IDs reported by NotifyTagsEvent, passed back to TagsActivity and sent as tagID when
     * non-empty.
     */
    private String tagsIDs;
    /**
     * Comma-joined user IDs of the staff chosen in the fragment, sent as userID.
     */
    private String userIDs;
    private SaveDialog dialog;
    private DatePickerDialog startTimeDialog;
    private DatePickerDialog endTimeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filter);
        ButterKnife.bind(this);
        // Views must be bound before init() writes the default dates into startTime and endTime.
        init();
        // Posting instead of calling directly lets the BACKGROUND subscriber load the staff from
        // the database off the main thread.
        EventBus.getDefault().post(new LoadFriendEvent());
    }

    private void init() {
        dialog = new SaveDialog(this);
        dialog.setOnSaveListener(saveListener);

        // Both pickers open on today's date.
        startTimeDialog = new DatePickerDialog(this, startTimeListener, Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        endTimeDialog = new DatePickerDialog(this, endTimeListener, Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

        // Capping the picker at the current time keeps both dates from being in the future.
        startTimeDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        endTimeDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());

        StringBuilder builder = new StringBuilder();
        builder.append(Calendar.getInstance().get(Calendar.YEAR));
        builder.append("/");
        // Calendar.MONTH counts from zero, so month index 2 is written as 3; the date listeners
        // add one for the same reason, keeping every date in year/month/day form.
        builder.append(Calendar.getInstance().get(Calendar.MONTH) + 1);
        builder.append("/");
        builder.append(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

        startTime.setText(builder.toString());
        endTime.setText(builder.toString());
        // The fragment is created once and reused, so its data and selection survive between
        // openings until clear() resets it.
        selectFragment = new ServiceSelectFragment();
    }

    /**
     * Hands the title, share flag and content typed into the save dialog to the ASYNC
     * SaveFilterEvent subscriber.
     */
    SaveDialog.OnSaveListener saveListener = new SaveDialog.OnSaveListener() {

        @Override
        public void onSave(String title, boolean share, String content) {
            EventBus.getDefault().post(new SaveFilterEvent(title, share, content));
        }
    };

    DatePickerDialog.OnDateSetListener startTimeListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            startTime.setText(year + "/" + (month + 1) + "/" + day);
        }
    };

    DatePickerDialog.OnDateSetListener endTimeListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            endTime.setText(year + "/" + (month + 1) + "/" + day);
        }
    };

    /**
     * Runs on a separate thread so the request does not block the UI; the parameters come from the
     * same initParams() used by search, so a saved filter matches what a search would send.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(SaveFilterEvent event) {
        ConversationManager manager = getManager(ConversationManager.class);
        manager.setCustomFilter(initParams(), event.getTitle(), event.isShare(), event.getContent(), new Callback<List<Object>>() {

            @Override
            protected void onSucceed(List<Object> data) {
                // The dialog is dismissed and the screen closed only on success; an error leaves
                // both as they are.
                FilterActivity.this.dialog.dismiss();
                FilterActivity.this.finish();
                // Tells other subscribers that the saved filters have changed.
                EventBus.getDefault().post(new FiltersEvent());
            }

            @Override
            protected void onError(Object data) {
            }
        });
    }

    /**
     * Builds the staff choices in this order: an "未指定客服" placeholder when public items may be
     * viewed, then every stored friend when friends may be viewed, then the current user's own
     * entry.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(LoadFriendEvent event) {
        FriendLogic logic = getLogic(FriendLogic.class);

        List<Friend> data = new ArrayList<>();
        if(AuthUtils.INSTANCE.canViewPublic()) {
            Friend service = new Friend();
            service.setUserID("未指定客服");
            service.setUserName("未指定客服");
            data.add(service);
        }
        if(AuthUtils.INSTANCE.canViewFriends())
            data.addAll(logic.loadAll());

        Friend friend = logic.load(App.getInstance().getUser_2().getUserID());
        // The current user's entry is always appended, so after this handler the list holds at
        // least one element and the service guard in onViewClicked only blocks clicks made before
        // loading ends.
        data.add(friend);
        friends = data;
        selectFragment.setData(data, false);
        // Signals that the staff list is ready.
        EventBus.getDefault().post(new FriendEvent());
    }

    /**
     * 更新二维码信息
     * 显示二维码
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyQrCodeEvent event) {
        // Picking a QR code also forces the source to "指定二维码", so the source label and qrCodeID
        // stay consistent.
        qrCode.setText(event.getMedia().getTitle());
        qrCodeID = event.getMedia().getMediaID();
        source.setText("指定二维码");
    }

    /**
     * 更新标签
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyTagsEvent event) {
        // An empty name list falls back to the placeholder, but the IDs are stored either way;
        // initParams skips an empty ID string.
        if (TextUtils.isEmpty(event.getTagNames()))
            tags.setText("未选择");
        else
            tags.setText(event.getTagNames());
        tagsIDs = event.getTagIDs();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectServiceEvent event) {
        List<Friend> data = event.getFriends();
        if (data == null || data.isEmpty())
            service.setText("未选择");
        else {
            // builder collects names for display and s collects IDs for the request, in the same
            // order.
            StringBuilder builder = new StringBuilder();
            StringBuilder s = new StringBuilder();
            for (Friend friend : data) {
                builder.append(friend.getUserName()).append(",");
                s.append(friend.getUserID()).append(",");
            }
            // Each friend adds a trailing comma, so the last one is removed; two friends with IDs
            // a and b give "a,b".
            if (s.length() > 0) {
                s.deleteCharAt(s.length() - 1);
                builder.deleteCharAt(builder.length() - 1);
            }
            userIDs = s.toString();
            String content = builder.toString();
            // Names can all be empty even when IDs exist, in which case the placeholder is shown.
            if (TextUtils.isEmpty(content))
                service.setText("未选择");
            else
                service.setText(content);
        }
    }

    /**
     * One handler serves every clickable row; plain criteria open a single-choice dialog seeded
     * with the current label and answered through choiceListener.
     */
    @OnClick({R.id.start_time, R.id.end_time,
            R.id.type_layout, R.id.qrCode_layout, R.id.sex_layout, R.id.age_layout,
            R.id.source_layout, R.id.contact_information_layout, R.id.visited_times_layout,
            R.id.tags_layout, R.id.service_layout, R.id.clear, R.id.save,
            R.id.status_layout, R.id.search, R.id.official_weChat_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.type_layout:
                alert.showSingleChoiceDialog(type.getText(), Alert.ChoiceType.contactType, choiceListener);
                break;
            case R.id.qrCode_layout:
                // QR codes are listed per official account, so an account must be chosen first;
                // appID is passed to QrCodeGroupActivity.
                if(TextUtils.isEmpty(appID)) {
                    Alert.showToast(FilterActivity.this, "请选择公众号");
                    return;
                }
                Intent intent = new Intent(FilterActivity.this, QrCodeGroupActivity.class);
                intent.putExtra("appID", appID);
                startActivity(intent);
                break;
            case R.id.sex_layout:
                alert.showSingleChoiceDialog(sex.getText(), Alert.ChoiceType.sex, choiceListener);
                break;
            case R.id.age_layout:
                alert.showSingleChoiceDialog(age.getText(), Alert.ChoiceType.age, choiceListener);
                break;
            case R.id.source_layout:
                alert.showSingleChoiceDialog(source.getText(), Alert.ChoiceType.source, choiceListener);
                break;
            case R.id.contact_information_layout:
                alert.showSingleChoiceDialog(contactInformation.getText(), Alert.ChoiceType.contactInformation, choiceListener);
                break;
            case R.id.visited_times_layout:
                alert.showSingleChoiceDialog(visitedTimes.getText(), Alert.ChoiceType.visitedTime, choiceListener);
                break;
            case R.id.tags_layout:
                Intent intent1 = new Intent(FilterActivity.this, TagsActivity.class);
                // The current tag IDs (null when none) go to TagsActivity, which reports the new
                // choice through NotifyTagsEvent.
                intent1.putExtra("tags", tagsIDs);
                startActivity(intent1);
                break;
            case R.id.service_layout:
                // Before LoadFriendEvent finishes, the staff list is null and the picker is not
                // shown.
                if(friends == null || friends.isEmpty())
                    return;
                selectFragment.show(getSupportFragmentManager(), "service_select");
                break;
            case R.id.status_layout:
                alert.showSingleChoiceDialog(status.getText(), Alert.ChoiceType.status, choiceListener);
                break;
            case R.id.clear:
                clear();
                break;
            case R.id.save:
                // The summary is rebuilt from the current labels every time the dialog opens.
                dialog.setContent(initContent());
                dialog.show();
                break;
            case R.id.search:
                // A search with source "指定二维码" needs an actual QR code, otherwise it is stopped
                // with a toast.
                if(TextUtils.equals(source.getText().toString(), "指定二维码") &&
                        TextUtils.equals(qrCode.getText().toString(), "未选择")) {
                    Alert.showToast(FilterActivity.this, "请选择二维码");
                    return;
                }
                Intent intent2 = new Intent(this, FilterResultActivity.class);
                Bundle bundle = new Bundle();
                // The map is passed as a Serializable inside a Bundle under "bundle", with key
                // "params".
                bundle.putSerializable("params", initParams());
                intent2.putExtra("bundle", bundle);
                startActivity(intent2);
                break;
            case R.id.official_weChat_layout:
                alert.showSingleChoiceDialog(officialWeChat.getText(), Alert.ChoiceType.wxInfo, choiceListener);
                break;
            case R.id.start_time:
                startTimeDialog.show();
                break;
            case R.id.end_time:
                endTimeDialog.show();
                break;
        }
    }

    /**
     * Maps each dialog result back to its view; which is an index into the choice type's value
     * array, and for wxInfo also into its ids array.
     */
    Alert.OnChoiceListener choiceListener = new Alert.OnChoiceListener() {

        @Override
        public void onChoice(Alert.ChoiceType type, int which) {
            switch (type) {
                case contactType: {
                    FilterActivity.this.type.setText(type.value[which]);
                    break;
                }
                case sex: {
                    FilterActivity.this.sex.setText(type.value[which]);
                    break;
                }
                case age: {
                    FilterActivity.this.age.setText(type.value[which]);
                    break;
                }
                case source: {
                    FilterActivity.this.source.setText(type.value[which]);
                    // Any source other than "指定二维码" drops the chosen QR code so no stale qrcodeID
                    // is sent.
                    if(!"指定二维码".equals(FilterActivity.this.source.getText().toString())) {
                        FilterActivity.this.qrCode.setText("未选择");
                        qrCodeID = null;
                    }
                    break;
                }
                case contactInformation: {
                    FilterActivity.this.contactInformation.setText(type.value[which]);
                    break;
                }
                case visitedTime: {
                    FilterActivity.this.visitedTimes.setText(type.value[which]);
                    break;
                }
                case status: {
                    FilterActivity.this.status.setText(type.value[which]);
                    break;
                }
                case wxInfo:
                    officialWeChat.setText(type.value[which]);
                    // Choosing a different account clears the QR code, since it was picked under
                    // the previous account; choosing the same account again keeps it.
                    if(!type.ids[which].equals(appID)) {
                        appID = type.ids[which];
                        qrCode.setText("未选择");
                        qrCodeID = null;
                    }
                    break;
            }
        }
    };

    /**
     * 清理已选条件
     */
    private void clear() {
        // Every criterion goes back to the placeholder and every ID field to null, so initParams
        // sends only the two dates afterwards; the dates themselves are left unchanged.
        type.setText("未选择");
        officialWeChat.setText("未选择");
        sex.setText("未选择");
        age.setText("未选择");
        source.setText("未选择");
        qrCode.setText("未选择");
        contactInformation.setText("未选择");
        visitedTimes.setText("未选择");
        tags.setText("未选择");
        service.setText("未选择");
        status.setText("未选择");
        address.setText(null);
        appID = null;
        qrCodeID = null;
        tagsIDs = null;
        userIDs = null;
        // Also resets the staff fragment so its selection matches the cleared userIDs.
        selectFragment.clear();
    }

    /**
     * Builds the readable summary shown in the save dialog from displayed labels, never IDs: the
     * time range always comes first, then " | title: value" for each criterion that is not "未选择",
     * and for the address only when non-empty.
     */
    private String initContent() {
        String startTime = this.startTime.getText().toString();
        String endTime = this.endTime.getText().toString();
        String role = type.getText().toString();
        String weixin = officialWeChat.getText().toString();
        String sex = this.sex.getText().toString();
        String age = this.age.getText().toString();
        String source = this.source.getText().toString();
        String qrCode = this.qrCode.getText().toString();
        String contact = contactInformation.getText().toString();
        String visit = visitedTimes.getText().toString();
        String tag = tags.getText().toString();
        String services = service.getText().toString();
        String stat = status.getText().toString();
        String addr = address.getText().toString();
        StringBuilder builder = new StringBuilder();
        builder.append("搜索: ").append(timeTitle.getText()).append(": ").append(startTime).append(" - ").append(endTime);
        if (!role.equals("未选择"))
            builder.append(" | ").append(typeTitle.getText()).append(": ").append(role);
        if (!weixin.equals("未选择"))
            builder.append(" | ").append(officialWeChatTitle.getText()).append(": ").append(weixin);
        if (!sex.equals("未选择"))
            builder.append(" | ").append(sexTitle.getText()).append(": ").append(sex);
        if (!age.equals("未选择"))
            builder.append(" | ").append(ageTitle.getText()).append(": ").append(age);
        if (!source.equals("未选择"))
            builder.append(" | ").append(sourceTitle.getText()).append(": ").append(source);
        if (!qrCode.equals("未选择"))
            builder.append(" | ").append(qrCodeTitle.getText()).append(": ").append(qrCode);
        if (!contact.equals("未选择"))
            builder.append(" | ").append(contactInformationTitle.getText()).append(": ").append(contact);
        if (!visit.equals("未选择"))
            builder.append(" | ").append(visitedTimesTitle.getText()).append(": ").append(visit);
        if (!tag.equals("未选择"))
            builder.append(" | ").append(tagsTitle.getText()).append(": ").append(tag);
        if (!services.equals("未选择"))
            builder.append(" | ").append(serviceTitle.getText()).append(": ").append(services);
        if (!stat.equals("未选择"))
            builder.append(" | ").append(statusTitle.getText()).append(": ").append(stat);
        if (!TextUtils.isEmpty(addr))
            builder.append(" | ").append(locationTitle.getText()).append(": ").append(addr);
        return builder.toString();
    }

    /**
     * Builds the request map used by both search and save; startTime and endTime are always
     * present in year/month/day form, and any other key is added only when its criterion is set.
     * Account, QR code, tags and staff are sent as IDs and are skipped when null or empty, while
     * the remaining criteria are sent as their displayed labels. With only sex chosen, the map
     * holds exactly startTime, endTime and sex.
     */
    private HashMap<String, String> initParams() {
        String startTime = this.startTime.getText().toString();
        String endTime = this.endTime.getText().toString();
        String role = type.getText().toString();
        String weixin = appID;
        String sex = this.sex.getText().toString();
        String age = this.age.getText().toString();
        String source = this.source.getText().toString();
        String qrCode = qrCodeID;
        String contact = contactInformation.getText().toString();
        String visit = visitedTimes.getText().toString();
        String tag = tagsIDs;
        String services = userIDs;
        String stat = status.getText().toString();
        String addr = address.getText().toString();
        // The project's Map type is returned as a HashMap, so it must be a HashMap subclass; that
        // also makes it Serializable for the search Bundle.
        Map<String, String> map = new Map<>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        if (!role.equals("未选择"))
            map.put("clientType", role);
        if (!TextUtils.isEmpty(weixin))
            map.put("appID", weixin);
        if (!sex.equals("未选择"))
            map.put("sex", sex);
        if (!age.equals("未选择"))
            map.put("age", age);
        if (!source.equals("未选择"))
            map.put("clientSource", source);
        if (!TextUtils.isEmpty(qrCode))
            map.put("qrcodeID", qrCode);
        if (!contact.equals("未选择"))
            map.put("contact", contact);
        if (!visit.equals("未选择"))
            map.put("visitCount", visit);
        if (!TextUtils.isEmpty(tag))
            map.put("tagID", tag);
        if (!TextUtils.isEmpty(services))
            map.put("userID", services);
        if (!stat.equals("未选择"))
            map.put("clientState", stat);
        // An empty address is left out instead of being sent as an empty location.
        if (!TextUtils.isEmpty(addr))
            map.put("location", addr);
        return map;
    }
}
