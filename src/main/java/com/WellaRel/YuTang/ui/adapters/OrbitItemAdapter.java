/*
 * Renders the messages of one orbit group as a timeline of rows, each with a start or end marker,
 * a title, a time and an optional sub line. OrbitAdapter creates one instance per bound card and
 * passes that orbit's message list. The list is read directly, and nothing here replaces it
 * afterwards.
 */
package com.WellaRel.YuTang.ui.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.Message;
import com.WellaRel.YuTang.domain.StringContent;
import com.WellaRel.YuTang.utils.TimeUtils;

import java.util.List;

public class OrbitItemAdapter extends RecyclerView.Adapter<OrbitItemAdapter.OrbitItemViewHolder> {

    /**
     * Held as given; getItemCount and getItem read it on every layout pass.
     */
    private List<Message> messages;

    public OrbitItemAdapter(List<Message> messages) {
        this.messages = messages;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public Message getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public OrbitItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrbitItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.orbit_item_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OrbitItemViewHolder holder, int position) {
        Message message = getItem(position);
        // Reading news and entering a session count as start events and get the start marker;
        // every other message type gets the end marker.
        if (message.getMsgType().equals("ReadNews") || message.getMsgType().equals("EnterSession")) {
            holder.stateIcon.setImageResource(R.drawable.orbit_start);
        } else {
            holder.stateIcon.setImageResource(R.drawable.orbit_end);
        }
        holder.stateTitle.setText(message.getTitle());
        holder.stateTime.setText(TimeUtils.unitTime(message.getTime(), message.getTime()));
        // The content is expected to be a StringContent, and its text decides whether the sub line
        // is shown.
        if (!TextUtils.isEmpty(((StringContent) message.getContent()).getContent())) {
            holder.stateSub.setVisibility(View.VISIBLE);
            holder.stateSub.setText(((StringContent) message.getContent()).getContent());
        } else {
            // GONE rather than INVISIBLE collapses the row height. Setting visibility in both
            // branches keeps a recycled row from inheriting the previous message's state.
            holder.stateSub.setVisibility(View.GONE);
        }
    }

    class OrbitItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView stateIcon;
        private TextView stateTitle;
        private TextView stateTime;
        private TextView stateSub;

        OrbitItemViewHolder(@NonNull View itemView) {
            super(itemView);
            stateIcon = itemView.findViewById(R.id.state_icon);
            stateTitle = itemView.findViewById(R.id.state_title);
            stateTime = itemView.findViewById(R.id.state_time);
            stateSub = itemView.findViewById(R.id.state_sub);
        }
    }
}
