/*
 * Shows a list of plain strings, one TextView per row, with changes computed by
 * PickerDiffCallback.
 */
package com.WellaRel.YuTang.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.WellaRel.YuTang.R

class PickerListAdapter : ListAdapter<String, PickerListAdapter.ViewHolder>(PickerDiffCallback()) {
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val name: TextView = v.findViewById(R.id.name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_picker, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val pickerStr = getItem(position)
        // The row's view carries its string as tag, so code that holds only the view can read the
        // value.
        holder.itemView.tag = pickerStr


        holder.name.text = pickerStr
    }


}
