/*
 * Binds Department items into RecyclerView rows, and the mode passed in decides what a row does.
 * In NORMAL mode a tap opens DepartmentUserListActivity for the row's department through
 * startActivityForResult with request code 2. A long press stores the department in
 * currentDepartment, then opens the parent's context menu. In any other mode the list is a
 * single-choice picker. The shared Memory.selectDepartments holds the chosen department, and a tap
 * on the select icon replaces it, rebinds every row and posts a DepartmentSelectEvent. Rows with
 * children in Memory.departmentsGroupByPid also open the child list.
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
import com.WellaRel.YuTang.data.ConstantsAPI
import com.WellaRel.YuTang.data.entity.Department
import com.WellaRel.YuTang.events.DepartmentSelectEvent
import com.WellaRel.YuTang.ui.activities.DepartmentUserListActivity
import com.WellaRel.YuTang.ui.views.NoDoubleClickListener

import org.greenrobot.eventbus.EventBus

/**
 * mode is fixed for the adapter's life and picks one of the two binding paths in onBindViewHolder;
 * DepartmentDiffCallback is what ListAdapter uses to diff submitted lists.
 */
class DepartmentListAdapter(val mode: ConstantsAPI.Mode) :
    ListAdapter<Department, DepartmentListAdapter.ViewHolder>(DepartmentDiffCallback()) {
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val name: TextView = v.findViewById(R.id.name)!!
        val select: ImageView = v.findViewById(R.id.select)!!
        val arrow: ImageView = v.findViewById(R.id.arrow)!!
    }

    /**
     * Department last long-pressed in NORMAL mode; it is null until the first long press, and only
     * this adapter can set it.
     */
    var currentDepartment: Department? = null
        private set

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val department = getItem(position)
        holder.itemView.tag = department
        holder.name.text = department.name
        if (mode == ConstantsAPI.Mode.NORMAL) {
            holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    val intent = Intent(v.context, DepartmentUserListActivity::class.java)
                    intent.putExtra("id", department.ID)
                    (v.context as Activity).startActivityForResult(intent, 2)
                }
            })
            holder.itemView.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(view: View?): Boolean {
                    currentDepartment = department
                    view!!.parent.showContextMenuForChild(view)
                    return true
                }
            })
        } else {
            // Children are looked up with this department's ID as the parent id; a null or empty
            // group hides the arrow and leaves the row with no drill-down.
            val children = Memory.departmentsGroupByPid[department.ID]
            if (children.isNullOrEmpty()) {
                holder.itemView.isClickable = false
                holder.arrow.visibility = View.GONE
            } else {
                holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View) {
                        val intent = Intent(v.context, DepartmentUserListActivity::class.java)
                        intent.putExtra("id", department.ID)
                        intent.putExtra("mode", mode)
                        // The hosting activity's departmentId extra is passed on, so each nested
                        // level of the list carries the same value forward.
                        intent.putExtra(
                            "departmentId",
                            (holder.itemView.context as Activity).intent.getStringExtra("departmentId")
                        )
                        (v.context as Activity).startActivityForResult(intent, 2)
                    }
                })
                holder.arrow.visibility = View.VISIBLE
            }
            holder.select.visibility = View.VISIBLE
            if (Memory.selectDepartments.contains(department)) {
                holder.select.setImageResource(R.drawable.ic_select)
            } else {
                holder.select.setImageResource(R.drawable.ic_unselect)
            }
            holder.select.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Clearing before adding keeps at most one selected department;
                    // notifyDataSetChanged rebinds all rows so the previous choice's icon switches
                    // back to unselected.
                    Memory.selectDepartments.clear()
                    Memory.selectDepartments.add(department)
                    notifyDataSetChanged()
                    EventBus.getDefault().post(DepartmentSelectEvent())
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_department, parent, false)
        return ViewHolder(view)
    }
}
