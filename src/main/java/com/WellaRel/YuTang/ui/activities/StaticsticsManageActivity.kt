/*
 * Shows a list of UserAuth entries handed in through the "auth" extra and returns that same list
 * as the activity result. The list is loaded in onCreate and submitted to an AuthListAdapter. When
 * the done action is tapped, the list is put back under the same key with RESULT_OK and the screen
 * closes.
 */
package com.WellaRel.YuTang.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.RecyclerView
import com.WellaRel.YuTang.R
import com.WellaRel.YuTang.adapters.AuthListAdapter
import com.WellaRel.YuTang.data.entity.UserAuth
import java.io.Serializable

class StaticsticsManageActivity : BaseActivity() {

    private lateinit var rsAuth: List<UserAuth>
    private lateinit var adapter: AuthListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.service_manage)
        // The caller must supply a List of UserAuth under "auth"; if the extra is missing, the
        // non-null cast fails.
        rsAuth = intent.getSerializableExtra("auth") as List<UserAuth>
        adapter = AuthListAdapter()
        val kfAuthList: RecyclerView = findViewById(R.id.kfAuthList);
        kfAuthList.adapter = adapter
        adapter.submitList(rsAuth)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.done, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.action_done) {
            val intent = Intent()
            // Sends back the same list instance that was received, so the caller reads the result
            // under the same "auth" key it used for the request.
            intent.putExtra("auth", rsAuth as Serializable)
            setResult(RESULT_OK, intent)
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
