/*
 * Shows a list of orbit groups, each a card with a type icon, the type label and a nested list of
 * that group's messages rendered by OrbitItemAdapter. The orbit type string does double duty: it
 * selects the icon in onBindViewHolder and is shown as the card's heading. setOrbits replaces the
 * whole list and rebinds every card.
 */
package com.WellaRel.YuTang.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.Orbit;

import java.util.ArrayList;
import java.util.List;

public class OrbitAdapter extends RecyclerView.Adapter<OrbitAdapter.OrbitViewHolder> {

    private Context context;
    private List<Orbit> orbits = new ArrayList<>();

    public OrbitAdapter(Context context) {
        this.context = context;
    }

    public void setOrbits(List<Orbit> orbits) {
        this.orbits = orbits;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return orbits.size();
    }

    public Orbit getItem(int position) {
        return orbits.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they are not tied to a particular orbit.
        return position;
    }

    @NonNull
    @Override
    public OrbitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context, while the nested layout manager uses the context
        // given to the constructor.
        return new OrbitViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.orbit_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OrbitViewHolder holder, int position) {
        Orbit orbit = getItem(position);
        // Only the session and read operation types have icons, and the match is on the exact
        // label text that is also displayed below.
        switch (orbit.getOrbitType()) {
            case "会话操作":
                holder.orbitIcon.setImageResource(R.drawable.session_icon);
                break;
            case "阅读操作":
                holder.orbitIcon.setImageResource(R.drawable.read_icon);
                break;
        }
        holder.orbitType.setText(orbit.getOrbitType());
        // Nested list is laid out in full inside the outer list, so it must not scroll itself
        holder.orbitList.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A fresh layout manager and adapter are made on every bind, so a recycled card never
        // keeps the previous orbit's messages.
        holder.orbitList.setAdapter(new OrbitItemAdapter(orbit.getMessages()));
    }

    class OrbitViewHolder extends RecyclerView.ViewHolder {
        private ImageView orbitIcon;
        private TextView orbitType;
        private RecyclerView orbitList;

        OrbitViewHolder(@NonNull View itemView) {
            super(itemView);
            orbitIcon = itemView.findViewById(R.id.orbit_icon);
            orbitType = itemView.findViewById(R.id.orbit_type);
            orbitList = itemView.findViewById(R.id.orbit_list);
        }
    }

}
