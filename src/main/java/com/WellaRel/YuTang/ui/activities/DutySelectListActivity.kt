/*
 * Lets the user pick a target duty from all duties except the one passed in the "id" extra. It
 * then moves the users named in the "userIds" extra to that duty through DutyViewModel. The
 * selection is held in the shared Memory.selectDuties. When the model's success flag becomes true,
 * the activity returns RESULT_OK and closes.
 */
package com.WellaRel.YuTang.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.WellaRel.YuTang.Memory
import com.WellaRel.YuTang.R
import com.WellaRel.YuTang.adapters.DutySelectListAdapter
import com.WellaRel.YuTang.ui.views.Alert
import com.WellaRel.YuTang.utilities.InjectorUtil
import com.WellaRel.YuTang.viewmodels.DutyViewModel

class DutySelectListActivity : BaseActivity() {

    private lateinit var adapter: DutySelectListAdapter
    private lateinit var viewModel: DutyViewModel
    private var id_2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.duty_list)

        findViewById<RecyclerView>(R.id.duty_list).isNestedScrollingEnabled = false
        adapter = DutySelectListAdapter()
        findViewById<RecyclerView>(R.id.duty_list).adapter = adapter

        // refresh needs only the adapter and the intent, so it can run before the view model
        // exists.
        refresh()

        val factory = InjectorUtil.provideDutyViewModelFactory()
        viewModel = ViewModelProviders.of(this, factory).get(DutyViewModel::class.java)
        viewModel.loading.observe(this, Observer {
            if(it) showDialog("请稍候...")
            else dismissDialog()
        })
        viewModel.success.observe(this, Observer {
            if(it) {
                val intent = Intent()
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })

        registerForContextMenu(findViewById(R.id.duty_list))
    }

    fun refresh() {
        val id = intent.getStringExtra("id")
        val allDuties = Memory.AllDuties.filter { it.id != id }
        adapter.submitList(allDuties)
        adapter.notifyDataSetChanged()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.done, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_done -> {
                // Returning true consumes the tap without calling the model.
                if (Memory.selectDuties.isEmpty()){
                    Alert.showToast(this, "未选择职责，无法保存")
                    return true
                }

                // Only the first selected duty is used; with two entries selected, for example,
                // the second is ignored.
                val dutyId = Memory.selectDuties[0].id
                // The userIds string is passed on exactly as the caller supplied it, and may be
                // null.
                val userIds = intent.getStringExtra("userIds")
                viewModel.move(dutyId, userIds)

                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing on destroy keeps this selection from carrying into the next screen that reads
        // Memory.selectDuties.
        Memory.selectDuties.clear()
    }
}
