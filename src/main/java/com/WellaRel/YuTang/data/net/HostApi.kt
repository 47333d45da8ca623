/*
 * Looks up the server domain for a company, sending the company code as the Code query parameter.
 */
package com.WellaRel.YuTang.data.net

import com.WellaRel.YuTang.data.entity.Host

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface HostApi {
    //按公司编码获取服务器域名
    @GET("API/CompanyDataAPI/GetAppDomainByCompanyCode")
    fun getHost(@Query("Code")code: String):Observable<Host>
}
