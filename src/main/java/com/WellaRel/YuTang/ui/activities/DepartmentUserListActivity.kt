/*
 * Shows one department as a breadcrumb trail of its ancestors, its child departments and, in
 * NORMAL mode, its users, all read from the in-memory Memory groupings. The intent extras "mode"
 * and "id" choose the mode and the department in onCreate, and refresh rebuilds the trail and the
 * lists again on every DepartmentEvent. In NORMAL mode, the context and options menus open the
 * edit, create and batch screens, or send delete and disable requests through DepartmentViewModel.
 * In SELECT mode only child departments are listed, and the done action returns the first entry of
 * Memory.selectDepartments. Results travel back through a stack of these screens: result code 2
 * carries a department id to jump to, and RESULT_OK carries a final selection.
 */
package com.WellaRel.YuTang.ui.activities

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.ContextMenu
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.WellaRel.YuTang.App
import com.WellaRel.YuTang.Memory
import com.WellaRel.YuTang.R
import com.WellaRel.YuTang.adapters.DepartmentListAdapter
import com.WellaRel.YuTang.adapters.FriendListAdapter
import com.WellaRel.YuTang.data.ConstantsAPI.Mode
import com.WellaRel.YuTang.events.DepartmentEvent
import com.WellaRel.YuTang.events.DepartmentSelectEvent
import com.WellaRel.YuTang.ui.views.Alert
import com.WellaRel.YuTang.utilities.InjectorUtil
import com.WellaRel.YuTang.viewmodels.DepartmentViewModel

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DepartmentUserListActivity : BaseActivity() {
    private lateinit var mode: Mode
    /**
     * Lazy because the adapter needs mode, which is only assigned in onCreate; touching it earlier
     * would throw for an uninitialized lateinit property.
     */
    private val departmentListAdapter by lazy {
        DepartmentListAdapter(mode)
    }
    private val userListAdapter by lazy {
        FriendListAdapter(Mode.NORMAL)
    }
    private var departmentId: String? = null
    private var batch: MenuItem? = null
    private val viewModel: DepartmentViewModel by lazy {
        val factory = InjectorUtil.provideDepartmentListViewModelFactory()
        ViewModelProviders.of(this, factory).get(DepartmentViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.department_user_list)
        findViewById<RecyclerView>(R.id.department_list).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.user_list).isNestedScrollingEnabled = false
        // A missing extra, or one that is not a Mode, falls back to NORMAL.
        mode = (intent.getSerializableExtra("mode") as? Mode) ?: Mode.NORMAL
        departmentId = intent.getStringExtra("id")
        if (mode == Mode.NORMAL) {
            findViewById<RecyclerView>(R.id.department_list).adapter = departmentListAdapter
            findViewById<RecyclerView>(R.id.user_list).adapter = userListAdapter
            registerForContextMenu(findViewById(R.id.department_list))
            registerForContextMenu(findViewById(R.id.user_list))
            // The progress dialog is tied to the view model only in NORMAL mode, because the
            // delete and disable actions that start view-model work are only reachable there.
            viewModel.loading.observe(this, Observer {
                if (it) {
                    showDialog("请稍后...")
                } else {
                    dismissDialog()
                }
            })
        } else if (mode == Mode.SELECT) {
            setTitle("部门架构")
            findViewById<RecyclerView>(R.id.department_list).adapter = departmentListAdapter
        }
        // Called after the adapters are attached, so the first submitList fills lists that are
        // already on screen.
        refresh()
    }

    // Prepends one entry per ancestor department, ending with the company itself
    private fun findParentDepartment(pid: String) {
        val department = Memory.departmentsGroupById[pid]?.get(0)
        if (department != null) {
            val view = layoutInflater.inflate(R.layout.department_user_parent, null)
            view.findViewById<TextView>(R.id.name).text = department.name
            // Tapping an ancestor finishes this screen with result code 2 and that ancestor's ID;
            // the screen below decides in onActivityResult whether to stop there or pass it on.
            view.findViewById<TextView>(R.id.name).setOnClickListener {
                val intent = Intent()
                intent.putExtra("id", department.ID)
                setResult(2, intent)
                this.finish()
            }
            findViewById<LinearLayout>(R.id.parent_layout).addView(view, 0)
            // Recursion stops at the first PID with no entry in departmentsGroupById, which adds
            // the company entry. Each view is inserted at index 0, so for a parent chain C→B→A the
            // trail reads company, A, B, and C itself goes into departmentName.
            findParentDepartment(department.PID)
        } else {
            val view = layoutInflater.inflate(R.layout.department_user_parent, null)
            view.findViewById<TextView>(R.id.name).text = App.getInstance().user_2.company.companyName
            view.findViewById<TextView>(R.id.name).setOnClickListener {
                // No "id" extra stands for the company root, so every screen compares its
                // departmentId against null and keeps unwinding.
                val intent = Intent()
                setResult(2, intent)
                this.finish()
            }
            findViewById<LinearLayout>(R.id.parent_layout).addView(view, 0)
        }
    }

    fun refresh() {
        // For a null or unknown departmentId the trail and title stay as they were, but the lists
        // below are still submitted with whatever the maps hold for that key.
        val department = Memory.departmentsGroupById[departmentId]?.get(0)
        if (department != null) {
            // Cleared first, otherwise every DepartmentEvent would append another copy of the
            // trail.
            findViewById<LinearLayout>(R.id.parent_layout).removeAllViews()
            findViewById<TextView>(R.id.departmentName).text = department.name
            findParentDepartment(department.PID)
        }
        if (mode == Mode.NORMAL) {
            val departmentList = Memory.departmentsGroupByPid[departmentId]
            departmentListAdapter.submitList(departmentList)
            val userList = Memory.usersGroupByDepartment[departmentId]
            userListAdapter.submitList(userList)
        } else if (mode == Mode.SELECT) {
            val departmentList = Memory.departmentsGroupByPid[departmentId]
            departmentListAdapter.submitList(departmentList)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DepartmentEvent) {
        refresh()
        // The list diff may still be running, so the user count is read from Memory directly.
        batch?.isVisible = !Memory.usersGroupByDepartment[departmentId].isNullOrEmpty()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DepartmentSelectEvent) {
        if (mode == Mode.SELECT) {
            // The selection is kept in Memory.selectDepartments rather than in the list data, so a
            // redraw is all that is needed.
            departmentListAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreateContextMenu(menu: ContextMenu?, v: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        when (v?.id) {
            R.id.user_list -> menuInflater.inflate(R.menu.menu_friend_handle, menu)
            R.id.department_list -> menuInflater.inflate(R.menu.menu_department_handle, menu)
        }
    }

    override fun onContextItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.edit -> {
                val intent = Intent(this, CreateDepartmentActivity::class.java)
                intent.putExtra("pid", departmentId);
                // currentDepartment is the row the adapter recorded for the long press; if it is
                // null, the "id" extra is null.
                intent.putExtra("id", departmentListAdapter.currentDepartment?.ID);
                startActivity(intent)
            }
            R.id.del -> {
                // The !! is evaluated when the confirm button is pressed, so it throws if the
                // adapter holds no current department at that moment.
                alert.showDialog(null, "是否删除该部门", "确定", DialogInterface.OnClickListener { _, _ ->
                    viewModel.delDepartment(departmentListAdapter.currentDepartment!!)
                }, "取消", true)
            }
            R.id.edit_friend -> {
                val intent = Intent(this, AddUserActivity::class.java)
                intent.putExtra("id", userListAdapter.currentUser?.userID)
                startActivity(intent)
            }
            R.id.disable_friend -> {
                alert.showDialog(null, "是否停用该用户", "确定", DialogInterface.OnClickListener { _, _ ->
                    userListAdapter.currentUser?.status = false;
                    viewModel.updateUser(1, userListAdapter.currentUser!!)
                }, "取消", true)
            }
        }
        // Returning false lets normal context-menu processing continue after each action.
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (mode == Mode.NORMAL) {
            menuInflater.inflate(R.menu.menu_department_user, menu)
            batch = menu.findItem(R.id.batch)
            // childCount equals the department's depth (a department directly under the company
            // has only the company entry, so 1). Creating a sub-department is hidden from the
            // fourth level down.
            if (findViewById<LinearLayout>(R.id.parent_layout).childCount >= 4) {
                menu.findItem(R.id.create_department).isVisible = false
            } else {
                menu.findItem(R.id.create_department).isVisible = true
            }
            // Batch handling is offered only when the department has at least one user.
            batch?.isVisible = userListAdapter.itemCount != 0
        } else if (mode == Mode.SELECT) {
            menuInflater.inflate(R.menu.done, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.create_department) {
            val intent = Intent(this, CreateDepartmentActivity::class.java)
            intent.putExtra("pid", departmentId);
            startActivity(intent)
            return true
        } else if (item.itemId == R.id.add_user) {
            val intent = Intent(this, AddUserActivity::class.java)
            intent.putExtra("departmentId", departmentId);
            startActivity(intent)
            return true
        } else if (item.itemId == R.id.edit_department) {
            val intent = Intent(this, CreateDepartmentActivity::class.java)
            val department = Memory.departmentsGroupById[departmentId]?.get(0)
            intent.putExtra("pid", department?.PID);
            intent.putExtra("id", departmentId);
            startActivity(intent)
            return true
        } else if (item.itemId == R.id.batch) {
            val intent = Intent(this, BatchUserListActivity::class.java)
            intent.putExtra("id", departmentId);
            startActivity(intent)
            return true
        } else if (item.itemId == R.id.action_done) {
            if (Memory.selectDepartments.isEmpty()) {
                Alert.showToast(this, "未选择部门，无法保存")
                return true
            }
            // Here intent is still the activity's launch intent, because the local val below is
            // not yet declared. A move into the department the members already belong to is
            // refused.
            if(Memory.selectDepartments[0].ID==intent.getStringExtra("departmentId")){
                Alert.showToast(this, "所选成员已在该部门下！")
                return true
            }
            val intent = Intent()
            // Only the first selected department is returned, even if more were selected.
            intent.putExtra("id", Memory.selectDepartments[0].ID)
            setResult(Activity.RESULT_OK, intent)
            this.finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // A final selection from a child screen is passed straight up, so one choice deep in
            // the tree unwinds every screen above it.
            if (requestCode == 2) {
                val intent = Intent()
                intent.putExtra("id", data?.getStringExtra("id"))
                setResult(Activity.RESULT_OK, intent)
                this.finish()
            }
        } else if (resultCode == 2) {
            if (requestCode == 2) {
                // For example, with screens A→B→C, tapping A in C's trail makes C return A. B's id
                // differs, so B finishes and forwards A; A's id matches, so A stays open.
                if (departmentId != data?.getStringExtra("id")) {
                    val intent = Intent()
                    intent.putExtra("id", data?.getStringExtra("id"))
                    setResult(2, intent)
                    this.finish()
                }
            }
        }
    }
}
