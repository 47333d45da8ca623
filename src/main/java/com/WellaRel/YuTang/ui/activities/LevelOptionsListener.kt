/*
 * Shows the picked content entry in the level view.
 */
package com.WellaRel.YuTang.ui.activities

import android.view.View
import android.widget.TextView
import com.WellaRel.YuTang.R
import com.bigkoo.pickerview.listener.OnOptionsSelectListener

/**
 * 选择客服等级回调
 */
internal class LevelOptionsListener(internal val outer: LevelClickListener) : OnOptionsSelectListener {
    override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {

        val levelText = outer.activity.findViewById(R.id.level) as TextView
        // Entries are cast to String and 级 is appended, so "3" appears as "3级". The same shared
        // entry reads with 人 in the current-maximum view.
        levelText.text = outer.activity.content[options1] as String + "级"
    }

}
