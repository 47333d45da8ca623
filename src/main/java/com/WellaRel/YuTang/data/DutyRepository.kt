/*
 * Wraps three Retrofit-built services (duty, user, department) behind one process-wide instance
 * that only getInstance creates, since the constructor is private. Each method issues one request
 * on its service and returns the RxJava Observable after compose(ApiTransformer.create()), so
 * callers always receive the transformed stream. The write calls build a string-keyed HashMap of
 * fields and pass it to the API.
 */
package com.WellaRel.YuTang.data

import com.WellaRel.YuTang.data.entity.Department
import com.WellaRel.YuTang.data.entity.Duty
import com.WellaRel.YuTang.data.entity.UserAuth
import com.WellaRel.YuTang.data.net.ApiTransformer
import com.WellaRel.YuTang.data.net.DepartmentApi
import com.WellaRel.YuTang.data.net.DutyApi
import com.WellaRel.YuTang.data.net.RetrofitFactory
import com.WellaRel.YuTang.data.net.UserApi
import com.WellaRel.YuTang.domain.Friend
import io.reactivex.Observable

class DutyRepository private constructor() {
    /**
     * Each service is read from RetrofitFactory only when a method first needs it, and Kotlin's
     * default lazy is synchronized, so concurrent first calls share one value.
     */
    private val dutyApi : DutyApi by lazy {RetrofitFactory.dutyApi}
    private val userApi : UserApi by lazy { RetrofitFactory.userApi }
    private val departmentApi : DepartmentApi by lazy { RetrofitFactory.departmentApi }

    fun getAllDepartment(): Observable<List<Department>> {
        return departmentApi
                .getAllDepartment()
                .compose(ApiTransformer.create())
    }

    fun getAllDuty(): Observable<List<Duty>> {
        return dutyApi
                .getAllDuty()
                .compose(ApiTransformer.create())
    }

    fun getAllUsers(): Observable<List<Friend>> {
        return userApi
                .getAllUsers()
                .compose(ApiTransformer.create())
    }

    fun getAllAuth(): Observable<List<UserAuth>> {
        return dutyApi
                .getAllAuth()
                .compose(ApiTransformer.create())
    }

    fun setAuth(auth: List<UserAuth>): Observable<Any> {
        return dutyApi
                .setAuth(auth)
                .compose(ApiTransformer.create())
    }

    fun addDuty(Name: String): Observable<Duty> {
        // The keys are passed unchanged to addDuty, so their spelling and case must match what
        // that call expects.
        val param = HashMap<String, Any>()
        param.put("Name", Name)
        return dutyApi
                .addDuty(param)
                .compose(ApiTransformer.create())
    }

    fun updateDuty(id : String, Name: String): Observable<Duty> {
        val param = HashMap<String, Any>()
        // An update needs both ID and Name in the same map; the order of the puts does not matter
        // to a HashMap.
        param.put("ID", id)
        param.put("Name", Name)
        return dutyApi
                .updateDuty(param)
                .compose(ApiTransformer.create())
    }

    fun delDuty(id : String): Observable<Any> {
        val param = HashMap<String, Any>()
        param.put("ID", id)
        return dutyApi
                .delDuty(param)
                .compose(ApiTransformer.create())
    }

    /**
     * Moving users goes through departmentApi's batch call, not dutyApi; SetType is sent as the
     * number 13, dutyId as SetValue, and ids as one string rather than a list.
     */
    fun move(dutyId: String, ids : String): Observable<Any> {
        val param = HashMap<String, Any>()
        param.put("SetType", 13)
        param.put("SetValue", dutyId)
        param.put("UserIDList", ids)
        return departmentApi
                .batchSetUserInfo(param)
                .compose(ApiTransformer.create())
    }

    companion object {

        /**
         * Volatile makes a write to instance visible to threads that read it outside the lock.
         */
        @Volatile
        private var instance: DutyRepository? = null


        /**
         * 返回单例对象
         *
         * @return 单例对象
         */
        fun getInstance(): DutyRepository {
            // Double-checked locking: instance is read once without the lock, then again inside
            // it, so if two threads both see null, only the first creates the object and the
            // second returns that same one.
            var k = instance
            if (k == null) {
                synchronized(this) {
                    k = instance
                    if (k == null) {
                        k = DutyRepository()
                        instance = k
                    }
                }
            }
            // Every path assigns k a non-null value before this point.
            return k!!
        }
    }
}
