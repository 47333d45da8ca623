/*
 * Shows Duty items as a single-choice list whose selection lives in the shared Memory.selectDuties
 * collection. Each bind checks that collection to pick the ticked or unticked icon. Tapping an
 * icon replaces the collection's contents with that one duty.
 */
package com.WellaRel.YuTang.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.WellaRel.YuTang.Memory
import com.WellaRel.YuTang.R
import com.WellaRel.YuTang.data.entity.Duty

class DutySelectListAdapter : ListAdapter<Duty, DutySelectListAdapter.ViewHolder>(DutyDiffCallback()) {
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val name: TextView = v.findViewById(R.id.name)
        val arrow: ImageView = v.findViewById(R.id.arrow)
        val select: ImageView = v.findViewById(R.id.select)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_duty2, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val duty = getItem(position)
        holder.itemView.tag = duty

        holder.name.text = duty.name
        // The row layout has both an arrow and a select icon, and this list always hides the arrow
        // and shows the selector.
        holder.arrow.visibility = View.GONE
        holder.select.visibility = View.VISIBLE
        if (Memory.selectDuties.contains(duty)) {
            holder.select.setImageResource(R.drawable.ic_select)
        } else {
            holder.select.setImageResource(R.drawable.ic_unselect)
        }
        holder.select.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Clearing before adding keeps at most one duty selected. notifyDataSetChanged is
                // needed because the previously ticked row must also be redrawn, and the submitted
                // list itself has not changed.
                Memory.selectDuties.clear()
                Memory.selectDuties.add(duty)
                notifyDataSetChanged()
            }
        })
    }
}
