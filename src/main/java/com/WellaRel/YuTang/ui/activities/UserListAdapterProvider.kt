/*
 * Function object that builds a new FriendListAdapter in SELECT mode on every call.
 */
package com.WellaRel.YuTang.ui.activities

import com.WellaRel.YuTang.adapters.FriendListAdapter
import com.WellaRel.YuTang.data.ConstantsAPI

internal object UserListAdapterProvider : () -> FriendListAdapter {
    override fun invoke(): FriendListAdapter {
        return FriendListAdapter(ConstantsAPI.Mode.SELECT)
    }
}
