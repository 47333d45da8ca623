/*
 * Shows the company's top-level departments and works in two modes taken from the launching
 * intent. In normal mode it asks the view model to load users and departments, shows a progress
 * dialog while loading, offers edit and delete through a long-press menu, and offers create and
 * add-user through the toolbar. In select mode it hides the header, preselects a department and
 * returns the chosen department id as its result. Both modes read and write the shared `Memory`
 * caches, and `refresh` rebuilds the list from them whenever a `DepartmentEvent` arrives.
 */
package com.WellaRel.YuTang.ui.activities

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.ContextMenu
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.WellaRel.YuTang.App
import com.WellaRel.YuTang.Memory
import com.WellaRel.YuTang.R
import com.WellaRel.YuTang.adapters.DepartmentListAdapter
import com.WellaRel.YuTang.data.ConstantsAPI.Mode
import com.WellaRel.YuTang.data.entity.Department
import com.WellaRel.YuTang.events.DepartmentEvent
import com.WellaRel.YuTang.events.DepartmentSelectEvent
import com.WellaRel.YuTang.ui.views.Alert
import com.WellaRel.YuTang.utilities.InjectorUtil
import com.WellaRel.YuTang.viewmodels.DepartmentViewModel

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DepartmentListActivity : BaseActivity() {

    private lateinit var mode: Mode
    private lateinit var viewModel: DepartmentViewModel
    private lateinit var adapter: DepartmentListAdapter

    private var plus: MenuItem? = null
    private var addUser: MenuItem? = null
    private var id: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.department_list)

        // A missing extra, or one that is not a `Mode`, falls back to `NORMAL`, so plain launches
        // get the management screen.
        mode = intent.getSerializableExtra("mode") as? Mode ?: Mode.NORMAL
        adapter = DepartmentListAdapter(mode)
        findViewById<RecyclerView>(R.id.department_list).adapter = adapter
        viewModel = ViewModelProviders.of(this, InjectorUtil.provideDepartmentListViewModelFactory())
                .get(DepartmentViewModel::class.java)

        // Each change of the loading flag opens or closes one shared progress dialog, so loading
        // states must alternate for the dialog to close.
        viewModel.loading.observe(this, Observer {
            if (it) {
                showDialog("请稍候...")
            } else {
                dismissDialog()
            }
        })

        if (mode == Mode.NORMAL) {
            // Nothing in normal mode calls `refresh` directly, so the list stays empty until a
            // `DepartmentEvent` arrives after this load.
            viewModel.getAllUsersAndDepartment()
            registerForContextMenu(findViewById(R.id.department_list))

            findViewById<ConstraintLayout>(R.id.disable_users_layout).setOnClickListener {
                val intent = Intent(this, DisableUserListActivity::class.java)
                startActivity(intent)
            }

            findViewById<TextView>(R.id.tel).setOnClickListener {
                // The call intent is only fired after the user confirms this dialog; without the
                // CALL_PHONE permission it is asked for first and the user confirms again.
                alert.showDialog(null, "是否要拨打电话 000-00000000 进行咨询？", "确定",
                        DialogInterface.OnClickListener { di, i ->
                            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CALL_PHONE), 1)
                                return@OnClickListener
                            }
                            val intent = Intent("android.intent.action.CALL")
                            intent.data = Uri.parse("tel:000-00000000")
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        }, "取消", true)
            }
        } else {
            findViewById<ConstraintLayout>(R.id.header).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.disable_users_layout).visibility = View.GONE
            this.id = intent.getStringExtra("id")
            // An empty or missing id leaves the selection empty, so saving is refused until the
            // user picks a department.
            if (this.id != null && this.id!!.isNotEmpty()) {
                // Preselects the first department stored under the passed id in the shared
                // selection, which the adapter reads to mark the row.
                Memory.selectDepartments.add(Memory.departmentsGroupById[this.id]
                        ?.get(0))
            }
            refresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(dse: DepartmentSelectEvent) {
        // Selection changes only redraw rows in select mode, where the adapter shows selection
        // state.
        if (mode == Mode.SELECT) adapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(de: DepartmentEvent) {
        refresh()
    }

    /**
     * Treats departments whose parent id is either an empty string or "0" as top level, merges
     * both groups, sorts them oldest first by creation time, and then updates the disabled-user
     * count and the quota line.
     */
    fun refresh() {
        val departments = arrayListOf<Department>()
        Memory.departmentsGroupByPid[""]?.let { departments.addAll(it) }
        Memory.departmentsGroupByPid["0"]?.let { departments.addAll(it) }
        if (departments.size > 1) departments.sortBy { it.createTime }
        adapter.submitList(departments)


        findViewById<TextView>(R.id.disable_num).text =
                (Memory.usersGroupByStatus[false]?.size ?: 0).toString()
        // The figure shown is twice the company's user number minus the number of friends held in
        // `Memory`; for example, 10 and 5 give 15.
        findViewById<TextView>(R.id.num).text = String.format(resources.getString(R.string.num)
                , (App.getInstance().user_2.company!!.userNumber.toInt() * 2 - (Memory.AllFriends?.size ?: 0)).toString())

        // `plus` is null until the options menu has been built and is never set in select mode, so
        // this line only has an effect after the menu exists.
        plus?.isVisible = true
    }

    override fun onCreateContextMenu(menu: ContextMenu?, v: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        if (mode == Mode.NORMAL) {
            menuInflater.inflate(R.menu.menu_department_handle, menu)
        }
    }

    override fun onContextItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.edit -> {
                val intent = Intent(this, CreateDepartmentActivity::class.java)
                intent.putExtra("pid", "")
                // Edit and delete act on `adapter.currentDepartment`, which the adapter is
                // expected to set on long press before this menu opens.
                intent.putExtra("id", adapter.currentDepartment?.getID())
                startActivity(intent)
            }
            R.id.del -> {
                alert.showDialog(null, "一旦删除将无法恢复，是否确定删除该部门？", "确定",
                        DialogInterface.OnClickListener { di, i ->
                            viewModel.delDepartment(adapter.currentDepartment!!)
                        }, "取消", true)
            }
        }

        // Always reports the item as unhandled, even after starting an action.
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (mode == Mode.NORMAL) {
            menuInflater.inflate(R.menu.menu_department, menu)
            // These items are kept so that `refresh` can make the plus item visible later.
            plus = menu.findItem(R.id.department_plus)
            addUser = menu.findItem(R.id.add_user)
        } else {
            menuInflater.inflate(R.menu.done, menu)
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.create_department) {
            val intent = Intent(this, CreateDepartmentActivity::class.java)
            intent.putExtra("pid", "")
            startActivity(intent)
            return true
        }

        if (item.itemId == R.id.add_user) {
            startActivity(Intent(this, AddUserActivity::class.java))
            return true
        }

        if (item.itemId == R.id.action_done) {
            when {
                Memory.selectDepartments.isEmpty() -> Alert.showToast(this, "未选择部门，无法保存")
                // Choosing the department the caller passed as `departmentId` is rejected with a
                // toast, and the screen stays open.
                Memory.selectDepartments[0].getID() == intent.getStringExtra("departmentId") -> {
                    Alert.showToast(this, "所选成员已在该部门下！")
                }
                else -> {
                    val intent = Intent()
                    intent.putExtra("id", Memory.selectDepartments[0].getID())
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A child screen started with request code 2 that returns OK has its `id` passed on as
        // this screen's result, and then this screen closes.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            val intent = Intent()
            intent.putExtra("id", data?.getStringExtra("id"))
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The selection lives in shared memory, so it is cleared here to keep it from carrying
        // into the next screen that uses it.
        Memory.selectDepartments.clear()
    }
}
