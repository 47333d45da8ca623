/*
 * On click, opens a white options picker titled for the service level. It uses the same content
 * list as the current-maximum picker and passes the chosen index to LevelOptionsListener, which
 * fills the level view.
 */
package com.WellaRel.YuTang.ui.activities

import android.graphics.Color
import android.view.View
import com.bigkoo.pickerview.builder.OptionsPickerBuilder

internal class LevelClickListener(internal val activity: AddUserActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        val pvOptions = OptionsPickerBuilder(activity, LevelOptionsListener(this))
            .setTitleText("选择客服等级")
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
        // Index 5, the sixth entry, starts selected.
        pvOptions.setSelectOptions(5)//设置默认选中项

        pvOptions.show()
    }
}
