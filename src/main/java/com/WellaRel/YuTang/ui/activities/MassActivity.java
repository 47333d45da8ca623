/*
 * Lets the user compose a mass message for one app account, aimed either at followers matching
 * group, sex and region filters or at tags chosen in TagsActivity. setContentView wires the filter
 * rows and address picker, then posts WxGroupEvent so the group choices load on a background
 * thread into Alert's static arrays. The options menu switches between the two modes and resets
 * the other mode's selections. Sending posts MassSendEvent, whose background handler builds the
 * request map and calls CommonManager. On success the screen returns RESULT_OK with a massType
 * extra. onDestroy clears the static group arrays.
 */
package com.WellaRel.YuTang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.database.logic.WxGroupLogic;
import com.WellaRel.YuTang.domain.Message;
import com.WellaRel.YuTang.domain.WxGroup;
import com.WellaRel.YuTang.events.MassSendEvent;
import com.WellaRel.YuTang.events.NotifyTagsEvent;
import com.WellaRel.YuTang.events.WxGroupEvent;
import com.WellaRel.YuTang.net.manager.CommonManager;
import com.WellaRel.YuTang.net.thread.Callback;
import com.WellaRel.YuTang.ui.views.Alert;
import com.WellaRel.YuTang.ui.views.Alert.ChoiceType;
import com.WellaRel.YuTang.ui.views.Alert.OnChoiceListener;
import com.WellaRel.YuTang.ui.views.FilterTextView;
import com.WellaRel.YuTang.ui.views.SendMaterialView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MassActivity extends SendMaterialBaseActivity
{
    /**
     * Id of the chosen group, copied from ChoiceType.wxGroup.ids. The empty string is the id of
     * the '未选择' entry, and switching to tag mode resets it to empty.
     */
    private String groupID;
    /**
     * Tag ids delivered by NotifyTagsEvent. They are handed back to TagsActivity to preselect and
     * sent as tagID, and become null after switching to filter mode.
     */
    private String tagsIDs;
    @BindView(R.id.tag) FilterTextView tag;
    @BindView(R.id.tag_layout) ConstraintLayout tagLayout;
    @BindView(R.id.filter_layout) LinearLayout filterLayout;
    /**
     * Read from the intent extra, forwarded to the send view and put into every send request.
     */
    private String appID;
    private AddressPicker picker;
    /**
     * Exactly one of these two items is visible after any menu switch; a visible tagMass means
     * filter mode is active, which decides the endpoint used when sending.
     */
    MenuItem filterMass;
    MenuItem tagMass;
    FilterTextView group;
    FilterTextView sex;
    FilterTextView location;

    @Override
    void setContentView()
    {
        setContentView(R.layout.mass);
        group = findViewById(R.id.group);
        sex = findViewById(R.id.sex);
        location = findViewById(R.id.location);
        sendMaterial = findViewById(R.id.send_material);
        sendMaterial.setOnSendListener(this);
        findViewById(R.id.group_layout).setOnClickListener(this);
        findViewById(R.id.sex_layout).setOnClickListener(this);
        findViewById(R.id.location_layout).setOnClickListener(this);
        findViewById(R.id.tag_layout).setOnClickListener(this);

        String json;
        // Starts empty so that, if reading city.json fails, the finally block still builds the
        // picker, just without provinces.
        List<Province> data = new ArrayList<>();
        try
        {
            json = ConvertUtils.toString(getAssets().open("city.json"));
            // The anonymous TypeToken subclass keeps the generic List<Province> type, so Gson
            // creates Province objects instead of maps.
            data.addAll(new Gson().fromJson(json, new com.google.gson.reflect.TypeToken<List<Province>>()
            {
            }.getType()));
        } catch (IOException e)
        {
            e.printStackTrace();
        } finally
        {
            picker = new AddressPicker(this, data);
            // Sets the initial wheel position of the picker to a fixed province, city and
            // district.
            picker.setSelectedItem("辽宁省", "大连市", "甘井子区");
            picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener()
            {
                @Override
                public void onAddressPicked(Province province, City city, County county)
                {
                    // Joins the three area names with single spaces, e.g. province A, city B,
                    // county C gives "A B C"; this text is later sent as the address parameter.
                    location.setText(province.getAreaName() + " ".concat(city.getAreaName() + " ").concat(county.getAreaName()));
                }
            });
        }

        sendMaterial.setMode(1);
        Intent intent = getIntent();
        appID = intent.getStringExtra("appID");
        sendMaterial.setAppID(appID);
        // Handled by onEvent(WxGroupEvent) on a background thread, which fills the group choices
        // used by the group dialog.
        EventBus.getDefault().post(new WxGroupEvent());
    }

    @Override
    public void send(final Message message)
    {
        // The dialog stays up until a request callback dismisses it; the request itself is made in
        // the asynchronous MassSendEvent handler, off the UI thread.
        showDialog("正在发送...");
        EventBus.getDefault().post(new MassSendEvent(message));
    }

    /**
     * Builds and sends the request for the pending message on an EventBus background thread. Each
     * filter whose label is not '未选择' adds its parameter and a labelled piece to filterRemark,
     * e.g. sex S and group G give " 性别：S 分组：G".
     */
    @SuppressWarnings({"ConstantConditions", "unused"})
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(MassSendEvent event)
    {
        final Message message = event.getMessage();
        Map<String, String> params = new HashMap<>();
        params.put("appID", appID);

        StringBuilder sb = new StringBuilder();
        if (!"未选择".equals(sex.getText()))
        {
            sb.append(" 性别：").append(sex.getText().toString());
            params.put("sex", sex.getText().toString());
        }
        if (!"未选择".equals(group.getText()))
        {
            sb.append(" 分组：").append(group.getText().toString());
            params.put("groupID", groupID);
        }
        if (!"未选择".equals(location.getText()))
        {
            sb.append(" 地区：").append(location.getText().toString());
            params.put("address", location.getText().toString());
        }

        params.put("filterRemark", sb.toString());
        params.put("msgContent", message.getID());
        params.put("msgType", message.getMsgType().toLowerCase());
        // The success handlers read the same time: an empty value means an immediate send,
        // anything else a scheduled one.
        params.put("sendTime", message.getTime());
        params.put("remark", message.getKeyword());
        if (!"未选择".equals(tag.getText()))
        {
            sb.append(" 标签：").append(tag.getText().toString());
            params.put("filterRemark", sb.toString());
            params.put("tagID", tagsIDs);
            params.put("tagName", tag.getText().toString());
        }
        CommonManager manager = getManager(CommonManager.class);
        // A visible tagMass item means filter mode, so filter mode calls sendWithFilter and tag
        // mode sendWithTag, both with the same params map.
        if (tagMass.isVisible())
            manager.sendWithFilter(params, message.isTemporary(), new Callback<Object>()
            {
                @Override
                protected void onSucceed(Object result)
                {
                    dismissDialog();
                    Intent intent = new Intent();
                    // Tells the caller which kind of mass was created: SendMass when there is no
                    // send time, TimeMass otherwise.
                    if (TextUtils.isEmpty(message.getTime()))
                        intent.putExtra("massType", "SendMass");
                    else
                        intent.putExtra("massType", "TimeMass");
                    MassActivity.this.setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                protected void onError(Object result)
                {
                    // On failure the screen stays open with its selections, so the send can be
                    // tried again.
                    dismissDialog();
                }
            });
        else
        {
            manager.sendWithTag(params, message.isTemporary(), new Callback<Object>()
            {
                @Override
                protected void onSucceed(Object result)
                {
                    dismissDialog();
                    Intent intent = new Intent();
                    if (TextUtils.isEmpty(message.getTime()))
                        intent.putExtra("massType", "SendMass");
                    else
                        intent.putExtra("massType", "TimeMass");
                    MassActivity.this.setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                protected void onError(Object result)
                {
                    dismissDialog();
                }
            });
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.group_layout:
                // Opens the single-choice dialog with the current label marked; its options come
                // from ChoiceType.wxGroup, which initWxGroups fills.
                alert.showSingleChoiceDialog(group.getText(), ChoiceType.wxGroup, choiceListener);
                break;
            case R.id.sex_layout:
                alert.showSingleChoiceDialog(sex.getText(), ChoiceType.sex, choiceListener);
                break;
            case R.id.location_layout:
                picker.show();
                break;
            case R.id.tag_layout://标签发送
                Intent intent = new Intent(this, TagsActivity.class);
                // Passes the current tag ids so TagsActivity can show them; the chosen tags come
                // back through NotifyTagsEvent, not through an activity result.
                intent.putExtra("tags", tagsIDs);
                startActivity(intent);
                break;
        }
    }

    /**
     * Rebuilds the parallel id and name arrays with a '未选择' entry at index 0 whose id is empty, so
     * dialog index i maps to result.get(i - 1); e.g. two groups give arrays of length 3. The
     * arrays are static on Alert and shared with ChoiceType.wxGroup, and onDestroy clears them.
     */
    private void initWxGroups(List<WxGroup> result)
    {
        Alert.groupIds = new String[result.size() + 1];
        Alert.groupItems = new String[result.size() + 1];
        Alert.groupIds[0] = "";
        Alert.groupItems[0] = "未选择";
        for (int i = 0; i < result.size(); i++)
        {
            WxGroup wxGroup = result.get(i);
            Alert.groupIds[i + 1] = String.valueOf(wxGroup.getID());
            Alert.groupItems[i + 1] = wxGroup.getName();
        }
        ChoiceType.wxGroup.ids = Alert.groupIds;
        ChoiceType.wxGroup.value = Alert.groupItems;
    }

    OnChoiceListener choiceListener = new OnChoiceListener()
    {
        @Override
        public void onChoice(ChoiceType choiceType, int which)
        {
            switch (choiceType)
            {
                case wxGroup:
                    // which indexes both value and ids, and initWxGroups always builds the two
                    // arrays with the same length.
                    group.setText(choiceType.value[which]);
                    if (!choiceType.ids[which].equals(groupID))
                        groupID = choiceType.ids[which];
                    break;
                case sex:
                    sex.setText(choiceType.value[which]);
                    break;
            }
        }
    };

    /**
     * Reads the account's groups from local storage first and asks the server through
     * CommonManager only when none are stored. Either way initWxGroups fills the dialog choices;
     * if the server call fails, the choices stay as they were.
     */
    @SuppressWarnings({"ConstantConditions", "unused"})
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(WxGroupEvent event)
    {
        Intent intent = getIntent();
        String appID = intent.getStringExtra("appID");
        WxGroupLogic logic = getLogic(WxGroupLogic.class);
        List<WxGroup> wxGroups = logic.loadAll(appID);
        if (wxGroups != null && !wxGroups.isEmpty())
            initWxGroups(wxGroups);
        else
        {
            CommonManager manager = getManager(CommonManager.class);
            manager.getWxGroups(appID, new Callback<List<WxGroup>>()
            {
                @Override
                protected void onSucceed(List<WxGroup> result)
                {
                    logic.savePatch(appID, result);
                    initWxGroups(result);
                }

                @Override
                protected void onError(Object error)
                {

                }
            });
        }
    }

    /**
     * Runs on the main thread because it updates the tag label. An empty name list resets the
     * label to '未选择', which the send handler treats as no tag.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyTagsEvent event)
    {
        if (TextUtils.isEmpty(event.getTagNames()))
            tag.setText("未选择");
        else
            tag.setText(event.getTagNames());
        tagsIDs = event.getTagIDs();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.mass, menu);
        filterMass = menu.findItem(R.id.filter_mass);
        // Kept as fields because onOptionsItemSelected toggles them and the send handler reads
        // tagMass's visibility.
        tagMass = menu.findItem(R.id.tag_mass);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Entering filter mode hides the tag row and clears the tag selection, so an earlier tag
        // is not sent. The tag-mode branch below does the same for group, sex and location.
        if (item.getItemId() == R.id.filter_mass)
        {
            setTitle("条件群发");
            tagMass.setVisible(true);
            filterMass.setVisible(false);
            filterLayout.setVisibility(View.VISIBLE);
            tagLayout.setVisibility(View.GONE);
            tag.setText("未选择");
            tagsIDs = null;
            sendMaterial.expand();
            return true;
        } else if (item.getItemId() == R.id.tag_mass)
        {
            setTitle("标签群发");
            filterMass.setVisible(true);
            tagMass.setVisible(false);
            tagLayout.setVisibility(View.VISIBLE);
            filterLayout.setVisibility(View.GONE);
            group.setText("未选择");
            groupID = "";
            sex.setText("未选择");
            location.setText("未选择");
            sendMaterial.expand();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Fills the three @BindView fields; the other views are looked up by hand in
        // setContentView.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The group arrays are static, so they are cleared here to keep this account's groups from
        // showing in a later screen.
        Alert.groupIds = null;
        Alert.groupItems = null;
        ChoiceType.wxGroup.clear();
    }
}
