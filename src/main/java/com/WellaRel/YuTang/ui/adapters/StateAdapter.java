/*
 * Lists three selectable online states (OnLine, Busy, Out) with an icon, label and description,
 * and shows a radio mark on the row whose enum name equals the user's stored online status.
 * selectPos is set lazily to that row the first time it is bound. Tapping a different row either
 * sends a change-state request to OnLine through AccountManager, and on success updates the stored
 * status, moves the radio mark, posts NotifyMeEvent and opens MainActivity, or it opens
 * ChangeStateReasonActivity for Busy and Out.
 */
package com.WellaRel.YuTang.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.WellaRel.YuTang.App;
import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.events.NotifyMeEvent;
import com.WellaRel.YuTang.net.manager.AccountManager;
import com.WellaRel.YuTang.net.thread.Callback;
import com.WellaRel.YuTang.ui.activities.ChangeStateReasonActivity;
import com.WellaRel.YuTang.ui.activities.MainActivity;
import com.WellaRel.YuTang.ui.views.GlideManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class StateAdapter extends RecyclerView.Adapter<StateAdapter.StateViewHolder> {
    /**
     * Each constant carries its display label. Binding and click handling match on name(), so
     * renaming a constant breaks both.
     */
    private enum UserState {
        OnLine("在线"), Busy("忙碌"), Out("离开"), OffLine("离线");
        private final String value;

        UserState(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }

    private Context context;
    private List<UserState> states;
    /**
     * Stays -1 until the row matching the current status is first bound.
     */
    private int selectPos = -1;
    private AccountManager manager;

    public StateAdapter(Context context, AccountManager manager) {
        this.context = context;
        // OffLine is defined but not added, so the list always has three rows.
        states = new ArrayList<>();
        states.add(UserState.OnLine);
        states.add(UserState.Busy);
        states.add(UserState.Out);
        this.manager = manager;
    }

    @Override
    public StateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StateViewHolder(LayoutInflater.from(context).inflate(R.layout.change_state_item, parent, false));
    }

    @Override
    public void onBindViewHolder(StateViewHolder holder, int position) {
        UserState userState = states.get(position);
        holder.title.setText(userState.value());
        // These defaults apply to any state without a switch case.
        int iconID = R.drawable.online;
        String desc = "";
        switch (userState.name()) {
            case "OnLine":
                iconID = R.drawable.online;
                desc = "";
                break;
            case "Busy":
                iconID = R.drawable.busy;
                desc = "只接受属于我的访客和主动邀请的访客,不会分配新访客";
                break;
            case "Out":
                iconID = R.drawable.out;
                desc = "不会分配任何访客";
                break;
        }
        GlideManager.load(context, iconID, holder.icon);
        holder.desc.setText(desc);
        // The stored status string must equal the enum name exactly, such as "Busy", for the radio
        // mark to show.
        if (userState.name().equals(App.getInstance().getUser_2().getUserOnlineStatus())) {
            // Set only on first match, and later changes come from the OnLine success callback.
            if (selectPos == -1) {
                selectPos = position;
            }
            holder.radio.setVisibility(View.VISIBLE);
        } else {
            holder.radio.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return states.size();
    }

    public UserState getItem(int position) {
        return states.get(position);
    }

    class StateViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon, radio;
        private TextView title, desc;

        StateViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.state_item_icon);
            title = itemView.findViewById(R.id.state_item_title);
            desc = itemView.findViewById(R.id.state_item_desc);
            radio = itemView.findViewById(R.id.state_item_radio);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row that is already selected does nothing.
                    if (selectPos != getAdapterPosition()) {
                        UserState userState = getOuterAdapter().getItem(getAdapterPosition());
                        // Only OnLine changes at once here. Busy and Out go to a reason screen
                        // with the state name and type "UserStatusRemark".
                        if (userState.name().equals("OnLine")) {
                            Map<String, String> params = new HashMap<>();
                            params.put("state", "OnLine");
                            manager.changeState(params, new Callback<Object>() {
                                @Override
                                protected void onSucceed(Object info) {
                                    // The status is updated before the rebinds, so
                                    // onBindViewHolder draws the radio mark on the new row and
                                    // clears the old one.
                                    App.getInstance().getUser_2().setUserOnlineStatus("OnLine");
                                    // Rebinds the old selected row, moves selectPos to this row,
                                    // then rebinds the new row.
                                    notifyItemChanged(selectPos);
                                    getOuterAdapter().selectPos = getAdapterPosition();
                                    notifyItemChanged(selectPos);
                                    EventBus.getDefault().post(new NotifyMeEvent());
                                    Intent intent = new Intent(context, MainActivity.class);
                                    context.startActivity(intent);
                                }

                                @Override
                                protected void onError(Object errorInfo) {

                                }
                            });
                        } else {
                            // The state is not changed here. Only the chosen state name and remark
                            // type are passed on.
                            Intent intent = new Intent(context, ChangeStateReasonActivity.class);
                            intent.putExtra("type", "UserStatusRemark");
                            intent.putExtra("state", userState.name());
                            context.startActivity(intent);
                        }
                    }
                }
            });
        }

        /**
         * Lets the anonymous click listener reach the outer adapter's getItem and selectPos.
         */
        final StateAdapter getOuterAdapter() {
            return StateAdapter.this;
        }
    }
}
