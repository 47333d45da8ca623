/*
 * Shows a bottom sheet for picking one or more Friend services from a searchable list, and reports
 * the choice by posting a SelectServiceEvent on the default EventBus. setData must run before the
 * view is created, because the list adapter is built from its services and mode. In multi mode,
 * the search list's adapter keeps a checkedMap keyed by userID, while the horizontal strip adapter
 * keeps the chosen Friends. Every click updates both, so they stay in step. The adapters outlive
 * the view, so choices carry over when the same instance is shown again, until clear resets them.
 */
package com.WellaRel.YuTang.ui.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ListView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.WellaRel.YuTang.R
import com.WellaRel.YuTang.domain.Friend
import com.WellaRel.YuTang.events.SelectServiceEvent
import com.WellaRel.YuTang.ui.adapters.SelectServiceAdapter
import com.WellaRel.YuTang.ui.adapters.ServiceSelectAdapter
import com.WellaRel.YuTang.ui.views.ItemClickSupport
import com.WellaRel.YuTang.ui.views.MarginDecoration
import com.WellaRel.YuTang.utils.DensityUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

class ServiceSelectFragment : BottomSheetDialogFragment() {

    /**
     * Set in onStart only when the sheet frame is found. The state callback writes to it, and that
     * callback is registered only after this is assigned.
     */
    private lateinit var mBottomSheetBehavior: BottomSheetBehavior<View>

    private lateinit var selectServiceList: androidx.recyclerview.widget.RecyclerView
    private lateinit var searchList: ListView
    private lateinit var searchView: androidx.appcompat.widget.SearchView

    private lateinit var cancel: Button
    private lateinit var sure: Button

    /**
     * Both adapters are created once and reused when the view is rebuilt, so selections remain
     * when the sheet is shown again.
     */
    private var selectServiceAdapter: SelectServiceAdapter ?= null
    private var adapter: ServiceSelectAdapter ?= null

    private lateinit var services: List<Friend>

    /**
     * True means a tap on a result picks it and closes the sheet at once. False lets several be
     * checked and then confirmed with sure.
     */
    private var isSingle: Boolean = true


    /**
     * Must be called before the view is created, because services is lateinit and is read when the
     * list adapter is first built.
     */
    fun setData(services: List<Friend>, single: Boolean) {
        this.services = services
        this.isSingle = single
    }


    override fun onStart() {
        super.onStart()
        val dialog = dialog as BottomSheetDialog
        val window = dialog.window
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        val bottomSheet = dialog.delegate.findViewById<FrameLayout>(
            R.id.design_bottom_sheet)

        if (bottomSheet != null) {
            val params = bottomSheet!!.getLayoutParams() as CoordinatorLayout.LayoutParams
            // The sheet height is 70% of the screen, e.g. a screen 1920 px tall gives 1344 px.
            params.height = (resources.displayMetrics.heightPixels * 0.7).toInt()
            mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            mBottomSheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback)

        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = inflater.inflate(R.layout.bottom_sheet, null)

        searchView = contentView.findViewById(R.id.search_view)
        selectServiceList = contentView.findViewById(R.id.select_services)

        cancel = contentView.findViewById(R.id.cancel)
        sure = contentView.findViewById(R.id.sure)

        cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismiss()
            }


        })
        // Single mode has no confirm step, so cancel is hidden and sure only closes the sheet.
        // INVISIBLE still keeps the button's space in the layout.
        if (isSingle) {
            cancel.visibility = View.INVISIBLE
            sure.setText("取消")
        }

        sure.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Only multi mode posts here, sending the strip's current list, which may be
                // empty.
                if (!isSingle) {
                    val event = SelectServiceEvent(selectServiceAdapter!!.services)
                    EventBus.getDefault().post(event)
                }
                dismiss()
            }


        })

        val context = context

        selectServiceList.setLayoutManager(
            LinearLayoutManager(context, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false))

        val margin = DensityUtils.dp2px(context, 4f)
        selectServiceList.addItemDecoration(MarginDecoration(margin))
        selectServiceList.setHasFixedSize(true)


        if (selectServiceAdapter == null) {
            selectServiceAdapter = SelectServiceAdapter(context)
        }
        selectServiceList.setAdapter(selectServiceAdapter)

        // Tapping a chip in the strip removes it and unchecks the same userID in the search list,
        // so both views agree.
        ItemClickSupport.addTo(selectServiceList).setOnItemClickListener(object : ItemClickSupport.OnItemClickListener {
            override fun onItemClicked(recyclerView: androidx.recyclerview.widget.RecyclerView?, position: Int, v: View?) {

                val remove = selectServiceAdapter!!.getItem(position)
                selectServiceAdapter!!.removeService(remove)
                val userID = remove.userID

                adapter!!.checkedMap.put(userID, false)
                adapter!!.notifyDataSetChanged()
            }
        })

        searchList = contentView.findViewById(R.id.search_list)

        if (adapter == null) {
            adapter = ServiceSelectAdapter(context, isSingle, services)
        }

        searchList.setAdapter(adapter)
        searchList.setTextFilterEnabled(true)
        searchList.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, v: View, position: Int, id: Long) {
                val friend = adapter!!.getItem(position)

                if (isSingle) {
                    val services = ArrayList<Friend>()
                    services.add(friend)

                    val event = SelectServiceEvent(services)
                    EventBus.getDefault().post(event)
                    dismiss()
                } else {
                    val userID = friend.userID

                    val checked = adapter!!.checkedMap[userID]
                    // A userID with no entry counts as unchecked, so the first tap on a friend
                    // checks it and adds it to the strip.
                    var reverse = !(checked ?: false)
                    adapter!!.checkedMap.put(userID, reverse)
                    adapter!!.notifyDataSetChanged()
                    if (reverse) {
                        selectServiceAdapter!!.addService(friend)
                    } else {
                        selectServiceAdapter!!.removeService(friend)
                    }
                }
            }
        })
        searchView.setOnQueryTextListener(object : androidx.appcompat.widget.SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Filtering goes through the ListView's text filter, which relies on the adapter's
                // Filter. An empty query clears the filter so the full list shows again. Returning
                // false leaves the SearchView's default handling in place.
                if (!TextUtils.isEmpty(newText)) {
                    searchList.setFilterText(newText)
                } else {
                    searchList.clearTextFilter()
                }
                return false
            }
        })
        return contentView
    }

    /**
     * Resets every check and empties the strip. Each adapter is tested for null because this may
     * run before the view has ever been created.
     */
    fun clear() {
        if (adapter != null && adapter!!.checkedMap != null) {
            adapter!!.checkedMap.clear()
        }
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }

        if (selectServiceAdapter != null) {
            selectServiceAdapter!!.clear()
        }
    }

    // Keeps the sheet collapsed when the user starts dragging it
    private val mBottomSheetBehaviorCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                mBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        // Slide progress is ignored; only state changes are acted on.
        override fun onSlide(bottomSheet: View, slideOffset: Float) {

        }
    }
}
