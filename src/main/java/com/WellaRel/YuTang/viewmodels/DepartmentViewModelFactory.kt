/*
 * Lets ViewModelProvider build a DepartmentViewModel around the given repository. create ignores
 * modelClass and always returns a DepartmentViewModel cast to T.
 */
package com.WellaRel.YuTang.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.WellaRel.YuTang.data.DepartmentRepository

class DepartmentViewModelFactory(private val repository: DepartmentRepository) :
		ViewModelProvider.NewInstanceFactory() {
	override fun <T : ViewModel?> create(modelClass: Class<T>): T {
		@Suppress("UNCHECKED_CAST")
		return DepartmentViewModel(repository) as T
	}
}
