package com.WellaRel.YuTang.data.net

import com.WellaRel.YuTang.data.entity.Duty
import com.WellaRel.YuTang.data.entity.UserAuth
import com.WellaRel.YuTang.domain.Friend

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

// 角色接口
interface DutyApi {
    //获取职位列表
    @GET("api/Company/GetAllDuty")
    fun getAllDuty(): Observable<List<Duty>>

    //新增职位
    @POST("api/Company/AddDuty")
    fun addDuty(@Body param:HashMap<String,Any>):Observable<Duty>

    //编辑职位
    @POST("api/Company/UpdateDuty")
    fun updateDuty(@Body param:HashMap<String,Any>):Observable<Duty>

    //删除职位
    @POST("api/Company/DeleteDuty")
    fun delDuty(@Body param:HashMap<String,Any>):Observable<Any>

    //获取所有人员
    @GET("api/Company/GetAllUsers")
    fun getAllUsers(): Observable<List<Friend>>

    //获取功能权限列表
    @GET("api/Company/GetAllAuthFunc")
    fun getAllAuth(): Observable<List<UserAuth>>

    //设置功能权限
    @POST("api/Company/SetAuthFunc")
    fun setAuth(@Body auth: List<UserAuth>): Observable<Any>
}
