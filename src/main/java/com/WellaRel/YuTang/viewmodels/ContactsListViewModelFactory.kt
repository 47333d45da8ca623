/*
 * Lets ViewModelProvider build a ContactsListViewModel with a Filter and repository, which the
 * default no-argument factory cannot supply.
 */
package com.WellaRel.YuTang.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.WellaRel.YuTang.data.ContactsListRepository
import com.WellaRel.YuTang.data.entity.Filter

/**
 * ContactsListViewModel的工厂模式实例
 */

class ContactsListViewModelFactory(private val filter: Filter,
                                   private val repository: ContactsListRepository) :
        ViewModelProvider.NewInstanceFactory() {
    /**
     * Ignores modelClass and always returns a ContactsListViewModel, so the unchecked cast fails
     * only where a caller uses the result as another type.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return ContactsListViewModel(filter, repository) as T
    }
}
