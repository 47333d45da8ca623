/*
 * Builds a DutyViewModel around the given repository for whatever class is requested. The cast to
 * T is unchecked, so the factory suits only DutyViewModel requests.
 */
package com.WellaRel.YuTang.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.WellaRel.YuTang.data.DutyRepository

class DutyViewModelFactory(private val repository: DutyRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return DutyViewModel(repository) as T
    }
}
