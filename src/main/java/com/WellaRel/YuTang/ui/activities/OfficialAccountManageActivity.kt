/*
 * Shows the UserAuth list received in the "auth" extra, opens OfficialAccountListActivity for the
 * entry whose funcOptionID is "0005", and hands the whole list back as the result. That entry is
 * kept out of the adapter but stays in wxAuth. The reply from the other screen changes its
 * optionParam in place, and the done menu action then returns wxAuth with that change under
 * RESULT_OK. wxAuth is lateinit and is only set in onCreate, so the menu and result callbacks
 * depend on onCreate having run.
 */
package com.WellaRel.YuTang.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.WellaRel.YuTang.data.ConstantsAPI
import com.WellaRel.YuTang.R
import com.WellaRel.YuTang.adapters.AuthListAdapter
import com.WellaRel.YuTang.data.entity.UserAuth
import com.jakewharton.rxbinding3.view.clicks
import kotlinx.android.synthetic.main.official_account_manage.*
import java.io.Serializable
import java.util.concurrent.TimeUnit

class OfficialAccountManageActivity : BaseActivity()
{
    private lateinit var wxAuth:List<UserAuth>
    private lateinit var adapter: AuthListAdapter

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.official_account_manage)

        wxAuthList.isNestedScrollingEnabled=false
        //接收传递来的数据
        wxAuth= intent.getSerializableExtra("auth") as List<UserAuth>
        adapter=AuthListAdapter()
        wxAuthList.adapter=adapter
        // Only entries other than "0005" are listed, since that entry is edited through the
        // separate screen.
        adapter.submitList(wxAuth.filter {it.funcOptionID!="0005"})

        // throttleFirst passes the first click and then drops any further clicks for two seconds,
        // so quick repeated taps start the screen only once.
        authOfficialAccountLayout.clicks()
            .throttleFirst(2,TimeUnit.SECONDS)
            .subscribe {
            val intent=Intent(this@OfficialAccountManageActivity,
                OfficialAccountListActivity::class.java)
            intent.putExtra("auth",wxAuth.firstOrNull{it.funcOptionID=="0005"} as Serializable)
            // onActivityResult uses request code 13 to recognise this screen's reply.
            startActivityForResult(intent,ConstantsAPI.Request.REQUEST_WX_AUTH)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean
    {
        menuInflater.inflate(R.menu.done, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        if(item.itemId==R.id.action_done)
        {
            val intent=Intent()
            intent.putExtra("auth",wxAuth as Serializable)
            setResult(Activity.RESULT_OK,intent)
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode==Activity.RESULT_OK && requestCode==ConstantsAPI.Request.REQUEST_WX_AUTH)
        {
            val auth= data?.getSerializableExtra("auth") as UserAuth
            val en=wxAuth.firstOrNull{it.funcOptionID=="0005"}
            // This changes the shared object inside wxAuth rather than replacing it, so the done
            // action later returns the new optionParam. If there is no "0005" entry, nothing
            // happens.
            en?.optionParam=auth.optionParam
        }
    }


}
