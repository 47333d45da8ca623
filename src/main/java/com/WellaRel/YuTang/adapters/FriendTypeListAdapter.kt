/*
 * Shows a list of type labels with a marker on the selected one. Tapping a row moves the marker
 * and redraws the whole list. Tapping the fourth row also opens BatchUserListActivity for a
 * result, passing along the host activity's "userId" and "ids" extras.
 */
package com.WellaRel.YuTang.adapters

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.WellaRel.YuTang.R
import com.WellaRel.YuTang.ui.activities.BatchUserListActivity

class FriendTypeListAdapter : ListAdapter<String, FriendTypeListAdapter.ViewHolder>(FriendTypeDiffCallback()) {

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val name: TextView = v.findViewById(R.id.name)
        val select: View = v.findViewById(R.id.select)
    }

    /**
     * Index of the row whose marker is visible; it starts at the first row.
     */
    var selectPosition = 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val messageType = getItem(position)
        holder.itemView.tag = messageType

        holder.name.text = messageType
        holder.select.visibility = if (position == selectPosition) View.VISIBLE else View.INVISIBLE

        holder.itemView.setOnClickListener {
            selectPosition = position
            // A full refresh is used because both the old and the new selected rows must rebind to
            // swap marker visibility.
            notifyDataSetChanged()

            if (position == 3) {
                val intent = Intent(holder.itemView.context, BatchUserListActivity::class.java)
                // The cast assumes the row was inflated inside an Activity; the result comes back
                // to that Activity under request code 1.
                intent.putExtra("userId", (holder.itemView.context as Activity).intent.getStringExtra("userId"))
                intent.putExtra("ids", (holder.itemView.context as Activity).intent.getStringExtra("ids"))

                (holder.itemView.context as Activity).startActivityForResult(intent, 1)

                return@setOnClickListener
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_friend_type, parent, false)
        return ViewHolder(view)
    }
}
