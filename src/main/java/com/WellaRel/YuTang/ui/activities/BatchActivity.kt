/*
 * Sets up the batch settings screen, where each row opens another activity for a result and passes
 * a distinct param number from 1 to 8. Request codes are shared by target activity: TimeActivity
 * uses 4, the three MaxActivity rows use 7 and the four SelectorActivity rows use 8. Within one
 * request code, only param differs between rows.
 */
package com.WellaRel.YuTang.ui.activities

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import com.WellaRel.YuTang.R

class BatchActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.batch)
        val timeLayout = findViewById(R.id.time_layout) as LinearLayout
        // The time row also sends the full-day range "00:00 ~ 23:59" as its time extra.
        timeLayout.setOnClickListener {
            val intent = Intent(this@BatchActivity, TimeActivity::class.java)
            intent.putExtra("param", 1)
            intent.putExtra("time", "00:00 ~ 23:59")
            startActivityForResult(intent, 4)
        }
        val currentMaxLayout = findViewById(R.id.current_max_layout) as LinearLayout
        // Current maximum (2), daily maximum (3) and level (4) all open MaxActivity under request
        // code 7, so only param tells them apart.
        currentMaxLayout.setOnClickListener {
            val intent = Intent(this@BatchActivity, MaxActivity::class.java)
            intent.putExtra("param", 2)
            startActivityForResult(intent, 7)
        }
        val dayMaxLayout = findViewById(R.id.day_max_layout) as LinearLayout
        dayMaxLayout.setOnClickListener {
            val intent = Intent(this@BatchActivity, MaxActivity::class.java)
            intent.putExtra("param", 3)
            startActivityForResult(intent, 7)
        }
        val levelLayout = findViewById(R.id.level_layout) as LinearLayout
        levelLayout.setOnClickListener {
            val intent = Intent(this@BatchActivity, MaxActivity::class.java)
            intent.putExtra("param", 4)
            startActivityForResult(intent, 7)
        }
        val adminLayout = findViewById(R.id.admin_layout) as LinearLayout
        // The last four rows, params 5 to 8, open SelectorActivity under request code 8.
        adminLayout.setOnClickListener {
            val intent = Intent(this@BatchActivity, SelectorActivity::class.java)
            intent.putExtra("param", 5)
            startActivityForResult(intent, 8)
        }
        val exclusiveLayout = findViewById(R.id.exclusive_layout) as LinearLayout
        exclusiveLayout.setOnClickListener {
            val intent = Intent(this@BatchActivity, SelectorActivity::class.java)
            intent.putExtra("param", 6)
            startActivityForResult(intent, 8)
        }
        val serviceLayout = findViewById(R.id.service_layout) as LinearLayout
        serviceLayout.setOnClickListener {
            val intent = Intent(this@BatchActivity, SelectorActivity::class.java)
            intent.putExtra("param", 7)
            startActivityForResult(intent, 8)
        }
        val showNickLayout = findViewById(R.id.show_nick_layout) as LinearLayout
        showNickLayout.setOnClickListener {
            val intent = Intent(this@BatchActivity, SelectorActivity::class.java)
            intent.putExtra("param", 8)
            startActivityForResult(intent, 8)
        }
    }
}
