/*
 * Writes the picked dayMaxContent entry into the day_max view.
 */
package com.WellaRel.YuTang.ui.activities

import android.view.View
import android.widget.TextView
import com.WellaRel.YuTang.R
import com.bigkoo.pickerview.listener.OnOptionsSelectListener

internal class DayMaxOptionsListener(internal val outer: DayMaxClickListener) : OnOptionsSelectListener {
    override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {

        var levelText = outer.activity.dayMaxContent[options1] as String
        // The unlimited entry "无限制" is shown as it is; every other entry gets 人 appended, e.g.
        // "50" becomes "50人".
        if (levelText != "无限制") {
            levelText += "人"
        }

        val levelTextView = outer.activity.findViewById(R.id.day_max) as TextView
        levelTextView.text = levelText
    }

}
