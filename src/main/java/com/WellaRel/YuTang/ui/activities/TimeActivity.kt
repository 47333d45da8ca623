/*
 * Lets the user choose a start and end time of day and hands the pair either back to the calling
 * screen or to a batch update for selected friends. The "time" extra, in the form "H:m ~ H:m",
 * fills the two text views and two Calendar objects. Two 24-hour TimePickerDialogs write their
 * picks into those calendars and refresh the text. On save, each calendar becomes a string that
 * joins Utils.unitFormat of its hour and its minute. With a "param" extra of 0 both strings are
 * returned as extras; otherwise the view model is called and the screen closes only when its
 * success LiveData turns true.
 */
package com.WellaRel.YuTang.ui.activities

import android.app.Activity
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.WellaRel.YuTang.R
import com.WellaRel.YuTang.Memory
import com.WellaRel.YuTang.ui.views.Alert
import com.WellaRel.YuTang.utilities.InjectorUtil
import com.WellaRel.YuTang.utils.Utils
import com.WellaRel.YuTang.viewmodels.DepartmentViewModel
import kotlinx.android.synthetic.main.time.*
import java.util.Calendar

class TimeActivity : BaseActivity() {

    private val startCalendar: Calendar by lazy { Calendar.getInstance() }

    private val endCalendar: Calendar by lazy { Calendar.getInstance() }

    /**
     * Built lazily on the first tap, after onCreate has loaded the calendars from the intent, so
     * the picker opens at the passed-in time rather than the current clock time.
     */
    private val startTimePickerDialog: TimePickerDialog by lazy {
        TimePickerDialog(
            this,
            startTimeListener,
            startCalendar.get(Calendar.HOUR_OF_DAY),
            startCalendar.get(Calendar.MINUTE),
            true
        )
    }

    private val endTimePickerDialog: TimePickerDialog by lazy {
        TimePickerDialog(
            this,
            endTimeListener,
            endCalendar.get(Calendar.HOUR_OF_DAY),
            endCalendar.get(Calendar.MINUTE),
            true
        )
    }

    val startTimeListener = TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
        startCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        startCalendar.set(Calendar.MINUTE, minute)
        // The label is made by Utils.toTime from the integer value of the joined hour and minute
        // strings.
        startTime.text = Utils.toTime(Integer.parseInt("${Utils.unitFormat(hourOfDay)}${Utils.unitFormat(minute)}"))
    }

    val endTimeListener = TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
        endCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        endCalendar.set(Calendar.MINUTE, minute)
        endTime.text = Utils.toTime(Integer.parseInt("${Utils.unitFormat(hourOfDay)}${Utils.unitFormat(minute)}"))
    }

    private val viewModel by lazy {
        val factory = InjectorUtil.provideDepartmentListViewModelFactory()
        ViewModelProviders.of(this, factory).get(DepartmentViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.time)
        val time = intent.getStringExtra("time")
        // The extra must hold " ~ " with an "H:m" value on each side; a missing separator or a
        // non-numeric part throws here or in the toInt calls below.
        startTime.text = time.split(" ~ ")[0]
        endTime.text = time.split(" ~ ")[1]
        startCalendar.set(Calendar.HOUR_OF_DAY, startTime.text.split(":")[0].toInt())
        startCalendar.set(Calendar.MINUTE, startTime.text.split(":")[1].toInt())
        endCalendar.set(Calendar.HOUR_OF_DAY, endTime.text.split(":")[0].toInt())
        endCalendar.set(Calendar.MINUTE, endTime.text.split(":")[1].toInt())
        startTimeLayout.setOnClickListener { startTimePickerDialog.show() }
        endTimeLayout.setOnClickListener { endTimePickerDialog.show() }
        // Shows the progress dialog while batchSetUserInfo runs.
        viewModel.loading.observe(this, Observer {
            if (it) showDialog("请稍候...")
            else dismissDialog()
        })
        // Only the batch path reaches this; the result it returns carries no extras.
        viewModel.success.observe(this, Observer {
            if (it) {
                val data = Intent()
                setResult(Activity.RESULT_OK, data)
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
            val param = intent.getIntExtra("param", 0)
            val startTime = "${Utils.unitFormat(startCalendar.get(Calendar.HOUR_OF_DAY))}${Utils.unitFormat(startCalendar.get(Calendar.MINUTE))}"
            val endTime = "${Utils.unitFormat(endCalendar.get(Calendar.HOUR_OF_DAY))}${Utils.unitFormat(endCalendar.get(Calendar.MINUTE))}"
            // Only identical times are rejected, so a start later than the end, such as 22:00 to
            // 06:00, passes.
            if (startTime == endTime) {
                Alert.showToast(this, "请输入不同的起止时间")
                return true
            }
            // An absent "param" reads as 0, so by default the times go back to the caller.
            if (param == 0) {
                val data = Intent()
                data.putExtra("startTime", startTime)
                data.putExtra("endTime", endTime)
                setResult(Activity.RESULT_OK, data)
                finish()
            } else {
                // Apply the time range to all selected friends, ids joined by commas
                val userIds = Memory.selectFriends.map { it.userID }.reduce { acc, s -> "$acc,$s" }
                // The reduce call needs at least one entry in Memory.selectFriends, since it
                // throws on an empty list. Two friends "a" and "b" give "a,b", and the range is
                // sent as "start|end" with type 1.
                viewModel.batchSetUserInfo(1, "$startTime|$endTime", userIds)
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
