/*
 * On click, builds a white, single-column options picker over the activity's content list and
 * shows it. The chosen index goes to CurrentMaxOptionsListener, which writes the text into the
 * current_max view.
 */
package com.WellaRel.YuTang.ui.activities

import android.graphics.Color
import android.view.View
import com.bigkoo.pickerview.builder.OptionsPickerBuilder

internal class CurrentMaxClickListener(internal val activity: AddUserActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        val pvOptions = OptionsPickerBuilder(activity, CurrentMaxOptionsListener(this))
                .setTitleText("选择当前最大接待量")
                .setContentTextSize(26)
                .setDividerColor(Color.WHITE)
                .setSelectOptions(5)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .isRestoreItem(true)
                .build<String>()

        pvOptions.setPicker(activity.content)
        // Index 5, the sixth entry of content, starts selected.
        pvOptions.setSelectOptions(5)//设置默认选中项
        pvOptions.show()
    }
}
