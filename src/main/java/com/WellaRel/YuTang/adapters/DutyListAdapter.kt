/*
 * Shows Duty items as plain rows. A tap opens DutyDetailActivity with the duty's ID as the id
 * extra. A long press records the duty in currentDuty, then asks the row's parent to show the
 * context menu for that row.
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

import com.WellaRel.YuTang.R
import com.WellaRel.YuTang.data.entity.Duty
import com.WellaRel.YuTang.ui.activities.DutyDetailActivity
import com.WellaRel.YuTang.ui.views.NoDoubleClickListener

class DutyListAdapter : ListAdapter<Duty, DutyListAdapter.ViewHolder>(DutyDiffCallback()) {
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val name: TextView = v.findViewById(R.id.name)!!
        val arrow: ImageView = v.findViewById(R.id.arrow)!!
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val duty = getItem(position)
        holder.itemView.tag = duty
        holder.name.text = duty.name
        holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                val intent = Intent(v.context, DutyDetailActivity::class.java)
                intent.putExtra("id", duty.ID)
                (v.context as Activity).startActivity(intent)
            }
        })
        holder.itemView.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(view: View?): Boolean {
                currentDuty = duty
                // currentDuty is set before the menu is requested, so it already names the pressed
                // duty when the menu appears; returning true marks the long press as consumed.
                view!!.parent.showContextMenuForChild(view)
                return true
            }
        })
    }

    /**
     * Public read, private write; it is null until a row has been long-pressed, and it keeps the
     * last duty even after the list changes.
     */
    var currentDuty: Duty? = null
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_duty2, parent, false)
        return ViewHolder(view)
    }
}
