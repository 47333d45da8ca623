/*
 * Lets the user apply one on/off setting to every user in Memory.selectFriends at once. onCreate
 * labels the screen from the "param" extra and starts observing the view model. The save action
 * joins the selected user IDs, reads the switch and calls batchSetUserInfo. While that runs, the
 * loading flag shows a progress dialog; once success turns true, the activity returns RESULT_OK
 * with an empty intent and closes.
 */
package com.WellaRel.YuTang.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.WellaRel.YuTang.Memory
import com.WellaRel.YuTang.R
import com.WellaRel.YuTang.utilities.InjectorUtil
import com.WellaRel.YuTang.viewmodels.DepartmentViewModel

class SelectorActivity : BaseActivity() {

    /**
     * Built lazily through the injector's factory, so it is first created when onCreate attaches
     * the observers.
     */
    private val viewModel: DepartmentViewModel by lazy {
        val factory = InjectorUtil.provideDepartmentListViewModelFactory()
        ViewModelProviders.of(this, factory).get(DepartmentViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.selector)

        val param = intent.getIntExtra("param", 0)
        // Only values 5 to 8 change the title and label; any other value, including 0 when the
        // extra is absent, keeps the layout's own text.
        when (param) {
            5 -> {
                title = "设置为管理员"
                findViewById<TextView>(R.id.key).text = "批量设置为管理员"
            }
            6 -> {
                title = "设置为专属客服"
                findViewById<TextView>(R.id.key).text = "批量设置为专属客服"
            }
            7 -> {
                title = "设置为客服"
                findViewById<TextView>(R.id.key).text = "批量设置为客服"
            }
            8 -> {
                title = "设置对外显示客服昵称"
                findViewById<TextView>(R.id.key).text = "批量设置对外显示客服昵称"
            }
        }

        viewModel.loading.observe(this, Observer {
            if (it) showDialog("请稍候...") else dismissDialog()
        })
        // Only a true value closes the screen; false leaves it open so the user can save again.
        viewModel.success.observe(this, Observer {
            if (it) {
                val intent = Intent()
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.save, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_save) {
            // Joins the selected IDs with commas, so IDs a, b and c become "a,b,c".
            val ids =
                Memory.selectFriends.map { s -> s.userID }.reduce { s, o -> "$s,$o" }
            val param = intent.getIntExtra("param", 0)
            // The switch state is sent as 1 for on and 0 for off.
            val i = if (findViewById<SwitchCompat>(R.id.value).isChecked) 1 else 0
            viewModel.batchSetUserInfo(param, i, ids)
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
