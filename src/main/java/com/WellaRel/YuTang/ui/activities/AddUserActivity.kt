/*
 * Edits an existing user account or creates a new one through a single form backed by a Friend
 * object. initView runs at the end of onCreate and either loads a Friend from Memory by the "id"
 * extra or builds a fresh one. After that, the friend field is shared by the click handlers, by
 * onActivityResult (which writes picker results into it) and by buildFriend. Pickers return
 * results under request codes 1 to 4, while counts and levels come from list dialogs. Saving
 * validates the form, fills the Friend and hands it to DepartmentViewModel, whose loading and
 * success LiveData drive the wait dialog and close the screen.
 */
package com.WellaRel.YuTang.ui.activities

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.WellaRel.YuTang.App
import com.WellaRel.YuTang.Memory
import com.WellaRel.YuTang.R
import com.WellaRel.YuTang.data.ConstantsAPI
import com.WellaRel.YuTang.domain.Friend
import com.WellaRel.YuTang.ui.views.Alert
import com.WellaRel.YuTang.utilities.CheckValidUtil
import com.WellaRel.YuTang.utilities.InjectorUtil
import com.WellaRel.YuTang.utils.Utils
import com.WellaRel.YuTang.viewmodels.DepartmentViewModel

import kotlinx.android.synthetic.main.add_user.*

class AddUserActivity :  BaseActivity(){
    // The Friend being edited stays null until initView runs, and every later handler dereferences
    // it with !!, relying on that order.
    private var friend: Friend?=null
    // Options "0" to "100" for the concurrent-session dialog, filled in onCreate.
    val content = mutableListOf<String>()
    // Options for the daily limit are the no-limit label followed by "1" to "100", because
    // onCreate removes "0".
    val dayMaxContent = mutableListOf<String>()
    // Created on first access with the factory from InjectorUtil, so the observers, addUser and
    // updateUser all use the same instance.
    private val viewModel: DepartmentViewModel by lazy {

        val factory = InjectorUtil.provideDepartmentListViewModelFactory()
        ViewModelProviders.of(this, factory).get(DepartmentViewModel::class.java)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_user)
        // Inserted first so the no-limit label heads the list; buildFriend maps it back to 0.
        dayMaxContent.add(0, "无限制")

        for (i in 0..100) {
            content.add(i.toString())
            dayMaxContent.add(i.toString())

        }
        // remove drops only the first match, so of the 102 entries "无限制", "0"…"100" the "0" goes
        // and 101 remain, leaving the label as the only way to choose zero.
        dayMaxContent.remove("0")



        // Like the other picker listeners, this uses friend!!, which works only because initView
        // assigns friend before any click can arrive.
        duty_layout.setOnClickListener {
            val intent = Intent(this@AddUserActivity, DutiesActivity::class.java)

            // The current duty id, or an empty string when none is set, goes to the picker; its
            // answer comes back under request code 3.
            intent.putExtra("id", friend!!.dutyID?:"")
            startActivityForResult(intent, ConstantsAPI.Request.REQUEST_DUTY)
        }
        // Only visibility follows the switch; buildFriend reads isAllotSession from the switch
        // state itself.
        service.setOnCheckedChangeListener { _, isChecked ->

            serviceLayout.visibility = if(isChecked)View.VISIBLE else View.GONE

        }

        // The displayed time text is sent as "time"; the answer returns under code 4 as separate
        // start and end strings.
        time_layout.setOnClickListener {

            val intent = Intent(this@AddUserActivity, TimeActivity::class.java)

            intent.putExtra("time", time.text.toString())
            startActivityForResult(intent, ConstantsAPI.Request.REQUEST_TIME)
        }

        current_max_layout.setOnClickListener(CurrentMaxClickListener())

        day_max_layout.setOnClickListener(DayMaxClickListener())



        level_layout.setOnClickListener(LevelClickListener())

        friend_type_layout.setOnClickListener {

            val intent = Intent(this@AddUserActivity, FriendTypeListActivity::class.java)

            intent.putExtra("userId", friend!!.userID)
            intent.putExtra("ids", friend!!.userFirendlyList?:"")

            intent.putExtra("type", friend_type.text.toString())

            startActivityForResult(intent, ConstantsAPI.Request.REQUEST_FRIEND_TYPE)
        }
        viewModel.loading.observe(this, Observer { isShow ->
            if (isShow){
                showDialog("请稍候...")
            }else{
                dismissDialog()
            }
        })
        // A true value closes the screen; false leaves the form open.
        viewModel.success.observe(this, Observer { isShow ->
            if (isShow){
                finish()
            }
        })
        initView()
    }
    // Validates the form and, only if every check passes, saves the Friend as a new user or as an
    // update.
    private fun attemptAdd() {

        Utils.showKeyboard(this, name, false)
        val name = name.text.toString()

        val nickName = nick_name.text.toString()
        val username = username.text.toString()
        val password = this.password.text.toString()

        val phone = phone.text.toString()
        val department = this.department.text.toString()


        val duty = duty.text.toString()


        var errorMessage = ""

        var cancel = false
        var focusView: View? = null


        // Checks run from the bottom of the form upward, and each failure overwrites errorMessage
        // and focusView, so the topmost failing field wins. For example, with an empty name and a
        // bad phone, the name gets focus and its message. The label "未选择" is treated as no choice.
        if (duty == "未选择") {
            errorMessage = "请选择职责"
            cancel = true
            focusView = this.duty
        }
        if (department == "未选择") {
            errorMessage = "请选择部门"
            cancel = true
            focusView = this.department
        }
        if (TextUtils.isEmpty(phone)) {
            errorMessage = "请输入联系电话"
            cancel = true
            focusView = this.phone
        } else if (!CheckValidUtil.isMobile(phone)) {
            errorMessage = "请输入正确联系电话"
            cancel = true
            focusView = this.phone
        }
        if (TextUtils.isEmpty(password)) {
            errorMessage = "请输入用户密码"
            cancel = true
            focusView = this.password
        } else if (!CheckValidUtil.isPasswordValid(password)) {
            errorMessage = "请输入正确用户密码"
            cancel = true
            focusView = this.password
        }
        if (TextUtils.isEmpty(username)) {
            errorMessage = "请输入用户账号"
            cancel = true
            focusView = this.username
        } else if (!CheckValidUtil.isCnEnNumb(username)) {
            errorMessage = "请输入正确用户账号"
            cancel = true
            focusView = this.username
        }
        if (TextUtils.isEmpty(nickName)) {
            errorMessage = "请输入对外昵称"
            cancel = true
            focusView = this.nick_name
        }

        if (TextUtils.isEmpty(name)) {
            errorMessage = "请输入真实姓名"
            cancel = true
            focusView = this.name
        } else if (!CheckValidUtil.isCnEn(name)) {
            errorMessage = "请输入正确真实姓名"
            cancel = true
            focusView = this.name
        }
        // Every failing check also sets focusView, so it is non-null whenever cancel is true.
        if (cancel) {
            focusView!!.requestFocus()
            Alert.showToast(this@AddUserActivity, errorMessage)
        } else {
            val friend = buildFriend()

            // An empty userID is taken as a new account and goes to addUser; otherwise updateUser
            // receives the record with a first argument of 0.
            if (friend.userID.isNullOrEmpty()){
                viewModel.addUser(friend)
            }else{
                viewModel.updateUser(0,friend)
            }

        }
    }
    // Writes each picker's answer into friend and its label; results that are not OK change
    // nothing but still reach the cleanup at the end.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                ConstantsAPI.Request.REQUEST_FRIEND_TYPE -> {
                    friend_type.text =data?.getStringExtra("type")
                    // The label returned by the picker is turned into the type code stored on
                    // friend; unknown labels give an empty string.
                    val userFirendlyList = when(friend_type.text.toString()){

                        "通过部门用户为好友" -> "Department"
                        "同职位用户为好友" -> "Duty"
                        "全部用户都为好友" -> "All"
                        "用户好友列表为准" -> "Default"
                        else -> ""
                    }
                    friend!!.userFirendlyType = userFirendlyList
                    // A second pass over the same label; for the list-based type it also replaces
                    // userFirendlyList when "ids" is returned, so an absent list keeps the
                    // previous one.
                    when(friend_type.text.toString()){

                        "用户好友列表为准" -> {
                            friend!!.userFirendlyType = "Default"
                            // 用户好友列表变更
                            if (data?.getStringExtra("ids")!=null){
                                friend!!.userFirendlyList=data.getStringExtra("ids")
                            }
                        }
                        "同部门用户为好友" -> friend!!.userFirendlyType = "Department"
                        "同职位用户为好友" -> friend!!.userFirendlyType = "Duty"
                        "全部用户都为好友" -> friend!!.userFirendlyType = "All"
                    }


                }
                ConstantsAPI.Request.REQUEST_DEPARTMENT -> {
                    friend!!.departmentID =  data?.getStringExtra("id")

                   // The name comes from the first department grouped under the returned id; an
                   // unknown id yields null and so an empty label.
                   department.text = Memory.departmentsGroupById[data?.getStringExtra("id")]?.get(0)?.name
                }

                ConstantsAPI.Request.REQUEST_DUTY -> {
                    friend!!.dutyID = data?.getStringExtra("id")
                    duty.text = Memory.dutiesGroupById[data?.getStringExtra("id")]?.get(0)?.name
                }
                // data!! expects an OK result to carry an Intent. Both strings are parsed as
                // integers, so "0" and "2359" become allotStartTime 0 and allotEndTime 2359; a
                // non-numeric string would throw here.
                ConstantsAPI.Request.REQUEST_TIME -> {
                    val startTime: String = data!!.getStringExtra("startTime")
                    val endTime: String = data.getStringExtra("endTime")
                    friend!!.allotStartTime =  startTime.toInt()
                    friend!!.allotEndTime =  endTime.toInt()


                    time.text = "${Utils.toTime(startTime.toInt())} ~ ${Utils.toTime(endTime.toInt())}"
                }
            }
        }

        // Runs after every result, whatever its code, so the shared department selection in Memory
        // starts empty next time.
        Memory.selectDepartments.clear()
    }
    
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.save, menu)
        return super.onCreateOptionsMenu(menu)
    }
    
    // Save goes through validation, while the up button asks for confirmation before finishing.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_save) {
            attemptAdd()
            return true
        } else if (item.itemId == android.R.id.home) {
            alert.showDialog(null, "是否离开当前页面？",
                    "确定", DialogInterface.OnClickListener { _, _ -> finish() }, "取消", true)
            return true
        }
        return super.onOptionsItemSelected(item)
    }
    
    // Back is intercepted the same way, so leaving always passes through the confirm dialog, and
    // the key event is consumed either way.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            alert.showDialog(null, "是否离开当前页面？",
                    "确定", DialogInterface.OnClickListener { _, _ -> finish() }, "取消", true)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
    
    // Copies every form field onto the shared friend and returns that same instance; any
    // number-parse failure happens here, before the ViewModel is called.
    private fun buildFriend(): Friend {

        friend!!.userName = name.text.toString()

        friend!!.nickName = nick_name.text.toString()


        friend!!.userCode = username.text.toString()


        friend!!.password = password.text.toString()


        friend!!.phone = phone.text.toString()

        friend!!.isAdmin = admin.isChecked

        friend!!.permanentBelongs =exclusive.isChecked

        friend!!.showNickName = show_nick.isChecked

        friend!!.isAllotSession = service.isChecked

        // The label carries a one-character unit, so "12人" yields 12.
        val currentMax=current_max.text.toString()

        // 去掉末尾的单位
        val max = currentMax.substring(0,currentMax.lastIndex)
        // 允许分配最大会话数
        friend!!.maxGuestCount = max.toInt()




        // 每日最大接待人数(0为无限)
        var dayMax = day_max.text.toString()

        // The no-limit label is kept whole so the next line maps it to 0; any other label loses
        // its last character, so "30人" becomes 30.
        dayMax =  if(dayMax == "无限制")dayMax  else dayMax.substring(0,dayMax.lastIndex)

        friend!!.maxDayAllotGuestCount =  if(dayMax=="无限制")0 else dayMax.toInt()

        val level = level.text.toString()


        // Levels are offered as "1级" to "10级"; cutting the final character gives "1" to "10",
        // two-digit case included.
        val s = level.substring(0,level.lastIndex)




        friend!!.level = s.toInt()

        // For the department, duty and all-user types the explicit friend list is cleared, so only
        // the list-based type keeps ids.
        when(friend_type.text.toString()){

            "同部门用户为好友" -> friend!!.userFirendlyList =""

            "同职位用户为好友" -> friend!!.userFirendlyList = ""

            "全部用户都为好友" -> friend!!.userFirendlyList = ""
        }
        return friend!!
    }


    // Must run before any picker click or save because it assigns friend; onCreate calls it last.
    private fun initView() {
        // Takes the first Friend grouped under the "id" extra; a missing extra or unknown id
        // leaves friend null and selects create mode.
        this.friend = Memory.usersGroupById[this.intent.getStringExtra("id")]?.get(0)


        if (friend != null) {
            title = "编辑用户"
            // Edit mode sets the init-password flag to false, and create mode sets it to true.
            friend!!.setInitPwd(false)
            name.setText(friend!!.userName)
            nick_name.setText(friend!!.nickName)

            username.setText(friend!!.userCode)
            password.setText(friend!!.password)
            phone.setText(friend!!.phone)
            department.setText(Memory.departmentsGroupById[friend!!.departmentID]?.get(0)?.name)
            department_divider.visibility = View.GONE


            duty.setText(Memory.dutiesGroupById[friend!!.dutyID]?.get(0)?.name)

            // These Boolean fields are unwrapped with !!, so an edited record needs all four set.
            admin.isChecked = friend!!.isAdmin!!
            exclusive.isChecked = friend!!.permanentBelongs!!
            show_nick.isChecked = friend!!.showNickName!!
            service.isChecked  =  friend!!.isAllotSession!!
            current_max.text = friend!!.maxGuestCount.toString() + "人"


            // A stored 0 shows as the no-limit label, mirroring how buildFriend turns that label
            // back into 0.
            day_max.text =if( friend!!.maxDayAllotGuestCount==0) "无限制" else friend!!.maxDayAllotGuestCount.toString() + "人"

            level.text = friend!!.level.toString() + "级"

            time.text= "${Utils.toTime(friend!!.allotStartTime)} ~ ${Utils.toTime(friend!!.allotEndTime)}"
            friend_type.text  =when(friend!!.userFirendlyType){

                "Department" ->"同部门用户为好友"
                "Duty" -> "同职位用户为好友"
                "All" -> "全部用户都为好友"
                "Default" -> "用户好友列表为准"
                else -> ""
            }



            arrow.visibility=View.GONE


        } else {
           // New users default to an allotment window of 0 to 2359 and take their friend type from
           // whatever label the layout starts with.
           friend = Friend()
            friend!!.setInitPwd(true)
            friend!!.allotStartTime = 0
            friend!!.allotEndTime = 2359
            val userFirendlyList = when(friend_type.text.toString()){

                "同部门用户为好友" -> "Department"
                "同职位用户为好友" -> "Duty"
                "全部用户都为好友" -> "All"
                "用户好友列表为准" -> "Default"
                else -> ""
            }
            friend!!.userFirendlyType = userFirendlyList

            val departmentId : String? = this.intent.getStringExtra("departmentId")
            // Without a "departmentId" extra, the department is picked through
            // DepartmentListActivity under code 2. With one, the department is fixed, the arrow is
            // hidden and no picker is attached. Edit mode attaches no department picker at all.
            if (departmentId.isNullOrEmpty()){
                department_layout.setOnClickListener {
                    val intent = Intent(this@AddUserActivity, DepartmentListActivity::class.java)
                    intent.putExtra("mode", ConstantsAPI.Mode.SELECT)
                    intent.putExtra("id", friend!!.departmentID)
                    startActivityForResult(intent, ConstantsAPI.Request.REQUEST_DEPARTMENT)
                }
            }else{
                friend!!.departmentID= departmentId
                department.text  = Memory.departmentsGroupById[departmentId]?.get(0)?.name
                arrow.visibility=View.GONE
            }


        }


        // Both modes set status true before any save.
        friend!!.setStatus(true)

        companyCode.text = "@"+ App.getInstance().user_2.company.code
    
    }



    // Opens the filter list dialog over content, passing current_max for both view arguments.
    inner class CurrentMaxClickListener: View.OnClickListener{

        override fun onClick(v: View?) {

            showFilterListDialog("最大并行接济人数(万象:0)",content,current_max,current_max)
        }

    }
    // Opens the same dialog over dayMaxContent for day_max, whose text buildFriend later parses.
    inner class DayMaxClickListener: View.OnClickListener{
        override fun onClick(v: View?) {

            showFilterListDialog("每日最大接济人数(永恒:0)",dayMaxContent,day_max,day_max)

        }

    }

    // Offers a fixed list of ten level labels whose trailing unit buildFriend strips.
    inner class LevelClickListener: View.OnClickListener {
        override fun onClick(v: View?) {

            showFilterListDialog(
                "客源等级（1为 种子级）",
                arrayListOf<String>("1级", "2级", "3级", "4级", "5级", "6级", "7级", "8级", "9级", "10级"), level, level
                    )
        }

    }

}
