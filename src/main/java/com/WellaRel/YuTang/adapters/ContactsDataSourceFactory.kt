/*
 * Creates a new ContactsDataSource whenever Paging asks, passing each one the same repository and
 * Filter, so sort changes carry over after invalidation.
 */
package com.WellaRel.YuTang.adapters

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.WellaRel.YuTang.data.ContactsListRepository
import com.WellaRel.YuTang.data.entity.Contacts
import com.WellaRel.YuTang.data.entity.Filter

class ContactsDataSourceFactory(
    private val repository: ContactsListRepository,
    private val filter: Filter
) : DataSource.Factory<Int, Contacts>() {

    private val mSourceLiveData = MutableLiveData<ContactsDataSource>()

    override fun create(): DataSource<Int, Contacts> {
        val source = ContactsDataSource(repository, filter)
        // postValue delivers on the main thread later, so observers may see the new source only
        // after create returns.
        mSourceLiveData.postValue(source)
        return source
    }

}
