/*
 * Shows a searchable list of users, drawn from groups held in Memory. The integer "source" extra
 * chooses both the user group and the adapter that shows it. refresh loads that group and then
 * replays the stored query through queryTextListener, which filters users by name and submits the
 * matches to the chosen adapter. Duty and department events rerun refresh so results follow
 * changes to the groups, while selection events only redraw the select-mode adapters. Only source
 * 1 offers a context menu, and its duty action hands adapter.currentUser to
 * DutySelectListActivity.
 */
package com.WellaRel.YuTang.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.ContextMenu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.WellaRel.YuTang.Memory
import com.WellaRel.YuTang.R
import com.WellaRel.YuTang.adapters.FriendListAdapter
import com.WellaRel.YuTang.adapters.FriendListAdapterForDuty
import com.WellaRel.YuTang.adapters.FriendSelectListAdapterForDuty
import com.WellaRel.YuTang.data.ConstantsAPI
import com.WellaRel.YuTang.domain.Friend
import com.WellaRel.YuTang.events.DepartmentEvent
import com.WellaRel.YuTang.events.DutyEvent
import com.WellaRel.YuTang.events.FriendSelectEvent
import com.WellaRel.YuTang.utils.Logger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchUserActivity : BaseActivity() {

    /**
     * Holds 1 to 6, and each value picks a branch in refresh, onEvent(FriendSelectEvent) and
     * queryTextListener.
     */
    private var source:Int?=null
    /**
     * refresh assigns this before it calls the listener, so the first filter always runs on a
     * loaded group.
     */
    private lateinit var users:List<Friend>
    /**
     * The adapters are built lazily, so normally only the one used by the current source is ever
     * created.
     */
    private val adapter by lazy { FriendListAdapterForDuty() }
    private val selectAdapter by lazy { FriendSelectListAdapterForDuty() }
    private val disableUserAdapter by lazy { FriendListAdapter(ConstantsAPI.Mode.NORMAL) }
    private val userAdapter by lazy { FriendListAdapter(ConstantsAPI.Mode.SELECT) }
    /**
     * Keeps the last query so that refresh can reapply it after reloading the group.
     */
    private var searchStr:String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_user)
        setSupportActionBar(findViewById<Toolbar>(R.id.searchToolbar))
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        // Falls back to 1 when the extra is absent.
        source = intent.getIntExtra("source",1)

        // searchStr is still empty here, so the list starts out cleared, and the first filter
        // happens only once the user types.
        refresh()

        findViewById<SearchView>(R.id.search).setOnQueryTextListener(queryTextListener)
        findViewById<SearchView>(R.id.search).setIconifiedByDefault(true)
        findViewById<SearchView>(R.id.search).isFocusable = true
        // isIconified = false opens the SearchView at launch, and the next line gives it focus.
        findViewById<SearchView>(R.id.search).isIconified = false
        findViewById<SearchView>(R.id.search).requestFocus()
        // closeListener returns true, which consumes the close request, so the SearchView stays
        // expanded.
        findViewById<SearchView>(R.id.search).setOnCloseListener(closeListener)

    }

    // Loads the user list and adapter for the launching source, then reapplies the current query
    fun refresh(){
        when(source){
            1->{
                // This requires Memory to hold a group for the "id" extra, because a missing key
                // throws at the non-null assertion.
                users = Memory.usersGroupByDuty[intent.getStringExtra("id")]!!
                findViewById<RecyclerView>(R.id.searchList).adapter = adapter
                // Only source 1 registers the list for the context menu that onCreateContextMenu
                // inflates.
                registerForContextMenu(findViewById<RecyclerView>(R.id.searchList))
            }
            2->{
                users = Memory.usersGroupByDuty[intent.getStringExtra("id")]!!
                findViewById<RecyclerView>(R.id.searchList).adapter = selectAdapter
            }
            3->{
                // Sources 3 and 4 read the same group, keyed by status false, and differ only in
                // the adapter mode, NORMAL or SELECT.
                users = Memory.usersGroupByStatus[false]!!
                findViewById<RecyclerView>(R.id.searchList).adapter = disableUserAdapter
            }
            4->{
                users = Memory.usersGroupByStatus[false]!!
                findViewById<RecyclerView>(R.id.searchList).adapter = userAdapter
            }
            5->{
                users = Memory.usersGroupByDepartment[intent.getStringExtra("id")]!!
                findViewById<RecyclerView>(R.id.searchList).adapter = userAdapter
            }
            6->{
                // Source 6 keeps every friend whose status is true, except the one whose userID
                // equals the "userId" extra.
                users = Memory.AllFriends.filter { it.status && it.userID!=intent.getStringExtra("userId") }
                findViewById<RecyclerView>(R.id.searchList).adapter = userAdapter
            }
        }
        // Rerunning the current query keeps the visible filter after a reload.
        queryTextListener.onQueryTextChange(searchStr)
    }

    /**
     * Runs on the main thread because refresh changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DutyEvent) {
        refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DepartmentEvent) {
        refresh()
    }

    override fun onCreateContextMenu(
        menu: ContextMenu?,
        v: View?,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
        menuInflater.inflate(R.menu.menu_user_handle, menu)
    }


    override fun onContextItemSelected(item: MenuItem?): Boolean {
        when(item?.itemId){
            R.id.action_set_is_duty -> {
                val intent = Intent(this, DutySelectListActivity::class.java)
                // Only source 1 registers the context menu, so the user comes from the source-1
                // adapter, the one last stored as currentUser.
                intent.putExtra("userIds", adapter.currentUser?.userID)
                intent.putExtra("id", this@SearchUserActivity.intent.getStringExtra("id"))
                startActivity(intent)
            }
        }
        // Returning false leaves the menu event unconsumed even after the duty screen has started.
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FriendSelectEvent) {
        // Selection changes only redraw the select-mode adapters, and the filtered list itself is
        // not rebuilt.
        when(source){
            2->{
                selectAdapter.notifyDataSetChanged()
            }
            4,5,6->{
                userAdapter.notifyDataSetChanged()
            }
        }
    }

    var queryTextListener: SearchView.OnQueryTextListener = object : SearchView.OnQueryTextListener{
        override fun onQueryTextChange(str: String): Boolean {
            Logger.d("search_selector","onQueryTextChange:$str")
            searchStr = str
            // The match is a case-sensitive substring test on userName. For example, "Li" matches
            // "Li Ming" but not "li ming".
            if (str.isNotEmpty()){
                when(source){
                    1->{
                        adapter.searchStr = str
                        adapter.submitList(
                            users.filter { user->user.userName.contains(str) }
                        )
                        adapter.notifyDataSetChanged()
                    }
                    2->{
                        selectAdapter.searchStr =str
                        selectAdapter.submitList(
                            users.filter { user->user.userName.contains(str) }
                        )
                        selectAdapter.notifyDataSetChanged()
                    }
                    3->{
                        disableUserAdapter.searchStr =str
                        disableUserAdapter.submitList(
                            users.filter { user->user.userName.contains(str) }
                        )
                        disableUserAdapter.notifyDataSetChanged()
                    }
                    4,5,6->{
                        userAdapter.searchStr =str
                        userAdapter.submitList(
                            users.filter { user->user.userName.contains(str) }
                        )
                        userAdapter.notifyDataSetChanged()
                    }

                }
            }else{
                // An empty query submits null, which clears the list instead of showing the whole
                // group.
                when(source){
                    1->{
                        adapter.searchStr =str
                        adapter.submitList(null)
                        adapter.notifyDataSetChanged()
                    }
                    2->{
                        selectAdapter.searchStr =str
                        selectAdapter.submitList(null)
                        selectAdapter.notifyDataSetChanged()
                    }
                    3->{
                        disableUserAdapter.searchStr =str
                        disableUserAdapter.submitList(null)
                        disableUserAdapter.notifyDataSetChanged()
                    }
                    4,5,6->{
                        userAdapter.searchStr =str
                        userAdapter.submitList(null)
                        userAdapter.notifyDataSetChanged()
                    }

                }
            }
            // Returning false lets the SearchView go on with its default handling.
            return false;
        }



        override fun onQueryTextSubmit(str: String): Boolean {
            return false;
        }
    }

    var closeListener: SearchView.OnCloseListener = object : SearchView.OnCloseListener{
        override fun onClose(): Boolean {
            return true;
        }
    }

}
