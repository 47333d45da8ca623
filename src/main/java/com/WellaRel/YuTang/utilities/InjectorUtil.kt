/*
 * Hands out ViewModel factories wired with repositories, so screens get their ViewModels without
 * building dependencies themselves. Each provide method fetches its repository through getInstance
 * and passes it to a new factory. Only the contacts factory also takes a Filter from the caller.
 */
package com.WellaRel.YuTang.utilities

import com.WellaRel.YuTang.data.ContactsListRepository
import com.WellaRel.YuTang.data.DepartmentRepository
import com.WellaRel.YuTang.data.DutyRepository
import com.WellaRel.YuTang.data.HostRepository
import com.WellaRel.YuTang.data.entity.Filter
import com.WellaRel.YuTang.viewmodels.ContactsListViewModelFactory
import com.WellaRel.YuTang.viewmodels.DepartmentViewModelFactory
import com.WellaRel.YuTang.viewmodels.DutyViewModelFactory
import com.WellaRel.YuTang.viewmodels.HostViewModelFactory

object InjectorUtil {

    /**
     * Private helpers keep repository lookup in one place per type, so changing where a repository
     * comes from changes only that helper.
     */
    private fun getContactsListRepository(): ContactsListRepository {
        return ContactsListRepository.getInstance()
    }

    /**
     * The caller supplies the filter, and a new factory is built per call, so two screens with
     * different filters get separate factories.
     */
    fun provideContactsListViewModelFactory(filter: Filter): ContactsListViewModelFactory {
        val contactsListRepository = getContactsListRepository()
        return ContactsListViewModelFactory(filter, contactsListRepository)
    }

    private fun getDepartmentListRepository(): DepartmentRepository {
        return DepartmentRepository.getInstance()
    }

    fun provideDepartmentListViewModelFactory(): DepartmentViewModelFactory {
        val departmentListRepository = getDepartmentListRepository()
        return DepartmentViewModelFactory(departmentListRepository)
    }

    private fun getHostRepository(): HostRepository {
        return HostRepository.getInstance()
    }

    fun provideHostViewModelFactory(): HostViewModelFactory {
        val hostListRepository = getHostRepository()
        return HostViewModelFactory(hostListRepository)
    }

    private fun getDutyRepository(): DutyRepository {
        return DutyRepository.getInstance()
    }

    fun provideDutyViewModelFactory(): DutyViewModelFactory {
        val dutyListRepository = getDutyRepository()
        return DutyViewModelFactory(dutyListRepository)
    }
}
