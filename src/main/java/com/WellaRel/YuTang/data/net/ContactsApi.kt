/*
 * Posts a Filter as the request body to the history filter endpoint and returns the matching
 * Contacts.
 */
package com.WellaRel.YuTang.data.net

import com.WellaRel.YuTang.data.entity.Contacts
import com.WellaRel.YuTang.data.entity.Filter

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface ContactsApi {
    @POST("api/History/GetFilterResult")
    fun getFilterResult(@Body params: Filter):Observable<List<Contacts>>
}
