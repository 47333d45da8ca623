/*
 * Holds the chosen service friends and shows each one by user name in a tag-style row. addService,
 * removeService and clear edit the list and redraw every row. getServices hands out the live list,
 * so changes made through it only show after the next notify call.
 */
package com.WellaRel.YuTang.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.Friend;

import java.util.ArrayList;
import java.util.List;

public class SelectServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The order of this list is the display order; addService appends to the end.
     */
    private List<Friend> mServices = new ArrayList<>();
    private Context mContext;

    public SelectServiceAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void addService(Friend service) {
        mServices.add(service);
        notifyDataSetChanged();
    }

    /**
     * Removes the first element equal to the given friend according to equals; nothing changes
     * when there is no such element.
     */
    public void removeService(Friend service) {
        mServices.remove(service);
        notifyDataSetChanged();
    }

    public void clear() {
        mServices.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TagHolder(LayoutInflater.from(mContext).inflate(R.layout.service_select_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Rows are always created as TagHolder, so the cast in the next line holds.
        Friend service = getItem(position);
        ((TagHolder) holder).tag.setText(service.getUserName());
    }

    @Override
    public int getItemCount() {
        return mServices.size();
    }

    public Friend getItem(int i) {
        return mServices.get(i);
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    public List<Friend> getServices() {
        return mServices;
    }

    class TagHolder extends RecyclerView.ViewHolder {

        private TextView tag;

        TagHolder(View itemView) {
            super(itemView);

            tag = itemView.findViewById(R.id.tag);
        }
    }
}
