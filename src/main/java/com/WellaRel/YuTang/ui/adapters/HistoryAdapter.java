/*
 * Lists past searches by name in a RecyclerView, one history_item row each. setSearches swaps in a
 * new list and redraws every row. The delete control in a row does not touch the list; it posts a
 * DeleteSearchEvent with a search name on the default EventBus. Whichever subscriber handles that
 * event must refresh the adapter through setSearches.
 */
package com.WellaRel.YuTang.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.Search;
import com.WellaRel.YuTang.events.DeleteSearchEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
  private Context context;
  /**
   * Starts empty, so getItemCount returns 0 until setSearches is called.
   */
  private List<Search> searches = new ArrayList<>();

  public HistoryAdapter(Context context) {
    this.context = context;
  }

  /**
   * Stores the caller's list by reference rather than copying it.
   */
  public void setSearches(List<Search> searches) {
    this.searches = searches;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return searches.size();
  }

  public Search getItem(int position) {
    return searches.get(position);
  }

  @NonNull
  @Override
  public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new HistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.history_item, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
    Search search = getItem(position);
    holder.content.setText(search.getName());
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  class HistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private ImageView icon;
    private TextView content;
    private View delete;

    HistoryViewHolder(@NonNull View itemView) {
      super(itemView);
      icon = itemView.findViewById(R.id.history_item_icon);
      content = itemView.findViewById(R.id.content);
      delete = itemView.findViewById(R.id.history_item_delete_layout);
      delete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      // Looks up the search at click time from the holder's position and sends only its name; the
      // adapter's own list stays unchanged until it is set again.
      Search search = getItem(getAdapterPosition() - 1);
      EventBus.getDefault().post(new DeleteSearchEvent(search.getName()));
    }
  }
}
