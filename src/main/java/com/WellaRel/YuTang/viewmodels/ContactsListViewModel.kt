/*
 * Exposes Contacts as a paged LiveData list built from a data source factory bound to one Filter
 * and repository. The invalidate methods reach the data source behind whichever list contactsList
 * currently holds.
 */
package com.WellaRel.YuTang.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.WellaRel.YuTang.adapters.ContactsDataSource
import com.WellaRel.YuTang.adapters.ContactsDataSourceFactory
import com.WellaRel.YuTang.data.ContactsListRepository
import com.WellaRel.YuTang.data.entity.Contacts
import com.WellaRel.YuTang.data.entity.Filter

class ContactsListViewModel(filter: Filter, contactsListRepo: ContactsListRepository) : ViewModel() {
    private val dataSourceFactory: ContactsDataSourceFactory =
            ContactsDataSourceFactory(contactsListRepo, filter)

    /**
     * Pages hold 20 items and the first load asks for 20. The next page is fetched once the user
     * is within 10 items of the end, and with placeholders off the list size counts only loaded
     * items.
     */
    private val pagingConfig = PagedList.Config.Builder().setPageSize(20)
            .setInitialLoadSizeHint(20).setPrefetchDistance(10)
            .setEnablePlaceholders(false).build()

    val contactsList: LiveData<PagedList<Contacts>> =
            LivePagedListBuilder(dataSourceFactory, pagingConfig).build()

    /**
     * Does nothing until contactsList holds a list, and the cast throws if that list's data source
     * is not a ContactsDataSource; the other two methods behave the same way.
     */
    fun invalidateDataSourceByDesc() {
        contactsList.value?.dataSource?.let { (it as ContactsDataSource).invalidateByDesc() }
    }

    fun invalidateDataSourceByAsc() {
        contactsList.value?.dataSource?.let { (it as ContactsDataSource).invalidateByAsc() }
    }

    fun invalidateDataSource() {
        contactsList.value?.dataSource?.let { (it as ContactsDataSource).invalidate() }
    }
}
