/*
 * Turns the picker's first-column index into text for the current_max view.
 */
package com.WellaRel.YuTang.ui.activities

import android.view.View
import android.widget.TextView
import com.WellaRel.YuTang.R
import com.bigkoo.pickerview.listener.OnOptionsSelectListener

internal class CurrentMaxOptionsListener(internal val outer: CurrentMaxClickListener) : OnOptionsSelectListener {
    override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {

        val levelText = outer.activity.findViewById(R.id.current_max) as TextView
        // The entry is cast to String and 人 is appended, so an entry "10" shows as "10人".
        levelText.text = outer.activity.content[options1] as String + "人"
    }

}
