/*
 * Wraps the department and duty Retrofit APIs behind one shared repository, returning Observables
 * of departments, users, duties and edit results. Each method sends either an entity or a HashMap
 * keyed by field name, and passes the call through ApiTransformer.create for the expected type.
 * Both APIs are created lazily on first use.
 */
package com.WellaRel.YuTang.data

import com.WellaRel.YuTang.data.entity.Department
import com.WellaRel.YuTang.data.entity.Duty
import com.WellaRel.YuTang.data.net.ApiTransformer
import com.WellaRel.YuTang.data.net.DepartmentApi
import com.WellaRel.YuTang.data.net.DutyApi
import com.WellaRel.YuTang.data.net.RetrofitFactory
import com.WellaRel.YuTang.domain.Friend

import io.reactivex.Observable

import java.util.HashMap

class DepartmentRepository private constructor() {
    /**
     * Lazy delays reading RetrofitFactory until the first call that needs this API. The default
     * lazy mode is synchronized, so concurrent first calls share one value.
     */
    private val departmentApi : DepartmentApi by lazy {
        RetrofitFactory.departmentApi
    }
    private val dutyApi : DutyApi by lazy {
        RetrofitFactory.dutyApi
    }

    fun getAllDepartment() : Observable<List<Department>> {
       return departmentApi.getAllDepartment().compose(ApiTransformer.create<List<Department>>())
    }

    fun getAllUsers() : Observable<List<Friend>> {
        return departmentApi.getAllUsers().compose(ApiTransformer.create<List<Friend>>())
    }

    fun getAllDuty() : Observable<List<Duty>> {
        return dutyApi.getAllDuty().compose(ApiTransformer.create<List<Duty>>())
    }

    fun addDepartment(name: String, pid: String) : Observable<Department> {
        // Map keys are case-sensitive and differ in style across methods (Name/PID, id,
        // userIDs/depID, SetType/SetValue/UserIDList), so each must stay exactly as written.
        val map = HashMap<String, Any>()
        map["Name"] = name
        map["PID"]  = pid
        return departmentApi.addDepartment(map).compose(ApiTransformer.create<Department>())
    }

    fun updateDepartment(department: Department) : Observable<Department> {
        return departmentApi.updateDepartment(department).compose(ApiTransformer.create<Department>())
    }

    fun delDepartment(id: String) : Observable<Any> {
        val map = HashMap<String, Any>()
        map["id"] = id
        return departmentApi.delDepartment(map).compose(ApiTransformer.create<Any>())
    }

    fun addUser(user : Friend) : Observable<Friend> {
        return departmentApi.addUser(user).compose(ApiTransformer.create<Friend>())
    }

    fun updateUser(user: Friend) : Observable<Friend> {
        return departmentApi.updateUser(user).compose(ApiTransformer.create<Friend>())
    }

    /**
     * ids travels as a single String under userIDs, and nothing here splits or checks it.
     */
    fun moveUsers(ids: String, depId: String) : Observable<Any> {
        val map = HashMap<String, Any>()
        map["userIDs"] = ids
        map["depID"] = depId
        return departmentApi.moveUser(map).compose(ApiTransformer.create<Any>())
    }

    fun batchSetUserInfo(type:Int, value: Any, ids: String) : Observable<Any> {
        val map = HashMap<String, Any>()
        map["SetType"] = type
        map["SetValue"] = value
        map["UserIDList"] = ids
        return departmentApi.batchSetUserInfo(map).compose(ApiTransformer.create<Any>())
    }

    companion object {
        @Volatile private var instance: DepartmentRepository? = null

        /**
         * The volatile field lets the fast path skip the lock. The second null check inside
         * synchronized stops two threads from each creating an instance.
         */
        fun getInstance() = instance ?: synchronized(this) {
            instance ?: DepartmentRepository().also { instance = it }
        }
    }
}
