/*
 * Lists customer service agents in a ListView, showing avatar, name, department, online time and
 * per-device status icons, with an optional multi-select mode. Selection state lives in the shared
 * Memory.selectServices list, not here. setMode and batch reset or fill that list, selectItem
 * toggles one friend in it and posts a NotifyAllEvent, and getView reads it to draw each radio
 * icon. mergeFriends copies avatar URLs from the list given to the constructor onto a new list,
 * which then becomes the displayed data. Avatar URLs need a media host, which is read from SPUtils
 * by company ID or fetched through the ConversationManager.
 */
package com.WellaRel.YuTang.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.Friend;
import com.WellaRel.YuTang.events.NotifyAllEvent;
import com.WellaRel.YuTang.net.manager.ConversationManager;
import com.WellaRel.YuTang.net.thread.Callback;
import com.WellaRel.YuTang.ui.views.GlideManager;
import com.WellaRel.YuTang.utils.SPUtils;
import com.WellaRel.YuTang.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ServiceAdapter extends BaseAdapter {

    /**
     * Values for setMode: in NORMAL_MODE the selection radio is hidden, and in PATCH_MODE it is
     * shown.
     */
    public static final int NORMAL_MODE = 0;
    public static final int PATCH_MODE = 1;

    private ConversationManager manager;
    private int mode = NORMAL_MODE;
    /**
     * friends is what is displayed and starts empty until mergeFriends runs; friendList only
     * supplies head image URLs to mergeFriends.
     */
    private List<Friend> friends;
    private List<Friend> friendList;
    private Context context;
    /**
     * Media host, kept after the first successful lookup and used to expand the placeholder in
     * avatar URLs.
     */
    private String host;

    public ServiceAdapter(Context context, ConversationManager manager, List<Friend> friends) {
        this.context = context;
        this.manager = manager;
        this.friends = new ArrayList<>();
        this.friendList = friends;
    }

    /**
     * Switching mode always drops the current selection, so both entering and leaving patch mode
     * start with nothing selected.
     */
    public void setMode(int mode) {
        this.mode = mode;
        Memory.selectServices.clear();
        notifyDataSetChanged();
    }

    public int getMode() {
        return mode;
    }

    /**
     * Select-all covers only the friends currently displayed, not friendList.
     */
    public void batch(boolean checked) {
        if (checked) {
            Memory.selectServices.clear();
            Memory.selectServices.addAll(friends);
        } else {
            Memory.selectServices.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * For each incoming friend, every friendList entry with the same user ID overwrites its head
     * image URL, so with duplicate IDs the last match wins. Friends with no match keep their own
     * URL. The incoming list then replaces the displayed one by reference.
     */
    public void mergeFriends(List<Friend> friends) {
        for (Friend temp : friends) {
            for (Friend f : friendList) {
                if (temp.getUserID().equals(f.getUserID())) {
                    temp.setHeadImgUrl(f.getHeadImgUrl());
                }
            }
        }

        this.friends = friends;
        notifyDataSetChanged();
    }

    /**
     * appName and userOnlineStatus are parallel comma-separated lists, where the i-th status
     * belongs to the i-th app; if their counts differ, no icon is shown. Each app and status pair
     * picks a drawable and a fixed child slot: Android 0, IOS 1, Desktop 2, WeiXinSmallApp 3,
     * CompanyWeb 4, WeiXinWeb 5, ReportWeb 6. For example, "Android,IOS" with "OnLine,Busy" shows
     * android_online in slot 0 and ios_busy in slot 1.
     */
    private void setIcon(String appName, String userOnlineStatus, LinearLayout layout) {
        int res;
        ImageView imageView;
        String[] appNames = appName.split(",");
        String[] userOnlineStatues = userOnlineStatus.split(",");
        if (appNames.length != userOnlineStatues.length) return;

        for (int i = 0; i < appNames.length; i++) {
            switch (appNames[i] + userOnlineStatues[i]) {
                case "AndroidOnLine":
                    res = R.drawable.android_online;
                    imageView = (ImageView) layout.getChildAt(0);
                    break;
                case "AndroidBusy":
                    res = R.drawable.android_busy;
                    imageView = (ImageView) layout.getChildAt(0);
                    break;
                case "AndroidOut":
                    res = R.drawable.android_out;
                    imageView = (ImageView) layout.getChildAt(0);
                    break;
                case "IOSOnLine":
                    res = R.drawable.ios_online;
                    imageView = (ImageView) layout.getChildAt(1);
                    break;
                case "IOSBusy":
                    res = R.drawable.ios_busy;
                    imageView = (ImageView) layout.getChildAt(1);
                    break;
                case "IOSOut":
                    res = R.drawable.ios_out;
                    imageView = (ImageView) layout.getChildAt(1);
                    break;
                case "DesktopOnLine":
                    res = R.drawable.pc_online;
                    imageView = (ImageView) layout.getChildAt(2);
                    break;
                case "DesktopBusy":
                    res = R.drawable.pc_busy;
                    imageView = (ImageView) layout.getChildAt(2);
                    break;
                case "DesktopOut":
                    res = R.drawable.pc_out;
                    imageView = (ImageView) layout.getChildAt(2);
                    break;
                case "WeiXinSmallAppOnLine":
                    res = R.drawable.wx_online;
                    imageView = (ImageView) layout.getChildAt(3);
                    break;
                case "WeiXinSmallAppBusy":
                    res = R.drawable.wx_busy;
                    imageView = (ImageView) layout.getChildAt(3);
                    break;
                case "WeiXinSmallAppOut":
                    res = R.drawable.wx_out;
                    imageView = (ImageView) layout.getChildAt(3);
                    break;
                case "CompanyWebOnLine":
                    res = R.drawable.company_web;
                    imageView = (ImageView) layout.getChildAt(4);
                    break;
                case "WeiXinWebOnLine":
                    res = R.drawable.wx_web;
                    imageView = (ImageView) layout.getChildAt(5);
                    break;
                case "ReportWebOnLine":
                    res = R.drawable.report_web;
                    imageView = (ImageView) layout.getChildAt(6);
                    break;
                // Any pair not listed above, such as "CompanyWebBusy", goes to a new ImageView
                // that is not part of the layout, so nothing visible changes.
                default:
                    res = R.drawable.offline;
                    imageView = new ImageView(context);
                    break;
            }

            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(res);
        }
    }

    @Override
    public int getCount() {
        return friends.size();
    }

    @Override
    public Friend getItem(int position) {
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The holder is built once, on first inflation, and stored as the view's tag so recycled
        // rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.service_item, null);
            viewHolder = new ViewHolder();

            viewHolder.icon = convertView.findViewById(R.id.service_icon);
            viewHolder.name = convertView.findViewById(R.id.service_name);
            viewHolder.department = convertView.findViewById(R.id.service_department);
            viewHolder.time = convertView.findViewById(R.id.service_time);
            viewHolder.service_device_layout = convertView.findViewById(R.id.service_device_layout);

            viewHolder.selectLayout = convertView.findViewById(R.id.select_layout);
            viewHolder.select = convertView.findViewById(R.id.select);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Friend f = friends.get(position);

        if (mode == PATCH_MODE) {
            viewHolder.selectLayout.setVisibility(View.VISIBLE);
            // A non-null result from Memory.hasServices for this user ID is treated as selected.
            boolean isSelected = Memory.hasServices(f.getUserID()) != null;
            if (isSelected){
                viewHolder.select.setImageResource(R.drawable.voice_material_radio_pressed);
            }else{
                viewHolder.select.setImageResource(R.drawable.voice_material_radio_normal);
            }
        } else {
            viewHolder.selectLayout.setVisibility(View.GONE);
        }

        getServiceHost(f.getHeadImgUrl(), viewHolder.icon);
        // All device icons are hidden first because a recycled row may still show icons from
        // another friend; setIcon then reveals only this friend's icons.
        for (int i = 0; i < viewHolder.service_device_layout.getChildCount(); i++) {
            ((ImageView) viewHolder.service_device_layout.getChildAt(i)).setVisibility(View.GONE);
        }

        // A new listener is set on each bind so the click toggles the friend at this row's
        // position.
        viewHolder.selectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectItem(position);
            }
        });
        viewHolder.name.setText(f.getUserName());


        viewHolder.department.setText(f.getDepartmentName());
        viewHolder.time.setText(TimeUtils.unitTime(f.getOnlineTime(), null));
        setIcon(f.getAppName(), f.getUserOnlineStatus(), viewHolder.service_device_layout);

        return convertView;
    }

    /**
     * The icon is tagged with the URL it should show, so a late host reply can tell whether the
     * row has since been reused. The "#ActionMediaUrl#" placeholder is replaced with the host plus
     * the file API path, and an empty URL loads the error logo. While no host is known, every call
     * sends its own request; on error nothing is loaded.
     */
    private void getServiceHost(final String content, final ImageView icon) {
        icon.setTag(R.id.service_icon, content);
        if (TextUtils.isEmpty(host)) {
            host = (String) SPUtils.get(context, App.getInstance().getUser_2().getCompanyID(), "");
        }

        if (!TextUtils.isEmpty(host)) {
            if (!TextUtils.isEmpty(content))
                GlideManager.load(context, content.replace("#ActionMediaUrl#", host + "/API/FileDataAPI/GetMediaFIle?Key="), R.drawable.login_error_logo, icon);
            else
                GlideManager.load(context, "", R.drawable.login_error_logo, icon);
        } else {
            manager.getServiceHost(new Callback<String>() {
                @Override
                protected void onSucceed(String result) {
                    SPUtils.putWithApply(context, App.getInstance().getUser_2().getCompanyID(), result);
                    host = result;
                    // If the row now wants a different URL, loading stops here so a stale avatar
                    // does not replace the current one; the host has still been saved above.
                    if (!TextUtils.equals((CharSequence) icon.getTag(R.id.service_icon), content))
                        return;
                    if (!TextUtils.isEmpty(content))
                        GlideManager.load(context, content.replace("#ActionMediaUrl#", result + "/API/FileDataAPI/GetMediaFIle?Key="), R.drawable.login_error_logo, icon);
                    else
                        GlideManager.load(context, "", R.drawable.login_error_logo, icon);
                }

                @Override
                protected void onError(Object o) {

                }
            });
        }
    }

    /**
     * Toggles the friend in the shared selection, redraws every row, then posts a NotifyAllEvent
     * built from Memory.hasServices over the displayed friends.
     */
    private void selectItem(int position) {
        Friend friend = getItem(position);
        Memory.addOrDelService(friend);
        notifyDataSetChanged();
        EventBus.getDefault().post(new NotifyAllEvent(Memory.hasServices(friends)));
    }

    /**
     * One holder per inflated row; select and selectLayout only matter in PATCH_MODE.
     */
    private static class ViewHolder {
        private ImageView icon;
        private TextView name;
        private TextView department;
        private TextView time;
        private LinearLayout service_device_layout;
        private View selectLayout;
        private ImageView select;
    }
}
