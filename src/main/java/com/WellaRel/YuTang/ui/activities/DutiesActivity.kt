/*
 * Lets the user pick a duty from Memory.AllDuties and returns the chosen duty's ID to the caller
 * as an activity result. The selection lives in the shared Memory.selectDuties list. onCreate
 * seeds it from the "id" extra, save reads its first element, and onDestroy clears it so the next
 * launch starts empty.
 */
package com.WellaRel.YuTang.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.RecyclerView
import com.WellaRel.YuTang.Memory
import com.WellaRel.YuTang.R
import com.WellaRel.YuTang.adapters.DutiesAdapter
import com.WellaRel.YuTang.ui.views.Alert

class DutiesActivity : BaseActivity() {
    private lateinit var id: String
    private lateinit var adapter: DutiesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.duty_list)


        // The caller must pass an "id" extra, and an empty string means nothing is preselected.
        id = intent.getStringExtra("id")
        // Preselect the duty passed in by id
        if (id.length > 0) {
            val list = Memory.dutiesGroupById[id]
            // Only the first duty in that id's group is preselected.
            list?.firstOrNull()?.let { Memory.selectDuties.add(it) }
        }

        adapter = DutiesAdapter()
        findViewById<RecyclerView>(R.id.duty_list).apply {
            adapter = this@DutiesActivity.adapter
        }
        refresh()
    }

    fun refresh() {
        adapter.submitList(Memory.AllDuties)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.save, menu)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_save) {
            if (Memory.selectDuties.isEmpty()) {
                Alert.showToast(this,"未选择职责，无法保存")
                return true
            }
            val intent = Intent()
            // Only the first selected duty is returned, even if the list holds several.
            intent.putExtra("id", Memory.selectDuties[0].ID)
            setResult(RESULT_OK, intent)
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing here keeps the shared selection from carrying over into the next opening of
        // this screen or any other reader of Memory.selectDuties.
        Memory.selectDuties.clear()
    }
}
