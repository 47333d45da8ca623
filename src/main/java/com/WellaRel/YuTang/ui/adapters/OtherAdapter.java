/*
 * Backs a ListView of friends, each row showing the name, a device-and-presence icon and a
 * count/total figure. addFriends installs a fresh list with presence cleared, so every friend
 * first appears offline. mergeFriends then copies presence from a newer list onto matching friends
 * and moves them to the top. getView reuses rows through a tag-stored ViewHolder, resets the icon
 * to offline, lets setIcon override it, and reads the two figures from Memory.getCountAndTotal by
 * user ID.
 */
package com.WellaRel.YuTang.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.WellaRel.YuTang.Memory;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.Conversation;
import com.WellaRel.YuTang.domain.Friend;
import com.WellaRel.YuTang.domain.Map;

import java.util.ArrayList;
import java.util.List;

public class OtherAdapter extends BaseAdapter {

    private Context context;
    private List<Friend> friends;

    public OtherAdapter(Context context) {
        this.context = context;
        friends = new ArrayList<>();
    }

    public void addFriends(List<Friend> friendList) {
        // Null or empty input empties the current list instead of replacing it, so the list never
        // becomes null here.
        if (friendList != null && !friendList.isEmpty()) {
            for (Friend friend : friendList) {
                friend.setAppName(null);
                friend.setUserOnlineStatus(null);
            }
            // The caller's list becomes the backing list, and mergeFriends later reorders it in
            // place.
            friends = friendList;
        } else {
            this.friends.clear();
        }
        notifyDataSetChanged();
    }

    // Copies online state onto known friends and moves them to the top of the list
    public void mergeFriends(List<Friend> friendList) {
        // Matches by user ID. Friends absent from the new list keep their earlier presence and
        // stay after the moved ones, and new entries with no known friend are ignored. For
        // example, friends A,B,C merged with C,A gives C,A,B, with C and A updated.
        List<Friend> tempFriends = new ArrayList<>();
        for (Friend newF : friendList) {
            for (Friend oldF : friends) {
                if (newF.getUserID().equals(oldF.getUserID())) {
                    oldF.setUserOnlineStatus(newF.getUserOnlineStatus());
                    oldF.setAppName(newF.getAppName());
                    tempFriends.add(oldF);
                }
            }
        }
        friends.removeAll(tempFriends);
        friends.addAll(0, tempFriends);
        notifyDataSetChanged();
    }

    // appNames and status are parallel comma-separated lists; the first matching device/state pair wins
    private void setIcon(String appNames, String status, ImageView device) {
        // Desktop states are checked before Android, and Android before IOS. Within each device,
        // OnLine beats Busy and Busy beats Out, whatever order the pairs appear in. For example,
        // apps Android,Desktop with states Busy,OnLine join to AndroidBusyDesktopOnLine, which
        // yields pc_online. If no pair matches, the offline icon is set.
        int icon = R.drawable.offline;
        // Empty input or lists of unequal length return without touching the view.
        if (TextUtils.isEmpty(appNames) || TextUtils.isEmpty(status)) {
            return;
        }
        String[] apps = appNames.split(",");
        String[] states = status.split(",");
        if (apps.length != states.length) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < apps.length; i++) {
            sb.append(apps[i] + states[i]);
        }
        if (sb.toString().contains("DesktopOnLine")) {
            icon = R.drawable.pc_online;
        } else if (sb.toString().contains("DesktopBusy")) {
            icon = R.drawable.pc_busy;
        } else if (sb.toString().contains("DesktopOut")) {
            icon = R.drawable.pc_out;
        } else if (sb.toString().contains("AndroidOnLine")) {
            icon = R.drawable.android_online;
        } else if (sb.toString().contains("AndroidBusy")) {
            icon = R.drawable.android_busy;
        } else if (sb.toString().contains("AndroidOut")) {
            icon = R.drawable.android_out;
        } else if (sb.toString().contains("IOSOnLine")) {
            icon = R.drawable.ios_online;
        } else if (sb.toString().contains("IOSBusy")) {
            icon = R.drawable.ios_busy;
        } else if (sb.toString().contains("IOSOut")) {
            icon = R.drawable.ios_out;
        }
        device.setImageResource(icon);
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.other_item, null);
            holder = new ViewHolder();
            holder.num = convertView.findViewById(R.id.other_num);
            holder.total = convertView.findViewById(R.id.other_total);
            holder.device = convertView.findViewById(R.id.other_device);
            holder.name = convertView.findViewById(R.id.other_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Friend friend = friends.get(position);
        holder.name.setText(friend.getUserName());
        // Reset before setIcon, because a recycled row would otherwise keep the previous friend's
        // icon whenever setIcon returns early.
        holder.device.setImageResource(R.drawable.offline);
        setIcon(friend.getAppName(), friend.getUserOnlineStatus(), holder.device);
        Map<String, List<Conversation>> countTotal = Memory.getCountAndTotal(friend.getUserID());
        // The count and total figures are the sizes of the lists stored under those two keys,
        // shown for example as 3 followed by /10.
        holder.num.setText(String.valueOf(countTotal.get("count").size()));
        holder.total.setText("/".concat(String.valueOf(countTotal.get("total").size())));

        return convertView;
    }

    private static class ViewHolder {
        private TextView num;
        private TextView total;
        private ImageView device;
        private TextView name;
    }
}
