/*
 * Edits one numeric setting for a batch of users, chosen by the "param" extra (2, 3 or 4). A wheel
 * picker fills the value label from a list whose first entry depends on param, followed by the
 * numbers 1 to 100. Saving joins the IDs in Memory.selectFriends with commas and passes param, the
 * value and those IDs to DepartmentViewModel.batchSetUserInfo. The activity watches the view
 * model's loading state to show or hide a progress dialog. When the view model reports success,
 * the activity returns RESULT_OK and closes.
 */
package com.WellaRel.YuTang.ui.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.WellaRel.YuTang.Memory
import com.WellaRel.YuTang.R
import com.WellaRel.YuTang.utilities.InjectorUtil
import com.WellaRel.YuTang.viewmodels.DepartmentViewModel
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener

class MaxActivity : BaseActivity() {
    /**
     * Created on first use with the department view-model factory, so the observers in onCreate
     * and the save action share one instance.
     */
    private val viewModel by lazy {
        val factory = InjectorUtil.provideDepartmentListViewModelFactory()
        ViewModelProviders.of(this, factory).get(DepartmentViewModel::class.java)
    }

    /**
     * Picker entries. Index 0 holds the param-specific first entry, and indices 1 to 100 hold "1"
     * to "100".
     */
    val content = arrayListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.max)

        // With a param other than 2, 3 or 4, no title or first entry is added, so content holds
        // only "1" to "100" and every index shifts by one.
        val param = intent.getIntExtra("param", 0)
        when (param) {
            2 -> {
                title = "修改客服当前最大接待量"
                findViewById<TextView>(R.id.key).text = title
                content.add("0")
            }
            3 -> {
                title = "修改客服当日最大接待量"
                findViewById<TextView>(R.id.key).text = title
                // For the daily limit, the first entry is the text "无限制" rather than "0". Save
                // turns it back into 0.
                content.add("无限制")
            }
            4 -> {
                title = "修改客服等级"
                findViewById<TextView>(R.id.key).text = title
                content.add("0")
            }
        }
        for (i in 1..100) {
            content.add(i.toString())
        }
        findViewById<LinearLayout>(R.id.max_layout).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The picker is rebuilt on each tap. The chosen index options1 is looked up in
                // content and shown in the value label, which save reads later.
                val pvOptions = OptionsPickerBuilder(this@MaxActivity, OnOptionsSelectListener { options1, option2, options3, v ->
                    findViewById<TextView>(R.id.value).text = content[options1]
                }).apply {
                    setTitleText(when (param) {
                        2 -> {
                            "选择当前最大接待量"
                        }
                        3 -> {
                            "选择当日最大接待量"
                        }
                        4 -> {
                            "选择客服等级"
                        }
                        else -> {
                            ""
                        }
                    })
                    setContentTextSize(26)
                    setDividerColor(Color.WHITE)
                    // Index 5 is preselected. With the first entry present that shows "5"; without
                    // it, it shows "6".
                    setSelectOptions(5)
                    setBgColor(Color.WHITE)
                    setTitleBgColor(Color.WHITE)
                    setTitleColor(Color.BLACK)
                    setTextColorCenter(Color.BLACK)
                    isRestoreItem(true)
                }.build<String>()
                pvOptions.setPicker(content)//一级选择器
                pvOptions.setSelectOptions(5)
                pvOptions.show()
            }

        })

        // Shows the progress dialog while loading is true and dismisses it when loading becomes
        // false.
        viewModel.loading.observe(this, Observer {
            if (it) {
                showDialog("请稍候...")
            } else {
                dismissDialog()
            }
        })
        // Success carries no data back. The caller only learns, through RESULT_OK, that the batch
        // update succeeded.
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
        when(item.itemId) {
            R.id.action_save -> {
                val list = Memory.selectFriends
                // Joins the user IDs with commas, so IDs a, b and c become "a,b,c". reduce throws
                // if the list is empty.
                val users = list.map { it.userID }.reduce { acc, s ->
                    "$acc,$s"
                }
                var value = findViewById<TextView>(R.id.value).text.toString()
                // "无限制" is sent as 0. Any other label is parsed as an integer by toInt below.
                if (value == "无限制") {
                    value = "0"
                } else {
                    value = findViewById<TextView>(R.id.value).text.toString()
                }
                // The same param that chose the picker entries tells batchSetUserInfo which
                // setting to change.
                viewModel.batchSetUserInfo(intent.getIntExtra("param", 0), value.toInt(), users)

                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

}
