/*
 * Feeds a RecyclerView of mass-send records, one row per Mass showing its remark as the title, its
 * creation time, its filtered remark and a colored status label. setMasses replaces the backing
 * list, addMasses extends it and clear empties it. Each of these calls notifyDataSetChanged, so
 * every visible row is rebound through onBindViewHolder. Rows are inflated from the mass_item
 * layout, and their four text views are looked up once in the view holder.
 */
package com.WellaRel.YuTang.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.Mass;

import java.util.ArrayList;
import java.util.List;

public class MassListAdapter extends RecyclerView.Adapter<MassListAdapter.MassViewHolder> {

    private Context context;
    /**
     * Starts empty, so getItemCount returns zero before the first setMasses call.
     */
    private List<Mass> masses = new ArrayList<>();

    public MassListAdapter(Context context) {
        this.context = context;
    }

    public void setMasses(List<Mass> masses) {
        // Keeps the caller's list itself, so later addMasses and clear calls change that same
        // list.
        this.masses = masses;
        notifyDataSetChanged();
    }

    public void addMasses(List<Mass> masses) {
        this.masses.addAll(masses);
        notifyDataSetChanged();
    }

    public void clear() {
        this.masses.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return masses.size();
    }

    public Mass getItem(int position) {
        return masses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes whenever rows before it are added or
        // removed.
        return position;
    }

    @NonNull
    @Override
    public MassViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MassViewHolder(LayoutInflater.from(context).inflate(R.layout.mass_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MassViewHolder holder, int position) {
        Mass mass = getItem(position);
        // An empty or null remark shows a fixed placeholder title instead of a blank line.
        holder.title.setText(TextUtils.isEmpty(mass.getRemark()) ? "未填写备注" : mass.getRemark());
        holder.time.setText(mass.getCreateTime());
        holder.content.setText(mass.getFilterRemark());

        // Each known status string picks a label and a color: Sending and Wait share the app's
        // primary color, Ok is green, Loser is red and Stop is gray.
        switch (mass.getStatus()) {
            case "Sending":
                holder.status.setText("发送中");
                holder.status.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                break;
            case "Ok":
                holder.status.setText("发送成功");
                holder.status.setTextColor(ContextCompat.getColor(context, android.R.color.holo_green_light));
                break;
            case "Loser":
                holder.status.setText("发送失败");
                holder.status.setTextColor(ContextCompat.getColor(context, android.R.color.holo_red_light));
                break;
            case "Stop":
                holder.status.setText("停止发送");
                holder.status.setTextColor(ContextCompat.getColor(context, android.R.color.darker_gray));
                break;
            case "Wait":
                holder.status.setText("等待发送");
                holder.status.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                break;
        }
    }

    class MassViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView time;
        private TextView content;
        private TextView status;

        MassViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.time);
            content = itemView.findViewById(R.id.content);
            status = itemView.findViewById(R.id.status);
        }
    }
}
