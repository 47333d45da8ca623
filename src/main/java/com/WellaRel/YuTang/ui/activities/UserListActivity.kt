/*
 * Shows the friends of one user, whose id arrives as the "userId" intent extra. The friend list is
 * built from the in-memory user map. The screen reuses the batch-user-list layout with its header,
 * batch and done sections hidden. onCreate reads the id, attaches the adapter and fills it through
 * refresh, then observes the view model: the loading flag shows or dismisses a progress dialog,
 * and a true success flag closes the screen.
 */
package com.WellaRel.YuTang.ui.activities

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.WellaRel.YuTang.Memory
import com.WellaRel.YuTang.R
import com.WellaRel.YuTang.adapters.FriendListAdapter
import com.WellaRel.YuTang.data.ConstantsAPI
import com.WellaRel.YuTang.domain.Friend
import com.WellaRel.YuTang.utilities.InjectorUtil
import com.WellaRel.YuTang.viewmodels.DepartmentViewModel

class UserListActivity : BaseActivity() {

    /**
     * Set once in onCreate from the intent; refresh does nothing at all while it is null.
     */
    private var userId: String? = null

    private val userListAdapter by lazy {
        FriendListAdapter(ConstantsAPI.Mode.NORMAL)
    }

    /**
     * Built lazily on first access, which is the first observe call in onCreate, after the
     * activity is attached.
     */
    private val viewModel by lazy {
        val factory = InjectorUtil.provideDepartmentListViewModelFactory()
        ViewModelProviders.of(this, factory).get(DepartmentViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.batch_user_list)
        userId = intent.getStringExtra("userId")

        val userList = findViewById<RecyclerView>(R.id.user_list)

        userList.adapter = userListAdapter

        // Runs before the observers are registered and reads only Memory, so it never touches the
        // view model.
        refresh()

        viewModel.loading.observe(this, object : Observer<Boolean?> {
            override fun onChanged(show: Boolean?) {
                if (show!!) {
                    showDialog("请稍候...")
                } else {
                    dismissDialog()
                }
            }
        })

        viewModel.success.observe(this, object : Observer<Boolean?> {
            override fun onChanged(success: Boolean?) {
                if (success!!) {
                    finish()
                }
            }
        })
    }

    fun refresh() {
        if (userId != null) {
            if (userId!!.length > 0) {
                val users = mutableListOf<Friend>()
                // The first entry stored for this id carries a comma-separated string of friend
                // ids in userFirendlyList; "a,b,c" gives three lookups.
                val user1 = Memory.usersGroupById[userId]?.get(0)
                val userGroupStr = user1?.userFirendlyList
                val userGroup = userGroupStr?.split(",")
                // Inside this lambda userId is each friend id, shadowing the field; ids with no
                // entry in Memory are skipped, so "a,,b" yields at most two friends.
                userGroup?.forEach { userId ->
                    val user = Memory.usersGroupById[userId]?.get(0)
                    if (user != null) {
                        users.add(user)
                    }
                }
                userListAdapter.submitList(users)
            }

            // Also reached when the id is empty, so the extra sections are hidden whenever any id
            // was supplied.
            val parentLayout = findViewById<LinearLayout>(R.id.parent_layout)
            parentLayout.visibility = View.GONE
            val departmentName = findViewById<TextView>(R.id.departmentName)
            departmentName.visibility = View.GONE
            val batchLayout = findViewById<LinearLayout>(R.id.batchLayout)
            batchLayout.visibility = View.GONE
            val doneLayout = findViewById<LinearLayout>(R.id.doneLayout)
            doneLayout.visibility = View.GONE
        }
    }
}
