/*
 * Shows a list of UserAuth options as rows with a name, a remark and a switch, and links some rows
 * to each other. onBindViewHolder fills each row and gives certain rows a top gap. It also
 * installs a switch listener that writes the new state into the UserAuth item itself. For funcID
 * KF0001 items, flipping some switches also changes rows at fixed offsets, so those options must
 * stay in a fixed adjacent order in the list.
 */
package com.WellaRel.YuTang.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.WellaRel.YuTang.R
import com.WellaRel.YuTang.data.entity.UserAuth
import com.WellaRel.YuTang.utils.DensityUtils

/**
 * Items come in through the ListAdapter and are compared by AuthDiffCallback, so only rows whose
 * items differ are rebound.
 */
class AuthListAdapter :
    ListAdapter<UserAuth, AuthListAdapter.ViewHolder>(AuthDiffCallback()) {

    /**
     * Each holder looks up its three child views once. The non-null assertions make holder
     * creation fail at once if list_item_auth lacks any of these ids.
     */
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val name = v.findViewById<TextView>(R.id.name)!!
        val remark = v.findViewById<TextView>(R.id.remark)!!
        val check = v.findViewById<SwitchCompat>(R.id.check)!!
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_auth, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)

        (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // These four KF0001 options get a 10dp top margin. Every other row is reset to zero
            // because holders are reused and would otherwise keep the margin of a row they showed
            // before.
            if (item.funcID == "KF0001" && (item.funcOptionID == "0001" || item.funcOptionID == "0008" || item.funcOptionID == "0002" || item.funcOptionID == "0006")) {
                setMargins(0, DensityUtils.dp2px(holder.itemView.context, 10f), 0, 0)
            }else {
                setMargins(0, 0, 0, 0)
            }
        }

        holder.itemView.apply {
            tag = item
        }

        holder.name.text = item.name
        holder.remark.text = item.remark

        holder.check.apply {
            // A null optionParam is shown as off.
            isChecked = item.optionParam == true

            // Each bind replaces the listener. The listener skips the change when the parent is
            // not a RecyclerView, or when it is scrolling while computing layout, since
            // notifyItemChanged must not be called at that point.
            setOnCheckedChangeListener { buttonView, isChecked ->
                if ((holder.itemView.parent as? RecyclerView)?.scrollState != RecyclerView.SCROLL_STATE_IDLE &&
                    (holder.itemView.parent as? RecyclerView)?.isComputingLayout != false) {

                    return@setOnCheckedChangeListener
                }

                // Uses the holder's current adapter position rather than the one it was bound
                // with, and stops if the row is no longer in the adapter.
                val position = holder.adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnCheckedChangeListener

                item.optionParam = isChecked
                // The state is stored on the item, so it survives rebinding. Turning off 0002 also
                // clears the next two rows: 0002 at position 3 clears positions 4 and 5. Turning
                // off 0006 clears the next row.
                if (isChecked.not()) {
                    if (item.funcID == "KF0001" && item.funcOptionID == "0002") {
                        getItem(position + 1).optionParam = false
                        notifyItemChanged(position + 1)

                        getItem(position + 2).optionParam = false
                        notifyItemChanged(position + 2)
                    }else if (item.funcID == "KF0001" && item.funcOptionID == "0006") {
                        getItem(position + 1).optionParam = false
                        notifyItemChanged(position + 1)
                    }
                }else {
                    // Turning on 0013 or 0016 switches on the row just above it. Turning on 0012
                    // switches on the row two above it.
                    if (item.funcID == "KF0001" && item.funcOptionID == "0013") {
                        getItem(position - 1).optionParam = true
                        notifyItemChanged(position - 1)
                    }else if (item.funcID == "KF0001" && item.funcOptionID == "0012") {
                        getItem(position - 2).optionParam = true
                        notifyItemChanged(position - 2)
                    }else if (item.funcID == "KF0001" && item.funcOptionID == "0016") {
                        getItem(position - 1).optionParam = true
                        notifyItemChanged(position - 1)
                    }
                }
            }
        }
    }
}
