/*
 * Shows every duty in Memory.AllDuties except the one whose id arrives in the "id" extra. It reads
 * that shared list once, on creation. When a child started with request code 6 returns RESULT_OK,
 * it passes an empty OK result back to its own caller and closes.
 */
package com.WellaRel.YuTang.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.WellaRel.YuTang.Memory
import com.WellaRel.YuTang.R
import com.WellaRel.YuTang.adapters.DutyList2Adapter

class DutyList2Activity : BaseActivity() {

    private lateinit var adapter: DutyList2Adapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.duty_list)

        findViewById<RecyclerView>(R.id.duty_list).isNestedScrollingEnabled = false
        adapter = DutyList2Adapter()
        findViewById<RecyclerView>(R.id.duty_list).adapter = adapter

        refresh()
    }

    fun refresh() {
        val id = intent.getStringExtra("id")
        // If the "id" extra is absent, id is null and every duty with a non-null id is kept.
        val allDuties = Memory.AllDuties.filter { it.id != id }
        adapter.submitList(allDuties)
        adapter.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 6) {
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }
}
