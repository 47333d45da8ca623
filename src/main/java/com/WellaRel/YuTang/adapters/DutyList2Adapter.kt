/*
 * Lists Duty items as rows that lead into BatchFriendListActivity when users are recorded for that
 * duty. Each bind looks up Memory.usersGroupByDuty by the duty's ID. A hit shows the arrow and
 * sets a tap handler, while a miss hides the arrow and marks the row not clickable.
 */
package com.WellaRel.YuTang.adapters

import android.app.Activity
import android.content.Intent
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
import com.WellaRel.YuTang.ui.activities.BatchFriendListActivity
import com.WellaRel.YuTang.ui.views.NoDoubleClickListener

class DutyList2Adapter : ListAdapter<Duty, DutyList2Adapter.ViewHolder>(DutyDiffCallback()) {
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val name: TextView = v.findViewById(R.id.name)!!
        val arrow: ImageView = v.findViewById(R.id.arrow)!!
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.itemView.tag = item
        holder.name.text = item.name
        // Only a null lookup counts as no users; an empty group still shows the arrow and opens
        // the next screen.
        val users = Memory.usersGroupByDuty[item.ID]
        if (users != null) {
            holder.arrow.visibility = View.VISIBLE
            holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    val intent = Intent(v.context, BatchFriendListActivity::class.java)
                    // toId is copied from the hosting activity's own id extra and id carries the
                    // duty's ID, so the started screen gets both; its result comes back with
                    // request code 6.
                    intent.putExtra("toId", (v.context as Activity).intent.getStringExtra("id"))
                    intent.putExtra("id", item.ID)
                    (v.context as Activity).startActivityForResult(intent, 6)
                }
            })
        } else {
            holder.arrow.visibility = View.GONE
            holder.itemView.isClickable = false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DutyList2Adapter.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_duty2, parent, false)
        return ViewHolder(view)
    }
}
