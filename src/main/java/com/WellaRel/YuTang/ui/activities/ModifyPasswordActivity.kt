/*
 * Lets the user change a password, either their own or, when the intent carries a "type" extra,
 * the password of every friend in Memory.selectFriends in one batch. onCreate wires the button and
 * view-model observers, and attemptModify validates the fields and then picks a path. The batch
 * path goes through DepartmentViewModel, whose loading and success LiveData drive the wait dialog
 * and the closing of the activity. The own-password path posts a ModifyEvent that onEvent picks up
 * on an EventBus background thread; it calls AccountManager.modify, then saves the new password on
 * the cached Account.
 */
package com.WellaRel.YuTang.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.WellaRel.YuTang.App
import com.WellaRel.YuTang.Memory
import com.WellaRel.YuTang.R
import com.WellaRel.YuTang.database.logic.AccountLogic
import com.WellaRel.YuTang.domain.Account
import com.WellaRel.YuTang.events.ModifyEvent
import com.WellaRel.YuTang.net.manager.AccountManager
import com.WellaRel.YuTang.net.thread.Callback
import com.WellaRel.YuTang.ui.views.Alert
import com.WellaRel.YuTang.utilities.InjectorUtil
import com.WellaRel.YuTang.utils.PatternUtils
import com.WellaRel.YuTang.utils.Utils
import com.WellaRel.YuTang.viewmodels.DepartmentViewModel
import com.WellaRel.YuTang.viewmodels.DepartmentViewModelFactory

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ModifyPasswordActivity : BaseActivity() {
    /**
     * Assigned in onCreate; onEvent dereferences it with !!, so it must be set before any
     * ModifyEvent is delivered.
     */
    private var manager: AccountManager? = null
    /**
     * Built on first access, which is the observe call in onCreate, and scoped to this activity
     * through ViewModelProviders.
     */
    private val viewModel: DepartmentViewModel by lazy {
        val factory: DepartmentViewModelFactory =
            InjectorUtil.provideDepartmentListViewModelFactory()
        ViewModelProviders.of(this, factory).get(
            DepartmentViewModel::class.java
        )
    }
    /**
     * Null means the user is changing their own password; any non-null value, even an empty
     * string, selects batch mode.
     */
    private var type: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.modify_password)
        type = intent.getStringExtra("type")
        if (type != null) {
            // Batch mode never checks an old password, so its input row is hidden.
            findViewById<LinearLayout>(R.id.modify_old_layout)?.visibility = View.GONE
        }
        val button = findViewById<AppCompatButton>(R.id.modify_btn)!!
        /**
         * 修改更新UI
         */
        ViewCompat.setBackgroundTintList(
            button,
            ContextCompat.getColorStateList(
                this,
                R.color.colorPrimary
            )
        )

        manager = getManager(AccountManager::class.java)
        viewModel.loading.observe(this, Observer {
            if (it) {
                showDialog("请稍候...")
            } else {
                dismissDialog()
            }
        })
        // Only a true value acts: RESULT_OK tells the caller that the batch change went through.
        viewModel.success.observe(this, Observer {
            if (it) {
                Alert.showToast(this@ModifyPasswordActivity, "修改成功")
                val returnEvent = Intent()
                setResult(Activity.RESULT_OK, returnEvent);
                finish()
            }
        })

        findViewById<AppCompatButton>(R.id.modify_btn)!!.setOnClickListener {
            attemptModify()
        }
    }

    private fun attemptModify() {
        Utils.showKeyboard(this, findViewById(R.id.modify_old) as EditText, false)

        // Store values at the time of the modify attempt.
        val oldPassword = findViewById<EditText>(R.id.modify_old)!!.getText().toString()
        val newPassword = findViewById<EditText>(R.id.modify_new)!!.getText().toString()
        val newPassword_confirm = findViewById<EditText>(R.id.modify_new_sure)!!.getText().toString()
        // The checks run in order: confirm, then new, then old. Each failure overwrites error and
        // focusView, so the last failing field wins; an empty new password with a mismatched
        // confirm reports the empty new password.
        var focusView: View? = null
        var cancel = false
        var error = ""
        if (TextUtils.isEmpty(newPassword_confirm)) {
            error =
                this.getString(R.string.error_empty_sure_password)

            focusView = findViewById(R.id.modify_new_sure)
            cancel = true
        } else if (newPassword_confirm != newPassword) {
            error =
                this.getString(R.string.error_different_sure_password)
            focusView = findViewById(R.id.modify_new_sure)
            cancel = true
        }
        if (TextUtils.isEmpty(newPassword)) {
            error =
                this.getString(R.string.error_empty_new_password)
            focusView = findViewById(R.id.modify_new)
            cancel = true
        } else if (!PatternUtils.isPasswordValid(newPassword)) {
            error =
                this.getString(R.string.error_invalid_new_password)
            focusView = findViewById(R.id.modify_new)
            cancel = true
        }
        if (this.type == null) {
            if (TextUtils.isEmpty(oldPassword)) {
                error =
                    this.getString(R.string.error_empty_old_password)
                focusView = findViewById(R.id.modify_old)
                cancel = true
            } else if (oldPassword != App.getInstance().getUser_2()!!.getPassword_Input()) {
                error =
                    this.getString(R.string.error_incorrect_old_password)
                focusView = findViewById(R.id.modify_old)
                cancel = true
            }
        }
        if (cancel) {
            // Safe to force-unwrap, because every branch that sets cancel also sets focusView.
            focusView!!.requestFocus()
            Alert.showToast(this, error)
        } else if (this.type != null) {
            val names = Memory.selectFriends.map { it.userID }
            // Joins IDs with commas, e.g. [a, b, c] becomes "a,b,c"; reduce throws if no friends
            // are selected.
            val userIds = names.reduce { acc, next -> "$acc,$next" }
            // Validation guarantees newPassword_confirm equals newPassword at this point.
            viewModel.batchSetUserInfo(11, newPassword_confirm, userIds)
        } else {
            showDialog(this.getString(R.string.send_message))
            // The change runs in onEvent rather than inline, and this post reaches onEvent only
            // while the activity is registered with EventBus.
            EventBus.getDefault().post(ModifyEvent(newPassword_confirm))
        }
    }

    /**
     * ASYNC delivery runs the handler on a thread separate from the posting UI thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: ModifyEvent) {
        manager!!.modify(event.password, object : Callback<Any>() {
            override fun onSucceed(result: Any) {
                dismissDialog()
                val logic = getLogic(AccountLogic::class.java)
                val user: Account = App.getInstance().getUser_2()!!
                // Updating the cached password keeps later old-password checks matching the new
                // value; AccountLogic then persists it.
                user.setPassword_Input(event.password)
                logic.save(user)
                // Finishes without setResult, so the caller receives the default RESULT_CANCELED,
                // unlike the batch path.
                this@ModifyPasswordActivity.finish()
            }

            override fun onError(error: Any) {
                // On error only the dialog closes, and the activity stays open so the user can
                // retry.
                dismissDialog()
            }
        })
    }
}
