/*
 * Shows one duty group: its permission summary lines and the list of users assigned to it, keyed
 * by the "id" extra. onCreate binds the adapter and calls refresh. refresh copies matching option
 * values from Memory.AllUserAuth into the local userAuth entries. It then calls initView to
 * rebuild the summary texts, and finally shows either the user list or the empty view. A DutyEvent
 * repeats the whole refresh on the main thread. The search and batch menu items are kept in fields
 * so refresh can toggle them, but they stay null until onCreateOptionsMenu has run.
 */
package com.WellaRel.YuTang.ui.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.ContextMenu
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.WellaRel.YuTang.Memory
import com.WellaRel.YuTang.R
import com.WellaRel.YuTang.data.ConstantsAPI
import com.WellaRel.YuTang.adapters.FriendListAdapterForDuty
import com.WellaRel.YuTang.events.DutyEvent
import com.WellaRel.YuTang.utilities.FixturesUserAuth
import com.jakewharton.rxbinding3.view.clicks

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DutyDetailActivity : BaseActivity() {

    /**
     * Entries are changed in place by refresh, so an option with no match in Memory.AllUserAuth
     * keeps the value left by an earlier refresh.
     */
    private val userAuth = FixturesUserAuth.getUserAuth()
    private val adapter by lazy { FriendListAdapterForDuty() }
    /**
     * Key into Memory.dutiesGroupById and Memory.usersGroupByDuty, and the extra passed on to
     * every child screen; it is set before the first refresh.
     */
    private lateinit var id: String
    /**
     * Null until onCreateOptionsMenu runs, which is why refresh uses safe calls on both items.
     */
    private var search: MenuItem? = null
    private var batch: MenuItem? = null

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_duty_detail)

        id = intent.getStringExtra("id")
        val mList: RecyclerView = findViewById(R.id.userList)
        mList.adapter = adapter

        // The first refresh runs before the options menu exists, so the item visibility it sets is
        // lost; onCreateOptionsMenu sets it again from adapter.itemCount.
        refresh()

        findViewById<TextView>(R.id.unfold).setOnClickListener {
            // The header becomes INVISIBLE, keeping its space, while the fold handler below hides
            // the detail panel with GONE.
            findViewById<ConstraintLayout>(R.id.dutyHeader).visibility = View.INVISIBLE
            findViewById<FrameLayout>(R.id.detailLayout).visibility = View.VISIBLE
        }


        findViewById<TextView>(R.id.fold).setOnClickListener {
            findViewById<FrameLayout>(R.id.detailLayout).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.dutyHeader).visibility = View.VISIBLE
        }


        findViewById<AppCompatButton>(R.id.moveIn).apply {
            // Only the first click in each 2-second window opens DutyList2Activity, so a quick
            // double tap starts one screen, not two.
            clicks().throttleFirst(2L,TimeUnit.SECONDS)
                .subscribe {
                    val intent = Intent(this@DutyDetailActivity, DutyList2Activity::class.java).apply {
                        putExtra("id", this@DutyDetailActivity.id)
                    }
                    startActivity(intent)
                }
        }

        // A long press on a row inflates menu_user_handle through onCreateContextMenu.
        registerForContextMenu(findViewById(R.id.userList))
    }

    /**
     * The MAIN thread mode is needed because refresh touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DutyEvent) {
        refresh()
    }

    fun refresh() {
        // Only the first duty in the group is used, and its ID is matched against relationID
        // below.
        val duty = Memory.dutiesGroupById[id]?.get(0)

        userAuth.forEach { au ->
            val groupAuthItem =
                Memory.AllUserAuth.firstOrNull { duty != null && it.relationID == duty.ID && it.funcID == au.funcID && it.funcOptionID == au.funcOptionID }
            groupAuthItem?.let {
                when {
                    // Every option except WX0001/0005 is parsed as a Boolean. For example, "True"
                    // becomes "true" and then true, while "1" becomes false. The WX0001/0005
                    // option keeps its raw value.
                    it.funcID != "WX0001" || it.funcOptionID != "0005" -> {
                        au.optionParam = it.optionParam.toString().decapitalize().toBoolean()
                    }
                    else -> {
                        au.optionParam = it.optionParam
                    }
                }
            }
        }

        initView()


        // A missing map entry shows the empty view, but a present empty list still takes the list
        // branch.
        val userList = Memory.usersGroupByDuty[id]
        userList?.let {
            findViewById<RecyclerView>(R.id.userList).run {
                visibility = View.VISIBLE
            }
            search?.isVisible = true
            batch?.isVisible = true
            findViewById<LinearLayout>(R.id.empty).visibility = View.GONE
            adapter.submitList(userList)
        } ?: kotlin.run {
            findViewById<RecyclerView>(R.id.userList).visibility = View.GONE
            search?.isVisible = false
            batch?.isVisible = false
            findViewById<LinearLayout>(R.id.empty).visibility = View.VISIBLE
        }

    }


    @SuppressLint("SetTextI18n", "CheckResult")
    private fun initView() {
        // The filter uses optionParam == true, so only real Boolean true passes; a raw non-Boolean
        // value is left out.
        val serviceUserAuthList = this.userAuth.filter { it.funcID == "KF0001" && it.optionParam == true }
        val serviceUserAuthListString = serviceUserAuthList.map { it.name }
        val detailShort = findViewById<TextView>(R.id.detailShort)
        val serviceManage = findViewById<TextView>(R.id.serviceManage)

        if (serviceUserAuthListString.isNotEmpty()) {
            // reduce joins the names with "、", so ["A","B"] gives "A、B". reduce throws on an empty
            // list, hence the isNotEmpty guard.
            val text = "客服管理：" + serviceUserAuthListString.reduce { acc, s -> acc + "、" + s }
            detailShort.text = text
            serviceManage.text = text
        } else {
            detailShort.text = "客服管理：无"
            serviceManage.text = "客服管理：无"
        }

        val builder = SpannableStringBuilder(detailShort.text)
        // Characters 0 to 5 cover the five-character label prefix, which is drawn in black.
        builder.setSpan(ForegroundColorSpan(Color.BLACK), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        detailShort.text = builder
        // The same builder, spans included, is shared by both views.
        serviceManage.text = builder

        val rsUserAuthList = this.userAuth.filter { it.funcID == "RS0001" && it.optionParam == true }
        val rsUserAuthListString = rsUserAuthList.map { it.name }
        findViewById<TextView>(R.id.staticsticsManage).text =
            if (rsUserAuthListString.isNotEmpty()) "统计分析：" + rsUserAuthListString.reduce { acc, s -> acc + "、" + s }
            else "统计分析：无"
        val builder2 = SpannableStringBuilder(findViewById<TextView>(R.id.staticsticsManage).text)
        builder2.setSpan(ForegroundColorSpan(Color.BLACK), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.staticsticsManage).text = builder2


        val wxUserAuthList = this.userAuth.filter { it.funcID == "WX0001" && it.optionParam == true }
        val wxUserAuthListString = wxUserAuthList.map { it.name }
        findViewById<TextView>(R.id.officialAccountManage).text =
            if (wxUserAuthListString.isNotEmpty()) "公众号管理：" + wxUserAuthListString.reduce { acc, s -> acc + "、" + s }
            else "公众号管理：无"
        val builder4 = SpannableStringBuilder(findViewById<TextView>(R.id.officialAccountManage).text)
        // The end index is 6 here because this label prefix is one character longer than the other
        // two.
        builder4.setSpan(ForegroundColorSpan(Color.BLACK), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.officialAccountManage).text = builder4
    }


    override fun onCreateContextMenu(menu: ContextMenu?, v: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        this@DutyDetailActivity.menuInflater.inflate(R.menu.menu_user_handle, menu)
    }


    override fun onContextItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.replaceCtm -> {
                Intent(this@DutyDetailActivity, DutySelectListActivity::class.java).apply {
                    // If the adapter has no current user, a null userID is passed.
                    putExtra("userIds", adapter.currentUser?.userID)
                    putExtra("id", id)

                }.let {
                    startActivity(it)
                }
            }
        }
        // false is returned even after the replace item is handled.
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this@DutyDetailActivity.menuInflater.inflate(R.menu.menu_duty_detail, menu)
        search = menu.findItem(R.id.action_search)
        batch = menu.findItem(R.id.batch_move)
        // When the menu is built, both items are shown only if the adapter already holds rows.
        search?.isVisible = adapter.itemCount != 0
        batch?.isVisible = adapter.itemCount != 0
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> {
                Intent(this, SearchUserActivity::class.java).apply {
                    putExtra("id", id)
                    putExtra("source", 1)
                }.let { startActivity(it) }
            }
            R.id.batch_move -> {
                Intent(this, BatchFriendListActivity::class.java).apply {
                    putExtra("id", id)
                }.let { startActivityForResult(it, ConstantsAPI.Request.REQUEST_BATCH) }
                return true
            }
            R.id.edit -> {
                Intent(this, CreateDutyActivity::class.java).apply {
                    putExtra("id", id)
                }.let { startActivity(it) }
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
