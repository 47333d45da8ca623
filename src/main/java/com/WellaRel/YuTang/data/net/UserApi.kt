package com.WellaRel.YuTang.data.net

import com.WellaRel.YuTang.domain.Friend
import io.reactivex.Observable
import retrofit2.http.GET

// 人员接口
interface UserApi {
    //获取所有人员
    @GET("api/Company/GetAllUsers")
    fun getAllUsers(): Observable<List<Friend>>
}
