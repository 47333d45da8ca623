/*
 * Hosts four tabbed pages of agents, each a ServiceFragment built with a "status" argument (Login,
 * OnLine, Out, Busy), and lets the user force selected agents offline. Batch selection is driven
 * from three places that all route through setMode: the options menu toggles it, a page change
 * clears it, and a successful kick clears it. The bottom bar's check-all box is kept in step both
 * by its own clicks and by NotifyAllEvent. Tab labels gain live counts from AcceptFriendsEvent,
 * and status polling runs only between onResume and onStop while logged in.
 */
package com.WellaRel.YuTang.ui.activities

import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.WellaRel.YuTang.App
import com.WellaRel.YuTang.AppState
import com.WellaRel.YuTang.Memory
import com.WellaRel.YuTang.R
import com.WellaRel.YuTang.events.AcceptFriendsEvent
import com.WellaRel.YuTang.events.NotifyAllEvent
import com.WellaRel.YuTang.net.manager.CommonManager
import com.WellaRel.YuTang.net.thread.Callback
import com.WellaRel.YuTang.ui.adapters.FragmentsAdapterV2
import com.WellaRel.YuTang.ui.fragments.ServiceFragment
import com.WellaRel.YuTang.ui.views.Alert
import com.google.android.material.tabs.TabLayout
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ServicesActivity : BaseActivity() {
    private var toolbar: Toolbar? = null
    private var viewpager: ViewPager? = null
    /**
     * Index order matches tab order, so a tab position doubles as an index into this list.
     */
    private var pages: MutableList<ServiceFragment>? = null
    var tabs: TabLayout? = null
    /**
     * Null until onCreateOptionsMenu runs; setMode's safe calls skip the title update before then.
     */
    private var batchMenu: MenuItem? = null
    private var bottom: View? = null
    var checkAll: AppCompatCheckedTextView? = null
    private var logoff: QMUIRoundButton? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.service)
        toolbar = findViewById(R.id.toolbar)
        viewpager = findViewById(R.id.viewpager)
        tabs = findViewById(R.id.tabs)
        bottom = findViewById(R.id.bottom)
        checkAll = findViewById(R.id.check_all)
        logoff = findViewById(R.id.logoff)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val page1 = ServiceFragment()
        val bd1 = Bundle()
        bd1.putString("status", "Login")
        page1.arguments = bd1
        val page2 = ServiceFragment()
        val bd2 = Bundle()
        bd2.putString("status", "OnLine")
        page2.arguments = bd2
        val page3 = ServiceFragment()
        val bd3 = Bundle()
        bd3.putString("status", "Out")
        page3.arguments = bd3
        val page4 = ServiceFragment()
        val bd4 = Bundle()
        bd4.putString("status", "Busy")
        page4.arguments = bd4
        pages = ArrayList()
        pages?.add(page1)
        pages?.add(page2)
        pages?.add(page3)
        pages?.add(page4)
        viewpager?.adapter = FragmentsAdapterV2(supportFragmentManager, pages)
        tabs?.setupWithViewPager(viewpager)
        // Gives each tab its base label; onEvent later rewrites the same labels with a count
        // appended.
        var i = 0
        val size = tabs!!.tabCount
        while (i < size) {
            val tab = tabs?.getTabAt(i)
            when (i) {
                0 -> tab?.text = "登陆坐席"
                1 -> tab?.text = "在线坐席"
                2 -> tab?.text = "离开坐席"
                3 -> tab?.text = "忙碌坐席"
            }
            i++
        }
        viewpager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Every page is reset to mode 0, so batch mode never carries over to another tab.
            override fun onPageSelected(position: Int) {
                var i = 0
                val size = tabs!!.tabCount
                while (i < size) {
                    setMode(i, 0)
                    i++
                }
                checkAll?.isChecked = false
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // The box is toggled first, so batch receives the new checked state, and only the visible
        // page's fragment is told.
        checkAll?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                checkAll?.toggle()
                val f = pages?.get(tabs!!.selectedTabPosition)
                f?.batch(checkAll!!.isChecked)
            }
        })
        logoff?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // This guard also keeps reduce below from running on an empty list, which would
                // throw.
                if (Memory.selectServices.size == 0) {
                    Alert.showToast(this@ServicesActivity, "请先选择要强制下线的客服")
                    return
                }
                alert.showDialog(
                    "提示", "确认将已选中客服强制下线？", "确认", DialogInterface.OnClickListener { dialog, which ->
                        val commonManager =
                            getManager<CommonManager>(CommonManager::class.java)
                        val serviceIds = Memory.selectServices.map { it.userID }
                        // Joins the IDs with commas, e.g. IDs a, b, c become "a,b,c".
                        val ids = serviceIds.reduce { acc, s -> "$acc,$s" }
                        commonManager.kickUsers(ids,
                            object : Callback<Any?>() {
                                override fun onSucceed(result: Any?) {
                                    // Only the current page leaves batch mode after the kick.
                                    setMode(tabs!!.selectedTabPosition, 0)
                                    checkAll?.isChecked = false
                                    Alert.showToast(this@ServicesActivity, "强制下线成功")
                                }

                                override fun onError(error: Any?) {}
                            })
                    }, "取消", false
                )
            }
        })
    }

    /**
     * Mode 0 leaves batch mode by restoring the menu title, hiding the bottom bar and clearing
     * check-all; mode 1 enters it by showing the bar. Any other value changes no views and is only
     * passed to the fragment.
     */
    fun setMode(position: Int, mode: Int) {
        val fragment = pages?.get(position)
        when (mode) {
            0 -> {
                batchMenu?.title = "批量"
                bottom?.visibility = View.GONE
                checkAll?.isChecked = false
            }
            1 -> {
                batchMenu?.title = "取消批量"
                bottom?.visibility = View.VISIBLE
            }
        }
        fragment?.setMode(mode)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_service, menu)
        batchMenu = menu.findItem(R.id.action_mass)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.action_mass) {
            val title = item.title
            // The title is the only batch-state flag, so these strings must match exactly the ones
            // setMode writes.
            if (title == "批量") {
                setMode(tabs!!.selectedTabPosition, 1)
            } else if (title == "取消批量") {
                setMode(tabs!!.selectedTabPosition, 0)
                // This repeats what setMode(…, 0) already does.
                checkAll?.isChecked = false
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AcceptFriendsEvent) {
        var i = 0
        val size = tabs!!.tabCount
        while (i < size) {
            val tab = tabs?.getTabAt(i)
            when (i) {
                0 -> tab?.text = "登陆坐席 " + event.friends.size
                1 -> tab?.text =
                    "在线坐席 " + event.friends.count { it.userOnlineStatus.contains("OnLine") }
                2 -> tab?.text =
                    "离开坐席 " + event.friends.count { it.userOnlineStatus.contains("Out") }
                3 -> tab?.text =
                    "忙碌坐席 " + event.friends.count { it.userOnlineStatus.contains("Busy") }
            }
            i++
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: NotifyAllEvent) {
        checkAll?.isChecked = event.isAll
    }

    /**
     * Pairs with onStop, so status work runs only while the screen is visible and the user is
     * logged in.
     */
    override fun onResume() {
        super.onResume()
        if (AppState.isLogin()) {
            App.getInstance().doUserAllStatusWork()
        }
    }

    override fun onStop() {
        super.onStop()
        if (AppState.isLogin()) {
            App.getInstance().stopUserAllStatusWork()
        }
    }
}
