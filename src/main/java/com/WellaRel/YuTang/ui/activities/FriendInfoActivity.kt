/*
 * Shows one user's profile, read from the in-memory Memory groups using the "id" intent extra, and
 * lets the viewer toggle the user's status, move them to another department, open their friend
 * list or edit them. initView fills every field and wires the clickable rows. It runs at creation,
 * again whenever the view model reports success, and on each DepartmentEvent, so the screen
 * follows the current Memory entry. Status changes go through DisableConfirmListener and
 * department moves through a DepartmentListActivity result; both end in view model calls whose
 * loading flag drives the progress dialog.
 */
package com.WellaRel.YuTang.ui.activities

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.WellaRel.YuTang.App
import com.WellaRel.YuTang.Memory
import com.WellaRel.YuTang.R
import com.WellaRel.YuTang.data.ConstantsAPI
import com.WellaRel.YuTang.domain.Friend
import com.WellaRel.YuTang.events.DepartmentEvent
import com.WellaRel.YuTang.ui.views.GlideManager
import com.WellaRel.YuTang.ui.views.NoDoubleClickListener
import com.WellaRel.YuTang.utilities.InjectorUtil
import com.WellaRel.YuTang.utils.Utils
import com.WellaRel.YuTang.viewmodels.DepartmentViewModel

import de.hdodenhof.circleimageview.CircleImageView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FriendInfoActivity: BaseActivity() {
    /**
     * Set by every initView call and shared with DisableConfirmListener, which flips its status in
     * place; onCreateOptionsMenu reads it, so initView must have run first.
     */
    lateinit var friend: Friend
    /**
     * Created on first use and shared with DisableConfirmListener, so both the status toggle and
     * department moves report through the same loading and success observers.
     */
    val viewModel: DepartmentViewModel by lazy {
        val factory = InjectorUtil.provideDepartmentListViewModelFactory()
        ViewModelProviders.of(this, factory).get(DepartmentViewModel::class.java)

    }
    /**
     * Stays null until the options menu is created, so the visibility update in initView does
     * nothing on the first pass and onCreateOptionsMenu applies it instead.
     */
    private var edit: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_detail)
        initView()
        viewModel.loading.observe(this, Observer<Boolean> { loading ->
            if (loading) {
                showDialog("请稍候...")
            } else {
                dismissDialog()
            }
        })

        // A successful update rebuilds the whole screen from Memory rather than patching single
        // fields.
        viewModel.success.observe(this, Observer<Boolean> { success ->
            if(success){
                initView()
            }
        })
    }

    private fun initView(){
        val id = intent.getStringExtra("id")
        // Requires that Memory holds a group for this id; the first entry of that group is taken
        // as the user.
        friend = Memory.usersGroupById[id]?.get(0)!!
        edit?.isVisible = friend.status

        val icon = findViewById<CircleImageView>(R.id.icon)
        if(TextUtils.isEmpty(friend.headImgUrl)){
            GlideManager.load(this, R.drawable.login_error_logo,icon)
        }else{
            GlideManager.load(this,"${friend.headImgUrl}/0", R.drawable.login_error_logo,icon)
        }

        val name = findViewById<TextView>(R.id.name)
        name.text = friend.userName

        val nickName = findViewById<TextView>(R.id.nick_name)
        nickName.text = friend.nickName

        val username = findViewById<TextView>(R.id.username)
        // Joins the user's code with the current company's code, e.g. user code "li" and company
        // "abc" give "li@abc".
        username.text = "${friend.userCode}@${App.getInstance().user_2.company.code}"

        val phone = findViewById<TextView>(R.id.phone)
        phone.text = friend.phone

        val department = findViewById<TextView>(R.id.department)
        // If the department id has no group in Memory the text becomes null and the field shows
        // empty; duties below follow the same rule.
        department.text = Memory.departmentsGroupById[friend.departmentID]?.get(0)?.name

        val duty = findViewById<TextView>(R.id.duty)
        duty.text = Memory.dutiesGroupById[friend.dutyID]?.get(0)?.name

        val admin = findViewById<TextView>(R.id.admin)
        admin.text = if(friend.isAdmin) "是" else "否"

        val exclusive = findViewById<TextView>(R.id.exclusive)
        exclusive.text = if(friend.permanentBelongs) "是" else "否"

        val showNick = findViewById<TextView>(R.id.show_nick)
        showNick.text = if(friend.showNickName) "是" else "否"

        val service = findViewById<TextView>(R.id.service)
        // A null result from isAllotSession counts as false, so the label shows the negative
        // answer and the service row is hidden.
        service.text = if(friend.isAllotSession() == true) "是" else "否"
        val serviceLayout = findViewById<LinearLayout>(R.id.serviceLayout)
        serviceLayout.visibility = if(friend.isAllotSession() == true) View.VISIBLE else View.GONE

        val serviceTime = findViewById<TextView>(R.id.time)
        serviceTime.text = "${Utils.toTime(friend.allotStartTime)} - ${Utils.toTime(friend.allotEndTime)}"

        val currentMax = findViewById<TextView>(R.id.current_max)
        // The fraction is dropped before display, e.g. 5.0 shows as "5" plus the unit.
        currentMax.text = "${friend.maxGuestCount.toInt()}人"

        val dayMax = findViewById<TextView>(R.id.day_max)
        // Zero is treated as no daily limit; any other count is shown truncated like the current
        // maximum.
        dayMax.text = if(friend.maxDayAllotGuestCount == 0) "无限制" else "${friend.maxDayAllotGuestCount.toInt()}人"

        val level = findViewById<TextView>(R.id.level)
        level.text = "${friend.level.toInt()}级"

        val relationship = findViewById<TextView>(R.id.friend_type)

        // Maps the stored friend-rule code to a label; any unrecognised code leaves the field
        // empty.
        relationship.text = when(friend.userFirendlyType){
            "All" -> {
                "全部用户都为好友"
            }
            "Duty" -> {
                "同职位用户为好友"
            }
            "Department" -> {
                "同部门用户为好友"
            }
            "Default" -> {
                "用户好友列表为准"
            }
            else -> {
                ""
            }
        }

        // An enabled user gets the disable label and the move entry; a disabled user gets the
        // enable label and cannot be moved.
        if(friend.status){
            val disable = findViewById<TextView>(R.id.disable)
            disable.text = "停用用户"
            val disableDivider = findViewById<View>(R.id.disable_divider)
            disableDivider.visibility = View.VISIBLE
            val move = findViewById<TextView>(R.id.move)
            move.visibility = View.VISIBLE
        }else{
            val disable = findViewById<TextView>(R.id.disable)
            disable.text = "启用用户"
            val disableDivider = findViewById<View>(R.id.disable_divider)
            disableDivider.visibility = View.GONE
            val move = findViewById<TextView>(R.id.move)
            move.visibility = View.GONE
        }

        // Ask for confirmation before toggling the user's status
        findViewById<TextView>(R.id.disable).setOnClickListener {
            AlertDialog.Builder(this)
                    .setMessage(if (friend.status) "确定停用该用户?" else "确定启用该用户?")
                    .setPositiveButton("确定", DisableConfirmListener(this))
                    .setNegativeButton("取消", null)
                    .show()
        }
        // Request code 2 is the one matched in onActivityResult to start the move.
        findViewById<TextView>(R.id.move).setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
            val intent = Intent(v.context,DepartmentListActivity::class.java)
            intent.putExtra("mode", ConstantsAPI.Mode.SELECT)
            intent.putExtra("departmentId", friend.departmentID)
            startActivityForResult(intent, ConstantsAPI.Request.REQUEST_DEPARTMENT)
            }
        })

        // Only the "Default" rule with a non-empty list makes the row open the user's friend list
        // and shows the arrow.
        if(friend.userFirendlyType == "Default" && friend.userFirendlyList != null && friend.userFirendlyList.isNotEmpty()){
            findViewById<LinearLayout>(R.id.friend_type_layout).setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    val intent = Intent(this@FriendInfoActivity,UserListActivity::class.java)
                    intent.putExtra("userId",friend.userID)
                    startActivity(intent)
                }
            })

            val arrow = findViewById<ImageView>(R.id.friend_type_arrow)
            arrow.visibility = View.VISIBLE

        }else{
            findViewById<LinearLayout>(R.id.friend_type_layout).isClickable = false
            findViewById<ImageView>(R.id.friend_type_arrow).visibility = View.GONE
        }
    }

    /**
     * Rebuilds the screen on the main thread whenever a DepartmentEvent is posted, so department
     * or duty names stay current.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DepartmentEvent) {
        initView()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when(requestCode){
                ConstantsAPI.Request.REQUEST_DEPARTMENT -> {
                    // The chosen department id comes back in the result's "id" extra and is
                    // required when the result is OK.
                    viewModel.moveUsers("${friend.userID}", data?.getStringExtra("id")!!)
                }
            }
        }
        // Cleared after every result, whatever the request code or outcome.
        Memory.selectDepartments.clear()
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.edit, menu)
        edit = menu.findItem(R.id.action_edit)
        // Editing is offered only for enabled users.
        edit?.isVisible = friend.status
        return super.onCreateOptionsMenu(menu)
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_edit){
            val intent = Intent(this,AddUserActivity::class.java)
            // The user's id is passed as "id" for the edit screen to look up.
            intent.putExtra("id", friend.userID)
            startActivity(intent)
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
