package com.WellaRel.YuTang.data.net

import com.WellaRel.YuTang.data.entity.Department
import com.WellaRel.YuTang.domain.Friend

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * 部门接口
 */
interface DepartmentApi {
    //获取人员
    @GET("api/Company/GetAllUsers")
    fun getAllUsers(): Observable<List<Friend>>

    //编辑人员
    @POST("api/Company/UpdateUser")
    fun updateUser(@Body user: Friend): Observable<Friend>

    //新增人员
    @POST("api/Company/AddUser")
    fun addUser(@Body user: Friend): Observable<Friend>

    //获取部门列表
    @GET("api/Company/GetAllDepartment")
    fun getAllDepartment(): Observable<List<Department>>

    //新增部门
    @POST("api/Company/AddDepartment")
    fun addDepartment(@Body param: HashMap<String, Any>): Observable<Department>

    //编辑部门
    @POST("api/Company/UpdateDepartment")
    fun updateDepartment(@Body department: Department): Observable<Department>

    //删除部门
    @POST("api/Company/DelDepartment")
    fun delDepartment(@Body param: HashMap<String, Any>):Observable<Any>

    //批量修改员工部门分组
    @POST("api/Company/BatchSetUserInfo")
    fun batchSetUserInfo(@Body param:HashMap<String,Any>):Observable<Any>

    //调整员工部门
    @POST("api/Company/MoveUsers")
    fun moveUser(@Body param:HashMap<String,Any>):Observable<Any>
}
