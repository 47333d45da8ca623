package com.WellaRel.YuTang.ui.fragments

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView

import com.WellaRel.YuTang.R
import com.WellaRel.YuTang.database.logic.FriendLogic
import com.WellaRel.YuTang.domain.Friend
import com.WellaRel.YuTang.events.AcceptFriendsEvent
import com.WellaRel.YuTang.net.manager.CommonManager
import com.WellaRel.YuTang.net.manager.ConversationManager
import com.WellaRel.YuTang.net.thread.Callback
import com.WellaRel.YuTang.ui.adapters.ServiceAdapter
import com.WellaRel.YuTang.ui.views.Alert

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shows friends in a ListView through ServiceAdapter and lets a long press open a menu that forces
 * the chosen friend offline. The adapter is built in onCreate from every friend FriendLogic loads,
 * and onCreateView attaches it. A long press stores its row in friend, and the menu handler reads
 * that field later. Friend lists that arrive on the event bus are merged into the adapter,
 * filtered by the "status" argument. The host drives the adapter's mode and batch selection
 * through setMode and batch.
 */
class ServiceFragment : BaseFragment() {

    /**
     * Null until onCreate, so setMode and batch do nothing if called before then.
     */
    private var adapter: ServiceAdapter? = null
    /**
     * Set on each long press and kept until the next one; the kick action reads it.
     */
    private var friend: Friend? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts with every stored friend; later events merge more friends into the adapter.
        val adapter = ServiceAdapter(
            activity as Context,
            getManager(ConversationManager::class.java),
            getLogic(FriendLogic::class.java).loadAll()
        )
        this.adapter = adapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.message_other, container, false)
        view.findViewById<ListView>(R.id.message_other_list).adapter = adapter
        view.findViewById<ListView>(R.id.message_other_list).setOnItemClickListener { parent, v, position, id -> }
        // Registering lets showContextMenu on this list reach onCreateContextMenu with the list as
        // v.
        registerForContextMenu(view.findViewById<ListView>(R.id.message_other_list))
        // Returning true uses up the long press once the row is saved and the menu is opened.
        view.findViewById<ListView>(R.id.message_other_list).setOnItemLongClickListener { parent, v, position, id ->
            friend = adapter?.getItem(position)
            parent?.showContextMenu()
            true
        }
        return view
    }

    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        val inflater = activity!!.menuInflater
        // Only this list gets the kick menu.
        when (v.id) {
            R.id.message_other_list -> {
                inflater.inflate(R.menu.service_kick, menu)
            }
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        // Context menu picks reach every fragment in the activity, so only the visible one acts.
        if (userVisibleHint) {
            when (item!!.itemId) {
                R.id.service_kick -> {
                    // The kick runs only in adapter mode 0; in any other mode the item does
                    // nothing.
                    if (adapter != null && adapter!!.getMode() == 0) {
                        getManager(CommonManager::class.java).kickUsers(
                            friend?.userID,
                            object : Callback<Any>() {
                                // Shows a toast on success; errors are ignored.
                                override fun onSucceed(result: Any?) {
                                    Alert.showToast(activity as Context, "强制下线成功")
                                }

                                override fun onError(error: Any?) {}
                            })
                    }
                }
            }
        }
        // Returning false lets other fragments' handlers see the same menu item.
        return false
    }

    fun setMode(mode: Int) {
        if (adapter != null) {
            adapter!!.setMode(mode)
        }
    }

    fun batch(allOrNull: Boolean) {
        if (adapter != null) {
            adapter!!.batch(allOrNull)
        }
    }

    /**
     * Runs on the main thread, so the adapter can update the list directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AcceptFriendsEvent) {
        // "Login" merges every friend. Any other status merges only friends whose userOnlineStatus
        // contains it; for example, status "A" keeps a friend whose status is "A,B".
        val status = arguments?.get("status") as String
        if (TextUtils.equals("Login", status)) {
            adapter!!.mergeFriends(event.friends)
        } else {
            val friends: MutableList<Friend> = ArrayList()
            event.friends.forEach {
                if (it.userOnlineStatus.contains(status)) friends.add(it)
            }
            adapter!!.mergeFriends(friends)
        }
    }
}
