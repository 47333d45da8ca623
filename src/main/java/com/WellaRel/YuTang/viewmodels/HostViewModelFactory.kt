/*
 * Builds a HostViewModel over the given repository for any requested class. The cast to T is
 * unchecked, so the factory fits only HostViewModel requests.
 */
package com.WellaRel.YuTang.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.WellaRel.YuTang.data.HostRepository

class HostViewModelFactory(private val repository: HostRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return HostViewModel(repository) as T
    }
}
