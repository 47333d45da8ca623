/*
 * Fetches the filtered contacts list through a lazily created Retrofit API. Before each request it
 * stamps the caller's Filter with three permission flags from AuthUtils. One shared instance comes
 * from getInstance, built with double-checked locking.
 */
package com.WellaRel.YuTang.data

import com.WellaRel.YuTang.data.entity.Contacts
import com.WellaRel.YuTang.data.entity.Filter
import com.WellaRel.YuTang.data.net.ApiTransformer
import com.WellaRel.YuTang.data.net.ContactsApi
import com.WellaRel.YuTang.data.net.RetrofitFactory
import com.WellaRel.YuTang.utils.AuthUtils

import io.reactivex.Observable

class ContactsListRepository private constructor() {


    private  val  contactsApi: ContactsApi by lazy {
        RetrofitFactory.contactsAPI
    }

    /**
     * Mutates the passed Filter in place, overwriting any viewPublic, viewAll or viewFriends the
     * caller had set, then adapts the response with ApiTransformer.
     */
    fun getFilterResult(params: Filter) : Observable<List<Contacts>> {
        params.viewPublic = (AuthUtils.canViewPublic())
        params.viewAll    = (AuthUtils.canViewAll())
        params.viewFriends = AuthUtils.canChatFriends()
        return contactsApi.getFilterResult(params).compose(ApiTransformer.create<List<Contacts>>())
    }

    companion object {
        @Volatile private var instance : ContactsListRepository? = null

        fun getInstance() : ContactsListRepository {
            return instance ?: synchronized(this) {
                instance ?: ContactsListRepository().also { instance = it }
            }
        }
    }
}
