/*
 * A bottom-sheet dialog that shows the numbers 1 to 100 in a scrolling list and closes when either
 * button is pressed. The list is built once in onCreate and given to the adapter before any view
 * exists. onCreateView then attaches that adapter to the RecyclerView. onStart runs after the
 * dialog is built; it finds the sheet's frame and hooks a callback that snaps any drag back to
 * collapsed. Neither button passes a choice back.
 */
package com.WellaRel.YuTang.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.WellaRel.YuTang.R
import com.WellaRel.YuTang.adapters.PickerListAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PickerFragment : BottomSheetDialogFragment() {
    /**
     * Filled once in onCreate and handed to the adapter as its whole list.
     */
    private val content= arrayListOf<String>()

    private lateinit var mBottomSheetBehavior: BottomSheetBehavior<View>
    /**
     * Attached only to mBottomSheetBehavior in onStart, so that field is always set before this
     * callback can fire.
     */
    private val mBottomSheetBehaviorCallback:BottomSheetBehavior.BottomSheetCallback=object :BottomSheetBehavior.BottomSheetCallback(){
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                // Dragging is not allowed: snap the sheet back to collapsed
                BottomSheetBehavior.STATE_DRAGGING ->
                {
                    mBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
        }
    }
    lateinit var adapter:PickerListAdapter
    private lateinit var contentList:RecyclerView
    private lateinit var cancel:Button
    private lateinit var sure:Button
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter=PickerListAdapter()
        // The range is inclusive, so the list holds the 100 strings "1" to "100".
        for (i in 1..100){
            content.add("$i")
        }
        adapter.submitList(content)
    }

    override fun onStart() {
        super.onStart()
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog; by onStart
        // the dialog and its window exist.
        val d = dialog as BottomSheetDialog
        // Keeps the soft keyboard hidden when the sheet opens.
        d.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // design_bottom_sheet is the Material library's sheet container; the drag callback is
        // hooked only when it is found.
        val bottomSheet =d.delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            mBottomSheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Built from the adapter made in onCreate, so the list is already filled when the view
        // appears.
        val view=inflater.inflate(R.layout.picker,null)
        contentList= view.findViewById(R.id.content)
        contentList.adapter=adapter
        cancel= view.findViewById(R.id.cancel)
        sure= view.findViewById(R.id.sure)
        cancel.setOnClickListener{
            dismiss()
        }
        sure.setOnClickListener {
            dismiss()
        }
        return view
    }
}
