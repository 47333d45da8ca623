/*
 * Shows Duty items as a single-choice list whose selection lives in the shared Memory.selectDuties
 * collection rather than in the adapter. Each bind sets the select icon from whether that
 * collection contains the duty. Tapping the icon empties the collection, adds the duty and rebinds
 * every row.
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

class DutiesAdapter : ListAdapter<Duty, DutiesAdapter.ViewHolder>(DutyDiffCallback()) {
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val name: TextView = v.findViewById(R.id.name)!!
        val select: ImageView = v.findViewById(R.id.select)!!
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val duty = getItem(position)
        holder.itemView.tag = duty
        holder.name.text = duty.name
        if (Memory.selectDuties.contains(duty)) {
            holder.select.setImageResource(R.drawable.ic_select)
        } else {
            holder.select.setImageResource(R.drawable.ic_unselect)
        }
        holder.select.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // With clear then add, taps on two different rows leave only the second duty
                // selected; notifyDataSetChanged is needed so the old row's icon is refreshed as
                // well.
                Memory.selectDuties.clear()
                Memory.selectDuties.add(duty)
                notifyDataSetChanged()
            }

        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_duty, parent, false)
        return ViewHolder(view)
    }
}
