/*
 * Posts a parameter map to the domain endpoint and emits the response as a plain String.
 */
package com.WellaRel.YuTang.data.net

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.POST

interface MediaHostApi {
    @POST("api/Domain/GetWX")
    fun getMediaHost(@Body param:HashMap<String,Any>):Observable<String>
}
