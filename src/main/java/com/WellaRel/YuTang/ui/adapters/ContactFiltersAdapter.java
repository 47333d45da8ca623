/*
 * Shows contact filters in a RecyclerView, where each entry is either a DefaultFilter or a
 * CustomFilter kept in one untyped list. addFilters swaps in a new list and redraws everything.
 * onBindViewHolder checks each item's class to decide which getters fill the title and subtitle
 * and how the icon is chosen: by trimmed name for default filters, by the share flag for custom
 * ones.
 */
package com.WellaRel.YuTang.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.CustomFilter;
import com.WellaRel.YuTang.domain.DefaultFilter;

import java.util.ArrayList;
import java.util.List;

public class ContactFiltersAdapter extends RecyclerView.Adapter<ContactFiltersAdapter.ContactFilterViewHolder> {
    private Context context;
    /**
     * Left untyped so it can hold both filter kinds; when bound, any element that is not a
     * DefaultFilter is cast to CustomFilter, so no third kind can be stored here.
     */
    private List filters = new ArrayList<>();

    public ContactFiltersAdapter(Context context) {
        this.context = context;
    }

    public void addFilters(List filters) {
        // The caller's list is kept by reference, so later changes the caller makes to it show up
        // at the next redraw.
        this.filters = filters;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    public Object getItem(int position) {
        return filters.get(position);
    }

    @Override
    public ContactFiltersAdapter.ContactFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactFiltersAdapter.ContactFilterViewHolder(LayoutInflater.from(context).inflate(R.layout.main_contacts_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactFilterViewHolder holder, int position) {
        if (filters.get(position) instanceof DefaultFilter) {
            DefaultFilter filter = (DefaultFilter) filters.get(position);
            holder.title.setText(filter.getName().trim());
            holder.sub.setText(filter.getIntro().trim());
            // The icon is chosen by an exact match of the trimmed name against four fixed names; a
            // name that matches none of them sets no icon here, so the view keeps whatever image
            // its layout or previous binding left.
            switch (filter.getName().trim()) {
                case "今日我的访客":
                    holder.icon.setImageResource(R.drawable.today_icon);
                    break;
                case "未沟通访客":
                    holder.icon.setImageResource(R.drawable.uncommunication_icon);
                    break;
                case "可邀请访客":
                    holder.icon.setImageResource(R.drawable.invite_icon);
                    break;
                case "需要现在邀请的访客":
                    holder.icon.setImageResource(R.drawable.follow_up_icon);
                    break;
            }
        } else {
            // Every non-default item takes this path; both texts are trimmed, so getTitle and
            // getRemark must not return null.
            CustomFilter filter = (CustomFilter) filters.get(position);
            holder.title.setText(filter.getTitle().trim());
            holder.sub.setText(filter.getRemark().trim());
            // Shared custom filters get share_icon, and all others get collection_icon.
            if (filter.isShare()) {
                holder.icon.setImageResource(R.drawable.share_icon);
            } else {
                holder.icon.setImageResource(R.drawable.collection_icon);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Looks up the four views of main_contacts_item once, at inflation, so binding never searches
     * the layout again.
     */
    class ContactFilterViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView title;
        private TextView sub;
        private TextView num;

        ContactFilterViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.leave_icon);
            title = (TextView) itemView.findViewById(R.id.leave_title);
            sub = (TextView) itemView.findViewById(R.id.leave_sub);
            num = (TextView) itemView.findViewById(R.id.leave_num);
        }
    }
}
