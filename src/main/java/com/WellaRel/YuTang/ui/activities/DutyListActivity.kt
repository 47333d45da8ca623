/*
 * Manages the duty list. It starts a load through DutyViewModel and shows a wait dialog while the
 * model's loading flag is true. The list is redrawn from the shared Memory.AllDuties whenever a
 * DutyEvent is posted. Long-pressing a row opens a context menu whose edit and delete actions act
 * on the adapter's currentDuty. Creating and editing both open CreateDutyActivity.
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
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.WellaRel.YuTang.Memory
import com.WellaRel.YuTang.R
import com.WellaRel.YuTang.adapters.DutyListAdapter
import com.WellaRel.YuTang.events.DutyEvent
import com.WellaRel.YuTang.ui.views.Alert
import com.WellaRel.YuTang.utilities.InjectorUtil
import com.WellaRel.YuTang.viewmodels.DutyViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DutyListActivity : BaseActivity() {

    private lateinit var adapter: DutyListAdapter
    private lateinit var viewModel: DutyViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_duty_list)

        findViewById<RecyclerView>(R.id.duty_list).isNestedScrollingEnabled = false
        adapter = DutyListAdapter()
        findViewById<RecyclerView>(R.id.duty_list).adapter = adapter

        val factory = InjectorUtil.provideDutyViewModelFactory()
        viewModel = ViewModelProviders.of(this, factory).get(DutyViewModel::class.java)
        viewModel.loading.observe(this, Observer {
            if(it) showDialog("请稍候...")
            else dismissDialog()
        })

        // Nothing fills the adapter here; refresh runs only from onEvent, so the list stays
        // unfilled until a DutyEvent is received.
        viewModel.getAllDutyAuthUser()

        registerForContextMenu(findViewById(R.id.duty_list))

        findViewById<AppCompatButton>(R.id.createDuty).setOnClickListener {
            startActivity(Intent(this, CreateDutyActivity::class.java))
        }
    }

    /**
     * Delivered on the main thread, so refresh can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DutyEvent) {
        refresh()
    }

    /**
     * Toggles between the list and the empty placeholder. With an empty Memory.AllDuties the
     * adapter keeps its previous rows, but they are hidden.
     */
    fun refresh() {
        if(Memory.AllDuties.isNotEmpty()) {
            findViewById<RecyclerView>(R.id.duty_list).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.empty).visibility = View.GONE

            adapter.submitList(Memory.AllDuties)
            // Forces every row to rebind, even when the same Memory.AllDuties instance is
            // submitted again.
            adapter.notifyDataSetChanged()
        } else {
            findViewById<LinearLayout>(R.id.empty).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.duty_list).visibility = View.GONE
        }
    }

    override fun onCreateContextMenu(menu: ContextMenu?, v: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)

        // The same menu serves any long-pressed row; the target row is read later from
        // adapter.currentDuty, not from menuInfo.
        menuInflater.inflate(R.menu.menu_department_handle, menu)
    }

    override fun onContextItemSelected(item: MenuItem?): Boolean {
        when(item?.itemId) {
            R.id.edit -> {
                startActivity(Intent(this, CreateDutyActivity::class.java).apply {
                    putExtra("id", adapter.currentDuty?.id)
                })
            }
            R.id.del -> {
                // The default duty cannot be deleted
                if (adapter.currentDuty?.id == "DT[0001]"){
                    Alert.showToast(this, "该职责为默认职责，不可删除")
                    return false
                }

                // Any non-null entry for this duty id blocks deletion, even before the dialog is
                // shown.
                if (Memory.usersGroupByDuty[adapter.currentDuty?.id] != null){
                    Alert.showToast(this, "该职责下有成员，请将成员移动到其他职责下再进行删除")
                    return false
                }

                // Deletion happens only after the user confirms. currentDuty is read again at that
                // moment, so it must still be set when the button is pressed.
                alert.showDialog(null, "删除职责后将无法恢复，是否确认删除该职责？", "确定", DialogInterface.OnClickListener { di, i ->
                    viewModel.delDuty(adapter.currentDuty!!)
                }, "取消", false)
            }
        }

        // Every branch, including a started edit, reports the item as not handled.
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_duty, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.duty_create -> {
                startActivity(Intent(this, CreateDutyActivity::class.java))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When a child started with request code 2 returns OK, its "id" extra is forwarded to this
        // activity's caller before closing.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("id", data?.getStringExtra("id"))
            })
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving this screen empties the shared department selection held in Memory.
        Memory.selectDepartments.clear()
    }
}
