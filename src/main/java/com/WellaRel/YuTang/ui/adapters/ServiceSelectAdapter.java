/*
 * Lists service friends by user name in a picker, either as plain single-choice rows or as check
 * rows whose state comes from checkedMap, keyed by user ID. getFilter supplies a filter that
 * matches the typed prefix against the start of the whole name or of any space-separated word,
 * ignoring case, and swaps the displayed list for the matches. mBackups keeps the constructor's
 * list, so clearing the filter brings back every friend. Callers set selections through
 * getCheckedMap; the adapter only reads them.
 */
package com.WellaRel.YuTang.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.Friend;
import com.WellaRel.YuTang.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ServiceSelectAdapter extends ArrayAdapter<Friend> {

    private Context mContext;
    private int mResId;
    private boolean isSingle;
    /**
     * mServices is what is shown and is replaced by each filter result; mBackups is only copied,
     * never reassigned.
     */
    private List<Friend> mServices;
    private List<Friend> mBackups;
    /**
     * A user ID with no entry counts as unchecked.
     */
    private HashMap<String, Boolean> checkedMap = new HashMap<>();
    private ArrayFilter mFilter;

    public ServiceSelectAdapter(Context context, boolean isSingle, List<Friend> services) {
        super(context, isSingle ? android.R.layout.simple_list_item_1 : R.layout.select_dialog_multi, services);
        this.mContext = context;
        this.isSingle = isSingle;
        // The same layout choice passed to super; getView looks up android.R.id.text1 in either
        // layout.
        this.mResId = this.isSingle ? android.R.layout.simple_list_item_1 : R.layout.select_dialog_multi;
        this.mServices = services;
        this.mBackups = services;
    }

    @Override
    public int getCount() {
        return mServices.size();
    }

    @Override
    public Friend getItem(int i) {
        return mServices.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public HashMap<String, Boolean> getCheckedMap() {
        return checkedMap;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mResId, null);
            viewHolder = new ViewHolder();
            viewHolder.content = convertView.findViewById(android.R.id.text1);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Friend friend = mServices.get(position);
        // In single mode text1 is treated as a plain TextView; otherwise it is cast to
        // CheckedTextView, which the multi layout must provide.
        if (isSingle) {
            ((TextView) viewHolder.content).setText(friend.getUserName());
        } else {
            CheckedTextView checkedTextView = (CheckedTextView) viewHolder.content;
            checkedTextView.setText(friend.getUserName());
            Logger.d("adapter", "checked:" + (checkedMap.containsKey(friend.getUserID()) && checkedMap.get(friend.getUserID())));
            // The containsKey check comes first because unboxing a null from get would throw for a
            // missing key.
            checkedTextView.setChecked(checkedMap.containsKey(friend.getUserID()) && checkedMap.get(friend.getUserID()));
        }

        return convertView;
    }

    private class ViewHolder {
        private View content;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        // Created on first request and reused afterwards, so repeated filtering shares one
        // instance.
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }

    private class ArrayFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            // For prefix "li" and name "Wang Lily": the lowercased full name does not start with
            // "li", but its word "lily" does, so the friend matches. The break keeps a friend from
            // being added twice when several of its words match.
            if (prefix != null && prefix.length() != 0) {
                final String prefixString = prefix.toString().toLowerCase();

                // Filter.performFiltering runs on a worker thread, so it works on a copy of the
                // backups rather than the shown list.
                final ArrayList<Friend> values = new ArrayList<>(mBackups);

                final int count = values.size();
                final ArrayList<Friend> newValues = new ArrayList<>();

                for (int i = 0; i < count; i++) {
                    final Friend value = values.get(i);
                    final String friendName = value.getUserName().toLowerCase();

                    if (friendName.startsWith(prefixString)) {
                        newValues.add(value);
                    } else {
                        // otherwise match the start of any space-separated word of the name
                        final String[] words = friendName.split(" ");
                        for (String word : words) {
                            if (word.startsWith(prefixString)) {
                                newValues.add(value);
                                break;
                            }
                        }
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            } else {
                // A null or empty prefix restores the full backup list.
                final ArrayList<Friend> values = new ArrayList<>(mBackups);
                results.values = values;
                results.count = values.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            mServices = (List<Friend>) results.values;

            // With no matches, notifyDataSetInvalidated marks the data as invalid rather than
            // merely changed.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
