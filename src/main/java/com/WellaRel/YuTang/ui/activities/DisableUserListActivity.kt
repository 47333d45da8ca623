/*
 * Lists the users that Memory.usersGroupByStatus stores under the key false and refreshes that
 * list whenever a DepartmentEvent arrives. The adapter is created in onCreate, and every refresh
 * hands it the same map lookup again. The options menu opens the user search screen, or opens
 * BatchUserListActivity when that group exists.
 */
package com.WellaRel.YuTang.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.WellaRel.YuTang.Memory
import com.WellaRel.YuTang.R
import com.WellaRel.YuTang.adapters.FriendListAdapter
import com.WellaRel.YuTang.data.ConstantsAPI
import com.WellaRel.YuTang.events.DepartmentEvent
import com.WellaRel.YuTang.ui.views.Alert
import com.WellaRel.YuTang.utilities.InjectorUtil
import com.WellaRel.YuTang.viewmodels.DepartmentViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DisableUserListActivity : BaseActivity() {

    private lateinit var adapter: FriendListAdapter
    private lateinit var viewModel: DepartmentViewModel
    /**
     * Assigned only in onCreateOptionsMenu, so it must not be read before the menu has been
     * inflated.
     */
    private lateinit var batch: MenuItem


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.disable_user_list)

        adapter = FriendListAdapter(ConstantsAPI.Mode.NORMAL)

        findViewById<RecyclerView>(R.id.disable_user_list).apply {
            // The label is needed because inside apply a bare adapter resolves to the
            // RecyclerView's own adapter property, which would assign the property to itself.
            adapter = this@DisableUserListActivity.adapter
        }

        val factory = InjectorUtil.provideDepartmentListViewModelFactory()
        viewModel =
            ViewModelProviders.of(this, factory).get(DepartmentViewModel::class.java)

        adapter.submitList(Memory.usersGroupByStatus[false])
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DepartmentEvent) {
        adapter.submitList(Memory.usersGroupByStatus[false])
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_disable_user, menu)
        batch = menu.findItem(R.id.batch)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == R.id.item_search -> {
                val intent = Intent(this, SearchUserActivity::class.java)
                intent.putExtra("source",3)
                startActivity(intent)
                return true
            }
            item.itemId == R.id.batch -> {
                // Only a missing group blocks the batch screen; an empty list under false still
                // opens it.
                if (Memory.usersGroupByStatus[false] == null) {
                    Alert.showToast(this, "无停用客户")
                    return true
                }
                startActivity(Intent(this, BatchUserListActivity::class.java))
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }
}
