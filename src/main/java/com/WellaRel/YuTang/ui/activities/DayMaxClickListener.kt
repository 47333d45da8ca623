/*
 * On click, opens a white options picker over dayMaxContent, titled for the daily maximum. The
 * chosen index goes to DayMaxOptionsListener, which fills the day_max view.
 */
package com.WellaRel.YuTang.ui.activities

import android.graphics.Color
import android.view.View
import com.bigkoo.pickerview.builder.OptionsPickerBuilder

internal class DayMaxClickListener(internal val activity: AddUserActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        val pvOptions = OptionsPickerBuilder(activity, DayMaxOptionsListener(this))
            .setTitleText("选择当日最大接待量")
            .setContentTextSize(26)
            .setDividerColor(Color.WHITE)
            .setSelectOptions(6)
            .setBgColor(Color.WHITE)
            .setTitleBgColor(Color.WHITE)
            .setTitleColor(Color.BLACK)
            .setTextColorCenter(Color.BLACK)
            .isRestoreItem(true)
            .build<String>()

        pvOptions.setPicker(activity.dayMaxContent)
        // This call, made after the list is attached, selects index 5 (the sixth entry); the
        // builder above was given 6.
        pvOptions.setSelectOptions(5)//设置默认选中项
        pvOptions.show()
    }
}
