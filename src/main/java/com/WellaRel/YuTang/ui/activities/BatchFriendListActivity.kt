/*
 * Shows the friends of one duty group for multi-selection, then either moves the selected users
 * straight to a target group or passes them on to a group picker. The selection lives in the
 * shared Memory.selectFriends list, not in this screen, and every change to it is broadcast as a
 * FriendSelectEvent that redraws the list, the done button and the select-all menu title. Whether
 * toId is present decides the mode for the whole screen. Either a successful move or an OK result
 * from the picker ends this screen with RESULT_OK.
 */
package com.WellaRel.YuTang.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.WellaRel.YuTang.data.ConstantsAPI
import com.WellaRel.YuTang.Memory
import com.WellaRel.YuTang.R
import com.WellaRel.YuTang.adapters.FriendSelectListAdapterForDuty
import com.WellaRel.YuTang.domain.Friend
import com.WellaRel.YuTang.events.FriendSelectEvent
import com.WellaRel.YuTang.utilities.InjectorUtil
import com.WellaRel.YuTang.viewmodels.DutyViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BatchFriendListActivity : BaseActivity() {
    private var item: MenuItem? = null
    /**
     * Key into Memory.usersGroupByDuty; an entry for it must already exist, or the lookup in
     * onCreate throws.
     */
    private lateinit var id: String
    /**
     * An empty value means no target was given, so the done button opens the picker instead of
     * moving directly.
     */
    private lateinit var toId: String
    private lateinit var users: List<Friend>//依然使用全局变量存储数据,所以要重写onDestroy 不然会被下一次判断干扰到
    private val adapter by lazy { FriendSelectListAdapterForDuty() }
    private lateinit var viewModel: DutyViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_friend_batch_list)
        val factory = InjectorUtil.provideDutyViewModelFactory()
        viewModel = ViewModelProviders.of(this, factory).get(DutyViewModel::class.java)
        viewModel.loading.observe(this, Observer {
            if (it)
                showDialog("请稍候...")
            else dismissDialog()
        })
        // Only a true value acts: it reports RESULT_OK with an empty Intent and closes the screen.
        viewModel.success.observe(this, Observer {
            if (it) {
                val intent = Intent()
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })
        id = intent.getStringExtra("id")
        toId = intent.getStringExtra("toId") ?: ""
        if (toId.isNotEmpty()) {
            findViewById<AppCompatButton>(R.id.done).text = "完成"
        } else {
            findViewById<AppCompatButton>(R.id.done).text = "移动到"
        }
        findViewById<RecyclerView>(R.id.friendList).adapter = adapter
        users = Memory.usersGroupByDuty[id]!!
        adapter.submitList(users)
        findViewById<AppCompatButton>(R.id.done).setOnClickListener {
            var str = ""
            // The guard is needed because reduce throws on an empty list; with nothing selected
            // the string stays empty.
            if (Memory.selectFriends.isNotEmpty())
            {
                // Joins the selected ids with commas, e.g. ids a, b, c give "a,b,c".
                str = Memory.selectFriends.map { it.userID }.reduce { acc, s -> "$acc,$s" }
            }
            if (toId.isNotEmpty()) {
                viewModel.move(toId, str)
            } else {
                val intent = Intent(this, DutySelectListActivity::class.java)
                intent.putExtra("userIds", str)
                intent.putExtra("id", id)
                // Request code 6 is the one onActivityResult waits for.
                startActivityForResult(intent, ConstantsAPI.Request.REQUEST_BATCH)
            }
        }
    }

    /**
     * Runs on the main thread because it changes views; it derives all button and menu state from
     * the current size of the shared selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FriendSelectEvent) {
        adapter.notifyDataSetChanged()
        // With no selection the button shows its plain label, greyed out and not clickable.
        if (Memory.selectFriends.size == 0) {
            if (toId.isNotEmpty()) {
                findViewById<AppCompatButton>(R.id.done).text = "完成"
            } else {
                findViewById<AppCompatButton>(R.id.done).text = "移动到"
            }
            findViewById<AppCompatButton>(R.id.done).setTextColor(resources.getColor(R.color.light_text))
            findViewById<AppCompatButton>(R.id.done).isClickable = false
            item?.title = "全选"
        } else {
            if (toId.isNotEmpty()) {
                findViewById<AppCompatButton>(R.id.done).text = String.format(resources.getString(R.string.done), Memory.selectFriends.size)
            } else {
                findViewById<AppCompatButton>(R.id.done).text = String.format(resources.getString(R.string.move), Memory.selectFriends.size)
            }
            findViewById<AppCompatButton>(R.id.done).setTextColor(resources.getColor(R.color.colorPrimary))
            findViewById<AppCompatButton>(R.id.done).isClickable = true
            // Everything counts as selected when the selection size equals the adapter count, e.g.
            // 5 of 5 rows.
            if (Memory.selectFriends.size == adapter.itemCount)
                item?.title = "取消全选"
            else
                item?.title = "全选"
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_batch2, menu)
        item = menu.findItem(R.id.action_all)
        // Posted after the menu item is stored, so the first refresh can also set its title.
        EventBus.getDefault().post(FriendSelectEvent())
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_all -> {
                // Toggles between selecting every user of this group and clearing the selection,
                // with the existing selection replaced rather than merged.
                if (Memory.selectFriends.size != adapter.itemCount) {
                    item.title = "取消全选"
                    Memory.selectFriends.clear()
                    Memory.selectFriends.addAll(users)
                } else {
                    item.title = "全选"
                    Memory.selectFriends.clear()

                }
                EventBus.getDefault().post(FriendSelectEvent())
                adapter.notifyDataSetChanged()
                return true
            }
            R.id.action_search -> {
                val intent = Intent(this, SearchUserActivity::class.java)
                intent.putExtra("id", id)
                intent.putExtra("source",2)
                startActivity(intent)
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Passes the picker's success back to this screen's caller, the same as a direct
                // move.
                ConstantsAPI.Request.REQUEST_BATCH -> {
                    this.setResult(Activity.RESULT_OK, Intent())
                    finish()
                }
            }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        Memory.selectFriends.clear()
    }
}
