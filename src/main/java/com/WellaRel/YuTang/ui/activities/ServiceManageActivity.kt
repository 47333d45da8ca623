/*
 * Shows the list of UserAuth entries received in the "auth" extra and hands that list back as the
 * result when done is tapped. onCreate casts the extra to a list, keeps it in kfAuth and submits
 * it to AuthListAdapter. The done action puts that same reference under "auth" with RESULT_OK and
 * finishes.
 */
package com.WellaRel.YuTang.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.RecyclerView
import com.WellaRel.YuTang.R
import com.WellaRel.YuTang.adapters.AuthListAdapter
import com.WellaRel.YuTang.data.entity.UserAuth
import java.io.Serializable

class ServiceManageActivity : BaseActivity() {
    private lateinit var adapter: AuthListAdapter
    /**
     * Assigned once in onCreate; the adapter shows this reference and the done action returns it.
     */
    private lateinit var kfAuth: List<UserAuth>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.service_manage)

        @Suppress("UNCHECKED_CAST")
        kfAuth = intent.getSerializableExtra("auth") as List<UserAuth>
        adapter = AuthListAdapter()
        (findViewById<RecyclerView>(R.id.kfAuthList)).adapter = adapter
        adapter.submitList(kfAuth)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.done, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_done) {
            val intent = Intent()
            // Reuses the input key so the caller reads the result the same way it passed the list
            // in.
            intent.putExtra("auth", kfAuth as Serializable)
            setResult(Activity.RESULT_OK, intent)
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
