package com.WellaRel.YuTang.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.WellaRel.YuTang.App
import com.WellaRel.YuTang.Memory
import com.WellaRel.YuTang.R
import com.WellaRel.YuTang.adapters.FriendListAdapter
import com.WellaRel.YuTang.data.ConstantsAPI
import com.WellaRel.YuTang.events.AddSelectFriend2
import com.WellaRel.YuTang.events.FriendSelectEvent
import com.WellaRel.YuTang.utilities.InjectorUtil
import com.WellaRel.YuTang.viewmodels.DepartmentViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.alert
import org.jetbrains.anko.noButton
import org.jetbrains.anko.yesButton

class BatchUserListActivity : BaseActivity() {
    /**
     * Department whose users are listed, read from the "id" extra. When it is non-null, refresh,
     * onEvent, select-all and search all take the department branch. It is also passed on to the
     * department picker.
     */
    private var departmentId: String? = null
    /**
     * Comma-separated user IDs from the "ids" extra. It is only consulted when departmentId is
     * null, and then it selects the friend-picking branch, whose users are pre-added to the shared
     * selection by refresh.
     */
    var ids: String? = null
    /**
     * One adapter instance serves all three branches. onEvent and onOptionsItemSelected compare
     * its itemCount with the selection size to decide the select-all label.
     */
    private val userListAdapter by lazy {
        FriendListAdapter(ConstantsAPI.Mode.SELECT)
    }
    /**
     * The action_all menu item, stored by onCreateOptionsMenu. It stays null until the menu is
     * built, so onEvent updates it only through a safe call.
     */
    private var item: MenuItem? = null
    internal val viewModel: DepartmentViewModel by lazy {
        val factory = InjectorUtil.provideDepartmentListViewModelFactory()
        ViewModelProviders.of(this, factory)[DepartmentViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.batch_user_list)

        // Both extras must be read before refresh, because refresh chooses its branch from them.
        departmentId = intent.getStringExtra("id")
        ids = intent.getStringExtra("ids")

        val userList = findViewById<RecyclerView>(R.id.user_list)
        userList.adapter = userListAdapter

        refresh()

        // Opens DepartmentListActivity in select mode with request code 2. The chosen department
        // comes back to onActivityResult, which calls moveUsers.
        findViewById<AppCompatButton>(R.id.move).setOnClickListener {
            // This early return matters: the joins below use reduce, which throws on an empty
            // list.
            if (Memory.selectFriends.isEmpty()) {
                return@setOnClickListener
            }
            val intent = Intent(this, DepartmentListActivity::class.java)
            intent.putExtra("mode", ConstantsAPI.Mode.SELECT)
            intent.putExtra("departmentId", departmentId)
            startActivityForResult(intent, ConstantsAPI.Request.REQUEST_DEPARTMENT)
        }

        findViewById<AppCompatButton>(R.id.disable).setOnClickListener {
            if (Memory.selectFriends.isEmpty()) {
                return@setOnClickListener
            }
            // Selected users "a", "b" and "c" are joined into "a,b,c". The flag sent is the
            // negation of the first selected user's status only, so with selection [true, false]
            // it sends false for both users.
            alert("确认", "确定要启用用户?") {
                yesButton {
                    viewModel.disableUsers(
                        Memory.selectFriends.map {
                            it.userID
                        }.reduce { acc, s ->
                            "$acc,$s"
                        },
                        !Memory.selectFriends[0].status
                    )
                }
                noButton {

                }
            }.show()
        }

        // Request code 5 opens the password screen in batch mode. A RESULT_OK answer finishes this
        // activity.
        findViewById<AppCompatButton>(R.id.password).setOnClickListener {
            if (Memory.selectFriends.isEmpty()) {
                return@setOnClickListener
            }
            val intent = Intent(this, ModifyPasswordActivity::class.java)
            intent.putExtra("type", "batch")
            startActivityForResult(intent, ConstantsAPI.Request.REQUEST_PASSWORD)
        }

        // Request code 6 opens BatchActivity. A RESULT_OK answer finishes this activity.
        findViewById<AppCompatButton>(R.id.info).setOnClickListener {
            if (Memory.selectFriends.isEmpty()) {
                return@setOnClickListener
            }
            val intent = Intent(this, BatchActivity::class.java)
            startActivityForResult(intent, ConstantsAPI.Request.REQUEST_BATCH)
        }

        // The posted event carries no data, so a receiver must read Memory.selectFriends itself;
        // onDestroy clears that list later.
        findViewById<AppCompatButton>(R.id.done).setOnClickListener {
            EventBus.getDefault().post(AddSelectFriend2())
            finish()
        }

        // The progress dialog follows the view model's loading flag: shown while it is true,
        // dismissed when it is false.
        viewModel.loading.observe(this, Observer {
            if (it) {
                showDialog("请稍候...")
            } else {
                dismissDialog()
            }
        })

        // A successful moveUsers or disableUsers call closes the screen.
        viewModel.success.observe(this, Observer {
            if(it){
                finish()
            }
        })
    }

    // Adds a breadcrumb view for each ancestor department, ending with the company name.
    private fun findParentDepartment(pid: String) {
        // Only the first entry of the id's group is used. Each level is inserted at index 0, so
        // the farthest ancestor ends up leftmost. Example: department C under B, B under A, and
        // A's parent id absent from the map. The views are added B, then A, then the company name,
        // and they read company, A, B.
        val department = Memory.departmentsGroupById[pid]?.get(0)
        if (department != null) {
            val item =
                layoutInflater.inflate(R.layout.department_user_parent, null)
            val name = item.findViewById<TextView>(R.id.name)
            name.text = department.name
            findViewById<LinearLayout>(R.id.parent_layout).addView(item, 0)

            // The recursion ends only when a parent id is missing from departmentsGroupById.
            findParentDepartment(department.getPID())
        } else {
            // A missing parent marks the root, so the company name is shown as the first
            // breadcrumb.
            val item =
                layoutInflater.inflate(R.layout.department_user_parent, null)
            val name = item.findViewById<TextView>(R.id.name)
            name.text = App.getInstance().user_2.company.companyName
            findViewById<LinearLayout>(R.id.parent_layout).addView(item, 0)
        }
    }

    /**
     * Fills the list and sets up the layout for one of three branches, tried in order:
     * departmentId, then ids, then neither. The department branch shows the batch buttons and the
     * breadcrumb. The other two show only the done button.
     */
    fun refresh() {
        departmentId?.let {
            // If the department is not in the map, the name and breadcrumb keep their old content,
            // but the user list is still submitted.
            val department = Memory.departmentsGroupById[departmentId]?.get(0)
            if (department != null) {
                // The breadcrumb is cleared before it is rebuilt, so calling refresh again does
                // not repeat its entries.
                findViewById<LinearLayout>(R.id.parent_layout).removeAllViews()
                findViewById<TextView>(R.id.departmentName).text = department.name
                findParentDepartment(department.getPID())
            }

            val friendList = Memory.usersGroupByDepartment[departmentId]
            userListAdapter.submitList(friendList)

            findViewById<LinearLayout>(R.id.batchLayout).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.parent_layout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.departmentName).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.doneLayout).visibility = View.GONE
        } ?: run {
            // Each listed id is resolved through usersGroupById, and ids with no user are skipped.
            // An empty string skips the lookup entirely, because splitting it would yield a single
            // empty id.
            ids?.let {
                if (it.isNotEmpty()) {
                    it.split(",").forEach {
                        val friend = Memory.usersGroupById[it]?.get(0)
                        friend?.let {
                            Memory.selectFriends.add(friend)
                        }
                    }
                }

                // Shows only users whose status is true, leaving out the one given by the "userId"
                // extra. onOptionsItemSelected repeats this same filter, so select-all matches the
                // shown list.
                val friendList = Memory.AllFriends.filter {
                    it.status && it.userID != intent.getStringExtra("userId")
                }
                // An empty result is not submitted, so the adapter keeps whatever it held before.
                if (friendList.isNotEmpty()) {
                    userListAdapter.submitList(friendList)
                }

                findViewById<LinearLayout>(R.id.doneLayout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.parent_layout).visibility = View.GONE
                findViewById<TextView>(R.id.departmentName).visibility = View.GONE
                findViewById<LinearLayout>(R.id.batchLayout).visibility = View.GONE

            } ?: run {
                // With neither extra set, the list shows the users grouped under status false.
                title = String.format("启用用户")

                val friendList = Memory.usersGroupByStatus[false]
                userListAdapter.submitList(friendList)

                findViewById<LinearLayout>(R.id.doneLayout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.parent_layout).visibility = View.GONE
                findViewById<TextView>(R.id.departmentName).visibility = View.GONE
                findViewById<LinearLayout>(R.id.batchLayout).visibility = View.GONE
            }
        }
    }

    /**
     * Rebuilds the title, the button texts and colours, clickability and the select-all label from
     * the size of the shared selection. Whoever changes the selection posts FriendSelectEvent to
     * bring this screen up to date.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FriendSelectEvent) {
        userListAdapter.notifyDataSetChanged()
        if (Memory.selectFriends.size != 0) {
            departmentId?.let {
                // In the department branch, the title shows the count through the
                // R.string.selected format. The other branches keep a fixed title.
                title = String.format(
                    resources.getString(R.string.selected),
                    Memory.selectFriends.size
                )
            } ?: run {
                ids?.let {
                    title = "选择好友"
                } ?: run {
                    title = String.format("启用用户")
                }
            }
            findViewById<AppCompatButton>(R.id.done).text =
                String.format(resources.getString(R.string.done), Memory.selectFriends.size)
            findViewById<AppCompatButton>(R.id.done).setTextColor(resources.getColor(R.color.colorPrimary))
            findViewById<AppCompatButton>(R.id.done).isClickable = true
            findViewById<AppCompatButton>(R.id.move).setTextColor(resources.getColor(R.color.colorPrimary))
            findViewById<AppCompatButton>(R.id.move).isClickable = true
            findViewById<AppCompatButton>(R.id.disable).setTextColor(resources.getColor(R.color.colorPrimary))
            findViewById<AppCompatButton>(R.id.disable).isClickable = true
            findViewById<AppCompatButton>(R.id.password).setTextColor(resources.getColor(R.color.colorPrimary))
            findViewById<AppCompatButton>(R.id.password).isClickable = true
            findViewById<AppCompatButton>(R.id.info).setTextColor(resources.getColor(R.color.colorPrimary))
            findViewById<AppCompatButton>(R.id.info).isClickable = true
            // With 5 rows shown and 5 selected, the menu item offers to cancel; with 3 of 5
            // selected, it offers select-all.
            if (Memory.selectFriends.size == userListAdapter.itemCount) {
                item?.title = "取消全选"
            } else {
                item?.title = "全选"
            }
        } else {
            // With nothing selected, every action button is greyed and made unclickable. The click
            // listeners also return early on an empty selection.
            departmentId?.let {
                title = String.format("批量操作")
            } ?: run {
                ids?.let {
                    title = "选择好友"
                } ?: run {
                    title = String.format("启用用户")
                }
            }
            findViewById<AppCompatButton>(R.id.done).text = "完成"
            findViewById<AppCompatButton>(R.id.done).setTextColor(
                resources.getColor(
                    R.color.light_text
                )
            )
            findViewById<AppCompatButton>(R.id.done).isClickable = false
            findViewById<AppCompatButton>(R.id.move).setTextColor(
                resources.getColor(
                    R.color.light_text
                )
            )
            findViewById<AppCompatButton>(R.id.move).isClickable = false
            findViewById<AppCompatButton>(R.id.disable).setTextColor(
                resources.getColor(
                    R.color.light_text
                )
            )
            findViewById<AppCompatButton>(R.id.disable).isClickable = false
            findViewById<AppCompatButton>(R.id.password).setTextColor(
                resources.getColor(
                    R.color.light_text
                )
            )
            findViewById<AppCompatButton>(R.id.password).isClickable = false
            findViewById<AppCompatButton>(R.id.info).setTextColor(
                resources.getColor(
                    R.color.light_text
                )
            )
            findViewById<AppCompatButton>(R.id.info).isClickable = false
            item?.title = "全选"
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_batch2, menu)
        item = menu.findItem(R.id.action_all)
        // Posted only after item is assigned, so onEvent can set the menu label and the initial
        // button state, including any users pre-selected by refresh.
        EventBus.getDefault().post(FriendSelectEvent())
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // When the selection is partial, it is replaced by every user of the current branch; when
        // everything is already selected, it is cleared. Example: 3 of 5 selected becomes all 5,
        // and 5 of 5 becomes none.
        if (item.itemId == R.id.action_all) {
            if (Memory.selectFriends.size != userListAdapter.itemCount) {
                item.title = "取消全选"
                Memory.selectFriends.clear()
                departmentId?.let {
                    // Uses the same department list that refresh submitted to the adapter.
                    Memory.selectFriends.addAll(Memory.usersGroupByDepartment[departmentId]!!)
                } ?: run {
                    ids?.let {
                        val friendList = Memory.AllFriends.filter {
                            it.status && it.userID != intent.getStringExtra("userId")
                        }
                        if (friendList.isNotEmpty()) {
                            Memory.selectFriends.addAll(friendList)
                        }
                    } ?: run {
                        // Uses the same status-false group that refresh shows when neither extra
                        // is set.
                        Memory.selectFriends.addAll(Memory.usersGroupByStatus[false]!!)
                    }
                }
                EventBus.getDefault().post(FriendSelectEvent())
            } else {
                item.title = "全选"
                Memory.selectFriends.clear()
                EventBus.getDefault().post(FriendSelectEvent())
            }
            userListAdapter.notifyDataSetChanged()
            return true
        } else if (item.itemId == R.id.action_search) {
            // Tells the search screen which branch it came from: source 5 with the department id,
            // 6 with the excluded user id, or 4 when neither extra is set.
            val intent = Intent(this, SearchUserActivity::class.java)
            departmentId?.let {
                intent.putExtra("source", 5)
                intent.putExtra("id", departmentId)
            } ?: run {
                ids?.let {
                    intent.putExtra("source", 6)
                    intent.putExtra("userId", this.intent.getStringExtra("userId"))
                } ?: run {
                    intent.putExtra("source", 4)
                }
            }
            startActivity(intent)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Joins the selected user ids into one comma-separated string and sends them with the
            // department id from the picker's "id" extra. The move button's isEmpty check is what
            // keeps reduce from seeing an empty list.
            if (requestCode == ConstantsAPI.Request.REQUEST_DEPARTMENT) {
                viewModel.moveUsers(Memory.selectFriends.map {
                    it.userID
                }.reduce { acc, s ->
                    "$acc,$s"
                }, data?.getStringExtra("id")!!)
            } else if (requestCode == ConstantsAPI.Request.REQUEST_PASSWORD) {
                finish()
            } else if (requestCode == ConstantsAPI.Request.REQUEST_BATCH) {
                finish()
            }
        }
        // This runs for every result, whatever the request or result code, so the department
        // picker's selection never carries over.
        Memory.selectDepartments.clear()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Clears the process-wide selection, so the next screen that uses it starts empty.
        Memory.selectFriends.clear()
    }
}
