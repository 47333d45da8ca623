/*
 * Filters a WxInfo list, passed in the "officialAccounts" extra, live against the text typed into
 * a SearchView. Each text change passes the query to the adapter, then submits the accounts whose
 * name contains it, or null when the text is empty. A FriendSelectEvent, delivered on the main
 * thread, only redraws the rows already shown.
 */
package com.WellaRel.YuTang.ui.activities

import android.os.Bundle
import androidx.appcompat.widget.SearchView
import com.WellaRel.YuTang.R
import com.WellaRel.YuTang.adapters.OfficialAccountSelectListAdapter
import com.WellaRel.YuTang.domain.WxInfo
import com.WellaRel.YuTang.events.FriendSelectEvent
import com.WellaRel.YuTang.utils.Logger
import kotlinx.android.synthetic.main.activity_search_user.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchOfficialAccountActivity: BaseActivity()
{
	private lateinit var officialAccounts: List<WxInfo>
	private val adapter: OfficialAccountSelectListAdapter by lazy { OfficialAccountSelectListAdapter() }

	override fun onCreate(savedInstanceState:Bundle?)
	{
		super.onCreate(savedInstanceState)

		setContentView(R.layout.activity_search_user)
		officialAccounts = intent.getSerializableExtra("officialAccounts") as List<WxInfo>

		setSupportActionBar(searchToolbar)
		if(supportActionBar!=null)
			supportActionBar!!.setDisplayHomeAsUpEnabled(true)

		searchList.adapter = adapter

		search.setOnQueryTextListener(queryTextListener)
		search.setIconifiedByDefault(true)
		search.isFocusable = true
		// Setting isIconified to false after iconified-by-default expands the field at once, so
		// the screen opens ready for typing.
		search.isIconified = false
		search.requestFocus()
		search.setOnCloseListener(closeListener)
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
	fun onEvent(event: FriendSelectEvent)
	{
		adapter.notifyDataSetChanged()
	}


	/**
	 * Returning true consumes the close action, so the SearchView does not clear and collapse
	 * itself.
	 */
	internal var closeListener: SearchView.OnCloseListener =SearchView.OnCloseListener { true }

	internal var queryTextListener: SearchView.OnQueryTextListener = object : SearchView.OnQueryTextListener
	{
		override fun onQueryTextChange(newText: String): Boolean
		{
			Logger.d("search_selector", "onQueryTextChange:$newText")
			adapter.searchStr = newText
			// contains is case-sensitive. An empty query submits null, which clears the list
			// instead of showing every account.
			if(newText.isNotEmpty())
				adapter.submitList(officialAccounts.filter {it.name.contains(newText)})
			else
				adapter.submitList(null)
			// Returning false leaves the SearchView's default handling in place as well.
			return false
		}

		override fun onQueryTextSubmit(query: String): Boolean
		{
			return false
		}
	}
}
