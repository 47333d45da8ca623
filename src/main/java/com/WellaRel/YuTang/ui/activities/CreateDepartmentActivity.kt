/*
 * Lets the user create a department under a parent id, or rename an existing one, with both ids
 * passed as intent extras. onCreate fills the form from Memory's departments grouped by id and
 * observes the view model's loading and success LiveData. The save menu item calls attemptAdd,
 * which validates the name, rejects names already used by siblings in
 * Memory.departmentsGroupByPid, and then asks the view model to add or update. The screen closes
 * once success turns true.
 */
package com.WellaRel.YuTang.ui.activities

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.WellaRel.YuTang.Memory
import com.WellaRel.YuTang.R
import com.WellaRel.YuTang.data.entity.Department
import com.WellaRel.YuTang.ui.views.Alert
import com.WellaRel.YuTang.utilities.CheckValidUtil
import com.WellaRel.YuTang.utilities.InjectorUtil
import com.WellaRel.YuTang.viewmodels.DepartmentViewModel

@Suppress("NAME_SHADOWING")
class CreateDepartmentActivity : BaseActivity() {

    private lateinit var name : EditText
    private lateinit var parent : TextView
    private lateinit var pid :String
    private lateinit var viewModel: DepartmentViewModel
    private var id :String? = null
    private var department : Department? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.create_department)
        name = findViewById(R.id.name)
        parent = findViewById(R.id.parent)
        pid = intent.getStringExtra("pid")
        id = intent.getStringExtra("id")
        // An id means an existing department is being edited
        if (!id.isNullOrEmpty()) {
            title = "编辑部门"
            // Takes the first department grouped under this id; if there is none, department stays
            // null and saving takes the create path.
            department = Memory.departmentsGroupById[id]?.get(0)
            name.setText(department?.name)
        }
        // Shows the parent's name, or the fixed fallback text when pid has no entry in Memory.
        val parentName = Memory.departmentsGroupById[pid]?.get(0)?.name?:"无"
        parent.text = parentName
        val factory = InjectorUtil.provideDepartmentListViewModelFactory()
        viewModel = ViewModelProviders.of(this,factory).get(DepartmentViewModel::class.java)
        // The progress dialog follows the view model's loading flag, so it shows and hides with
        // each add or update request.
        viewModel.loading.observe(this, Observer {loading ->
            if (loading) showDialog("请稍候...")
            else dismissDialog()
        })
        viewModel.success.observe(this, Observer {success ->
            if (success) finish()
        })
    }
    
    /**
     * Every check and request uses the trimmed text. The empty check comes before the character
     * check, so a blank name only gets the first message.
     */
    private fun attemptAdd() {
        var msg =""
        var cancel = false
        var focusView : View? = null
        val name = this.name.text.toString()
        when {
            name.trim().isEmpty() -> {
                msg = "请输入部门名称"
                cancel = true
                focusView = this.name
            }
            !CheckValidUtil.isCnEnNumb(name.trim()) -> {
                msg = "请输入正确部门名称"
                cancel = true
                focusView = this.name
            }
        }
        if (cancel) {
            // Both failing branches set focusView along with cancel, so the non-null assertion
            // holds here.
            focusView!!.requestFocus()
            Alert.showToast(this,msg)
        } else {
            // Reject names already used by a sibling department
            if (department == null) {
                val list = Memory.departmentsGroupByPid[pid]?.filter {
                    it.name == name.trim()
                }
                if (list != null && list.isNotEmpty()) {
                    Alert.showToast(this,"该部门名称已存在")
                } else {
                    viewModel.addDepartment(name.trim(),pid)
                }
            } else {
                // When editing, siblings are found under the department's own PID rather than the
                // pid extra.
                val list = Memory.departmentsGroupByPid[department?.PID]?.filter {
                    it.name == name.trim()
                }
                if (list != null && list.isNotEmpty()) {
                    Alert.showToast(this,"该部门名称已存在")
                } else {
                    department?.name = name.trim()
                    viewModel.updateDepartment(department!!)
                }
            }
        }
    }
    
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.save,menu)
        return super.onCreateOptionsMenu(menu)
    }
    
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.action_save -> {
                // Returning true consumes the save click so it is not handled further.
                attemptAdd()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }
    
}
