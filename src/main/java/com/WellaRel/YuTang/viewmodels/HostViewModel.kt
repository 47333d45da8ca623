/*
 * Looks up a host by code by returning the repository's Observable unchanged. Nothing subscribes
 * here, so the caller starts the request.
 */
package com.WellaRel.YuTang.viewmodels

import androidx.lifecycle.ViewModel

import com.WellaRel.YuTang.data.HostRepository
import com.WellaRel.YuTang.data.entity.Host

import io.reactivex.Observable

class HostViewModel(private val hostRepository: HostRepository) : ViewModel() {
    fun getHost(code: String): Observable<Host> {
        return hostRepository.getHost(code)
    }
}
