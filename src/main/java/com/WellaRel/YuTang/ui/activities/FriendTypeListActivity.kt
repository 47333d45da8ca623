/*
 * Lets the user pick one of four friend-scope rules and return it to the caller as the "type"
 * extra. The incoming "type" extra preselects the matching row in the adapter. The done menu item
 * returns the chosen label at once. A result from request code 1 also passes through an "ids"
 * extra. Any result clears the shared department selection in Memory.
 */
package com.WellaRel.YuTang.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.recyclerview.widget.RecyclerView

import com.WellaRel.YuTang.Memory
import com.WellaRel.YuTang.R
import com.WellaRel.YuTang.adapters.FriendTypeListAdapter

class FriendTypeListActivity : BaseActivity() {
    /**
     * Order matters: the adapter's selectPosition is an index into this list, and that index is
     * turned back into a label on return.
     */
    private val types = listOf(
        "全部用户都为好友",
        "同职位用户为好友",
        "同部门用户为好友",
        "用户好友列表为准"
    )
    private lateinit var adapter: FriendTypeListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.friend_type_list)

        adapter = FriendTypeListAdapter()
        // An exact string match sets selectPosition to that index, so "同部门用户为好友" preselects row 2.
        // If nothing matches, the adapter's own selectPosition is left as it is.
        val type = intent.getStringExtra("type")
        for (i in types.indices) {
            if (type == types[i]) {
                adapter.selectPosition = i
            }
        }

        findViewById<RecyclerView>(R.id.friend_type_list).apply {
            adapter = this@FriendTypeListActivity.adapter
        }

        adapter.submitList(types)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.done, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.action_done -> {
                val intent = Intent()
                // The label itself is returned, not the index, so the caller gets one of the four
                // strings above.
                intent.putExtra("type", types[adapter.selectPosition])
                setResult(Activity.RESULT_OK, intent)
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result for request code 1 finishes this screen, with the chosen type plus the
        // "ids" string from the returned data, which is null if data is missing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                val intent = Intent()
                intent.putExtra("type", types[adapter.selectPosition])
                intent.putExtra("ids", data?.getStringExtra("ids"))
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

        // This runs for every result, OK or not, so the department selection kept in Memory never
        // carries over to the next pick.
        Memory.selectDepartments.clear()
    }
}
