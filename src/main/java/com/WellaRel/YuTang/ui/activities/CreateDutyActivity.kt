/*
 * Lets the user create or edit a duty, which is a name plus a set of UserAuth options split into
 * three function groups. When the intent carries a known duty id, onCreate fills in the name and
 * copies that duty's stored option values onto the shared userAuth list before initView draws the
 * summaries. Each of the three layouts opens a manage screen with its group's slice of userAuth,
 * and onActivityResult merges the returned values back into the same list and redraws. attemptAdd
 * checks the name, rejects duplicates and hands the name and userAuth to the view model, whose
 * success signal closes the screen.
 */
package com.WellaRel.YuTang.ui.activities

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.WellaRel.YuTang.data.ConstantsAPI
import com.WellaRel.YuTang.Memory
import com.WellaRel.YuTang.R
import com.WellaRel.YuTang.data.entity.Duty
import com.WellaRel.YuTang.data.entity.UserAuth
import com.WellaRel.YuTang.ui.views.Alert
import com.WellaRel.YuTang.utilities.CheckValidUtil
import com.WellaRel.YuTang.utilities.FixturesUserAuth
import com.WellaRel.YuTang.utilities.InjectorUtil
import com.WellaRel.YuTang.viewmodels.DutyViewModel
import com.jakewharton.rxbinding3.view.clicks

import java.io.Serializable
import java.util.concurrent.TimeUnit

class CreateDutyActivity : BaseActivity() {

    private lateinit var viewModel: DutyViewModel
    /**
     * Working set of every option. The summaries read it, the manage screens' results write to it,
     * and it is what gets saved. An option counts as enabled only when optionParam is exactly
     * Boolean true.
     */
    private val userAuth = FixturesUserAuth.getUserAuth()
    /**
     * Non-null only in edit mode. It decides between updateDuty and addDuty, and its ID is left
     * out of the duplicate-name check.
     */
    private var duty :Duty? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.create_duty)

        // A missing or empty id leaves duty null, so the screen runs in create mode with the
        // fixture values.
        intent.getStringExtra("id")?.let { id ->
            if(id.isNotEmpty()) {
                title = "编辑职责"
                // Takes the first duty grouped under this id. An unknown id or an empty group
                // leaves duty null.
                duty = (Memory.dutiesGroupById[id])?.get(0)
                duty?.let {
                    findViewById<EditText>(R.id.name).setText(it.name)
                    // Puts the cursor after the prefilled name.
                    findViewById<EditText>(R.id.name).setSelection(it.name.length)

                    // Options are matched to this duty's stored records by relationID, funcID and
                    // funcOptionID. Options with no stored record keep their fixture value.
                    userAuth.forEach { value ->
                        Memory.AllUserAuth.find {ua -> it.ID == ua.relationID && ua.funcID == value.funcID && ua.funcOptionID == value.funcOptionID }?.let { ua ->
                            // This option keeps its raw parameter; all others are stored as booleans
                            if(ua.funcID == "WX0001" && ua.funcOptionID == "0005") {
                                value.optionParam = ua.optionParam
                            } else {
                                // The value becomes true only when its text reads true, ignoring
                                // case. Any other text, including a printed null, becomes false.
                                value.optionParam = ua.optionParam.toString().decapitalize().toBoolean()
                            }
                        }
                    }
                }
            }
        }

        // Runs after the edit-mode merge so the summaries show the duty's stored values.
        initView()

        val factory = InjectorUtil.provideDutyViewModelFactory()
        viewModel = ViewModelProviders.of(this, factory)
            .get(DutyViewModel::class.java)

        // Shows a wait dialog while the view model reports loading and closes it when loading
        // ends.
        viewModel.loading.observe(this, Observer {
            if(it) {
                showDialog("请稍候...")
            } else {
                dismissDialog()
            }
        })

        // Closes the screen only after a save reports success.
        viewModel.success.observe(this, Observer {
            if(it) finish()
        })

        // throttleFirst keeps only the first tap in each two-second window, so a quick double tap
        // opens one manage screen, not two.
        findViewById<ConstraintLayout>(R.id.serviceManageLayout).clicks()
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                val intent = Intent(this, ServiceManageActivity::class.java)
                intent.putExtra("auth", userAuth.filter {
                    it.funcID == "KF0001"
                } as Serializable)

                // Request code 11 tells onActivityResult which group came back. Codes 12 and 13
                // below do the same for the other two layouts.
                startActivityForResult(intent, ConstantsAPI.Request.REQUEST_KF_AUTH)
            }

        findViewById<ConstraintLayout>(R.id.statisticsLayout).clicks()
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                val intent = Intent(this, StaticsticsManageActivity::class.java)
                intent.putExtra("auth", userAuth.filter {
                    it.funcID == "RS0001"
                } as Serializable)

                startActivityForResult(intent, ConstantsAPI.Request.REQUEST_RS_AUTH)
            }

        findViewById<ConstraintLayout>(R.id.officialAccountLayout).clicks()
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                val intent = Intent(this, OfficialAccountManageActivity::class.java)
                intent.putExtra("auth", userAuth.filter {
                    it.funcID == "WX0001"
                } as Serializable)

                startActivityForResult(intent, ConstantsAPI.Request.REQUEST_WX_AUTH)
            }
    }

    private fun initView() {
        // Joins names with the 、 mark. For names A, B, C the result is A、B、C.
        val reducer = { acc: String, item:String -> "$acc、$item" }

        // Each section lists the names of its group's enabled options. reduce throws on an empty
        // list, so the empty case shows fixed text instead.
        userAuth.filter {
            it.funcID == "KF0001" && it.optionParam == true
        }.map {
            it.name
        }.let {
            if(it.isNotEmpty()) {
                findViewById<TextView>(R.id.auth).text = it.reduce(reducer)
            } else {
                findViewById<TextView>(R.id.auth).text = "无"
            }
        }

        userAuth.filter {
            it.funcID == "RS0001" && it.optionParam == true
        }.map {
            it.name
        }.let {
            if(it.isNotEmpty()) {
                findViewById<TextView>(R.id.statistics).text = it.reduce(reducer)
            } else {
                findViewById<TextView>(R.id.statistics).text = "无"
            }
        }

        userAuth.filter {
            it.funcID == "WX0001" && it.optionParam == true
        }.map {
            it.name
        }.let {
            if(it.isNotEmpty()) {
                findViewById<TextView>(R.id.officialAccount).text = it.reduce(reducer)
            } else {
                findViewById<TextView>(R.id.officialAccount).text = "无"
            }
        }
    }

    /**
     * Checks the name, then its uniqueness, then saves. The empty and character-set checks exclude
     * each other, so at most one message is shown.
     */
    private fun attemptAdd() {
        var success = true
        var focusView : View? = null
        var errMsg: String = ""

        val name = findViewById<EditText>(R.id.name).text.toString().trim()

        if(name.isEmpty()) {
            success = false
            focusView = findViewById<EditText>(R.id.name)
            errMsg = "职责名称不能为空"
        } else if (!CheckValidUtil.isCnEnNumb(name)) {
            success = false
            focusView = findViewById<EditText>(R.id.name)
            errMsg = "请输入正确的职责名称"
        }

        if(!success) {
            // focusView is set on every path that clears success, so the !! holds here.
            focusView!!.requestFocus()
            Alert.showToast(this, errMsg)
        } else {

            // A name shared with any other duty blocks saving. In edit mode the duty's own record
            // is skipped, so keeping the same name is allowed. A null AllDuties lets the check
            // pass.
            if(Memory.AllDuties?.find { (duty == null || duty?.ID != it.ID) && it.name == name } != null) {
                Alert.showToast(this, "该职责名称已存在")
                return
            }

            // Edit mode renames the held duty in place and sends it with the options. Create mode
            // sends only the name and options.
            duty?.let {
                it.name = name
                viewModel.updateDuty(it, userAuth)
            } ?: viewModel.addDuty(userAuth, name)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.done, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_done) {
            attemptAdd()
            return true
        } else if (item.itemId == android.R.id.home) {
            // Home asks for confirmation before finishing, so leaving takes a second tap.
            alert.showDialog(null, "是否离开当前页面？", "确定", DialogInterface.OnClickListener {
                    _, _ -> finish()
            }, "取消", true)

            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Uses the same confirmation as home. Returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            alert.showDialog(null, "是否离开当前页面？", "确定", DialogInterface.OnClickListener {
                    _, _ -> finish()
            }, "取消", true)

            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled result leaves userAuth and the summaries unchanged.
        if(resultCode == RESULT_OK) {
            when(requestCode) {
                // Each returned option overwrites optionParam on the entry with the same funcID
                // and funcOptionID. Returned entries with no match are ignored, and then the
                // summaries are redrawn.
                ConstantsAPI.Request.REQUEST_KF_AUTH -> {
                    (data?.getSerializableExtra("auth") as List<UserAuth>).forEach {
                        userAuth.find { userAuth -> userAuth.funcID == it.funcID && userAuth.funcOptionID == it.funcOptionID }?.let { ua ->
                            ua.optionParam = it.optionParam
                        }
                    }

                    initView()
                }
                // Same merge for the group sent to StaticsticsManageActivity.
                ConstantsAPI.Request.REQUEST_RS_AUTH -> {
                    (data?.getSerializableExtra("auth") as List<UserAuth>).forEach {
                        userAuth.find { userAuth -> userAuth.funcID == it.funcID && userAuth.funcOptionID == it.funcOptionID }?.let { ua ->
                            ua.optionParam = it.optionParam
                        }
                    }

                    initView()
                }
                // Same merge for the group sent to OfficialAccountManageActivity.
                ConstantsAPI.Request.REQUEST_WX_AUTH -> {
                    (data?.getSerializableExtra("auth") as List<UserAuth>).forEach {
                        userAuth.find { userAuth -> userAuth.funcID == it.funcID && userAuth.funcOptionID == it.funcOptionID }?.let { ua ->
                            ua.optionParam = it.optionParam
                        }
                    }

                    initView()
                }
            }
        }
    }
}
