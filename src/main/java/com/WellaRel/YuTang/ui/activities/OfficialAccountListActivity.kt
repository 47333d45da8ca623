/*
 * Lets the user edit which official accounts a passed-in UserAuth covers and hands the edited auth
 * back to the caller. The covered accounts are stored in auth.optionParam as a string of ids
 * joined by commas. Every list is built by filtering Memory.wxInfos against that string. Single
 * deletes come from the long-press context menu. Batch adds and deletes go through
 * BatchOfficialAccountListActivity, and onActivityResult merges its "ids" result back into
 * optionParam. refresh then redraws the list, and auth must be assigned before any of these run.
 */
package com.WellaRel.YuTang.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.ContextMenu
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView

import com.WellaRel.YuTang.data.ConstantsAPI
import com.WellaRel.YuTang.Memory
import com.WellaRel.YuTang.R
import com.WellaRel.YuTang.adapters.OfficialAccountListAdapter
import com.WellaRel.YuTang.data.entity.UserAuth
import com.WellaRel.YuTang.ui.views.Alert

import java.io.Serializable

class OfficialAccountListActivity : BaseActivity() {
    private val adapter by lazy { OfficialAccountListAdapter() }
    /**
     * Set in onCreate. Every handler casts optionParam to String, so it must hold a string of ids
     * or the cast throws.
     */
    lateinit var auth: UserAuth

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.official_account_list)
        findViewById<RecyclerView>(R.id.officialAccountList).adapter = adapter
        // The launching Intent must carry a UserAuth under "auth", otherwise the cast fails. It is
        // read before refresh because refresh filters on it.
        auth = intent.getSerializableExtra("auth") as UserAuth

        refresh()

        findViewById<AppCompatButton>(R.id.done).setOnClickListener {
            // Candidates are the accounts whose id does not occur in optionParam. For example,
            // with optionParam "a1,b2" and account ids a1, b2 and c3, only c3 is offered.
            val data =
                Memory.wxInfos.filter { !authorizedIds().contains(it.id) }.sortedBy { it.name }
            if (data.isEmpty()) {
                Alert.showToast(this, "您已添加全部公众号，无法继续添加")
            } else {
                val intent = Intent(this, BatchOfficialAccountListActivity::class.java)
                intent.putExtra("type", "add")
                intent.putExtra("officialAccounts", data as Serializable)
                // Request code 15 sends the reply to the union branch in onActivityResult.
                startActivityForResult(intent, ConstantsAPI.Request.REQUEST_WX_AUTH_ADD)
            }
        }
        // Long-pressing a list row opens the menu inflated in onCreateContextMenu.
        registerForContextMenu(findViewById<RecyclerView>(R.id.officialAccountList))
    }

    private fun authorizedIds(): List<String> = (auth.optionParam as String).split(",")

    private fun refresh() {
        // Membership is tested against the comma-separated ids of optionParam, so an id counts as
        // present only when it equals one of them.
        val data =
            Memory.wxInfos.filter { authorizedIds().contains(it.id) }.sortedBy { it.name }
        if (!data.isNullOrEmpty()) {
            findViewById<RecyclerView>(R.id.officialAccountList).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.empty).visibility = View.GONE
            // In the empty branch the adapter is not cleared; it is only hidden behind the empty
            // view.
            adapter.submitList(data)
        } else {
            findViewById<LinearLayout>(R.id.empty).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.officialAccountList).visibility = View.GONE
        }
    }

    override fun onCreateContextMenu(
        menu: ContextMenu?,
        v: View?,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
        val menuInflater = menuInflater
        menuInflater.inflate(R.menu.menu_official_account_handle, menu)
    }

    override fun onContextItemSelected(item: MenuItem?): Boolean {
        // The row to delete is whatever the adapter reports as current, and the !! throws if it
        // reports none.
        if (item?.itemId == R.id.del) {
            alert.showDialog(null,
                "是否确认删除该公众号？",
                "确定",
                { _, _ ->
                    // keep every authorized account except the one long-pressed
                    val data =
                        Memory.wxInfos.filter { authorizedIds().contains(it.id) && it.id != adapter.currentOfficialAccount!!.id }
                            .sortedBy { it.name }.map { it.id }
                            .joinToString(",")
                    // The kept ids are sorted by name and joined with commas. For example, keeping
                    // c3 named "A" and a1 named "B" gives "c3,a1".
                    auth.optionParam = data
                    refresh()
                },
                "取消",
                true)
        }
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.menu_batch_del, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        if (item.itemId == R.id.batch_del) {
            // Unlike the other lists, this one is passed unsorted.
            val data = Memory.wxInfos.filter { authorizedIds().contains(it.id) }
            if (data.isEmpty()) {
                Alert.showToast(this, "暂时没有授权公众号，无法批量删除")
            } else {
                val intent = Intent(this, BatchOfficialAccountListActivity::class.java)
                intent.putExtra("type", "del")
                intent.putExtra("officialAccounts", data as Serializable)
                startActivityForResult(intent, ConstantsAPI.Request.REQUEST_WX_AUTH_DEL)
            }

            return true
        } else if (item.itemId == android.R.id.home) {
            // Home, like the back key below, returns the possibly edited auth under "auth" with
            // RESULT_OK.
            val intent = Intent()
            intent.putExtra("auth", auth)
            setResult(RESULT_OK, intent)
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val intent = Intent()
            intent.putExtra("auth", auth)
            setResult(RESULT_OK, intent)
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Check which request we're responding to
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result leaves optionParam untouched.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                ConstantsAPI.Request.REQUEST_WX_AUTH_DEL -> {
                    // Batch delete keeps the current ids that do not occur in the returned "ids".
                    // For example, "a1,b2,c3" minus "b2" gives "a1,c3", in Memory.wxInfos order.
                    // It throws if data or the extra is null.
                    val newData =
                        Memory.wxInfos.filter { authorizedIds().contains(it.id) && !data?.getStringExtra("ids")!!.split(",").contains(it.id) }
                            .map { it.id }
                            .joinToString(",")
                    auth.optionParam = newData
                    refresh()
                }
                ConstantsAPI.Request.REQUEST_WX_AUTH_ADD -> {
                    // Batch add keeps the current ids plus those in "ids". For example, "a1" plus
                    // "c3" gives "a1,c3", ordered as in Memory.wxInfos.
                    val newData =
                        Memory.wxInfos.filter { authorizedIds().contains(it.id) || data?.getStringExtra("ids")!!.split(",").contains(it.id) }
                            .map { it.id }
                            .joinToString(",")
                    auth.optionParam = newData
                    refresh()
                }
                else -> {
                }
            }
        }
    }
}
