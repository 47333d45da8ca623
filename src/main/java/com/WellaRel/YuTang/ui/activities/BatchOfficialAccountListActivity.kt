/*
 * Shows a selectable list of official accounts passed in through the intent and returns the chosen
 * IDs as one comma-joined string. The selection lives in the shared Memory.selectOfficialAccounts
 * list. Every change to it is announced with a FriendSelectEvent, whose handler refreshes the
 * rows, the done button and the select-all menu title. The list is cleared when the activity is
 * destroyed, so a later screen starts with nothing selected.
 */
package com.WellaRel.YuTang.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView

import com.WellaRel.YuTang.Memory
import com.WellaRel.YuTang.R
import com.WellaRel.YuTang.adapters.OfficialAccountSelectListAdapter
import com.WellaRel.YuTang.domain.WxInfo
import com.WellaRel.YuTang.events.FriendSelectEvent

import java.io.Serializable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BatchOfficialAccountListActivity : BaseActivity() {
    /**
     * Set once in onCreate from the intent; select-all copies it into the shared selection.
     */
    private lateinit var officialAccounts: List<WxInfo>
    private val adapter: OfficialAccountSelectListAdapter by lazy { OfficialAccountSelectListAdapter() }
    /**
     * Select-all menu item, null until the options menu is created, so onEvent updates it through
     * safe calls.
     */
    private var item: MenuItem? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.official_account_batch_list)
        // The caller must put a serializable List of WxInfo under this key; a missing extra throws
        // here because the cast target is non-null.
        officialAccounts = intent.getSerializableExtra("officialAccounts") as List<WxInfo>
        // Only a type of exactly "add" gives the add title; any other value, including a missing
        // one, gives the delete title.
        if (intent.getStringExtra("type") == "add") {
            title = "添加公众号"
        } else {
            title = "删除公众号"
        }

        findViewById<RecyclerView>(R.id.officialAccountList).apply {
            adapter = this@BatchOfficialAccountListActivity.adapter
        }
        adapter.submitList(officialAccounts)
        findViewById<AppCompatButton>(R.id.done).setOnClickListener{
            // IDs are joined in selection order, e.g. ids 4 and 9 give "4,9"; the emptiness check
            // is needed because reduce throws on an empty list, so no selection returns an empty
            // string.
            val officialAccountIDs_number = if (Memory.selectOfficialAccounts.isNotEmpty()) Memory.selectOfficialAccounts.map { it.id }.reduce {acc,id->"$acc,$id"} else ""
            val intent = Intent()
            intent.putExtra("ids", officialAccountIDs_number)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
    /**
     * Runs on the main thread for each FriendSelectEvent, so it may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FriendSelectEvent){
        adapter.notifyDataSetChanged()
        if (Memory.selectOfficialAccounts.size != 0) {
            // With at least one selection, the button shows the count through the done format
            // string and becomes clickable.
            findViewById<AppCompatButton>(R.id.done).text = String.format(resources.getString(R.string.done), Memory.selectOfficialAccounts.size)
            findViewById<AppCompatButton>(R.id.done).setTextColor(resources.getColor(R.color.colorPrimary))
            findViewById<AppCompatButton>(R.id.done).isClickable = true
            // The title switches to deselect-all only when every row is selected, e.g. 5 of 5
            // rows.
            if (Memory.selectOfficialAccounts.size == adapter.itemCount) {
                item?.title = "取消全选"
            }else{
                item?.title = "全选"
            }
        }else{
            // An empty selection greys the button and blocks clicks.
            findViewById<AppCompatButton>(R.id.done).text = "完成"
            findViewById<AppCompatButton>(R.id.done).setTextColor(resources.getColor(R.color.light_text))
            findViewById<AppCompatButton>(R.id.done).isClickable = false
            item?.title = "全选"
        }
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_batch2, menu)
        item = menu.findItem(R.id.action_all)
        // Posted after the item is stored, so the first onEvent call can set its title from any
        // selection already present.
        EventBus.getDefault().post(FriendSelectEvent())
        return super.onCreateOptionsMenu(menu)
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_all) {
            // Anything short of every row selects all, e.g. 2 of 3 becomes 3 of 3; only a full
            // selection is cleared.
            if (Memory.selectOfficialAccounts.size != adapter.itemCount) {
                item.title = "取消全选"
                // Clearing first avoids duplicates when some rows were already selected.
                Memory.selectOfficialAccounts.clear()
                Memory.selectOfficialAccounts.addAll(officialAccounts)
            }else{
                item.title = "全选"
                Memory.selectOfficialAccounts.clear()
            }
            EventBus.getDefault().post(FriendSelectEvent())
            adapter.notifyDataSetChanged()
            return true
        } else if (item.itemId == R.id.action_search) {
            val toSearch = Intent(this, SearchOfficialAccountActivity::class.java)
            // Search receives the same list; this branch does not return true, so it falls through
            // to the superclass.
            toSearch.putExtra("officialAccounts", (officialAccounts as Serializable))
            startActivity(toSearch)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Empties the shared selection so it does not carry over to the next screen that reads it.
        Memory.selectOfficialAccounts.clear()
    }
}
