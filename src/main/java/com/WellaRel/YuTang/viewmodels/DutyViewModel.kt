/*
 * Drives the duty management screen by calling DutyRepository and keeping the shared lists in
 * Memory in step with each result, then calling ManageUtil.transferForDuty after every change.
 * Every public method first checks loading, sets it to true and then subscribes to the repository
 * call. For add, update, delete and move, completion clears loading, sets success to true and
 * shows a toast, while an error clears loading and sets success to false. The initial load only
 * clears loading. While loading is true, every method returns at once without doing anything.
 */
package com.WellaRel.YuTang.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.WellaRel.YuTang.App
import com.WellaRel.YuTang.Memory
import com.WellaRel.YuTang.data.DutyRepository
import com.WellaRel.YuTang.data.entity.Department
import com.WellaRel.YuTang.data.entity.Duty
import com.WellaRel.YuTang.data.entity.UserAuth
import com.WellaRel.YuTang.domain.Friend
import com.WellaRel.YuTang.ui.views.Alert
import com.WellaRel.YuTang.utilities.ManageUtil

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.zipWith

import java.util.Collections

class DutyViewModel(private val dutyRepo: DutyRepository) : ViewModel() {
    /**
     * True from the start of a request until its onComplete or onError, so it also works as a
     * re-entry guard for all five methods.
     */
    val loading = MutableLiveData<Boolean>()
    /**
     * Set only by add, update, delete and move: true on completion and false on error. The initial
     * load never writes it.
     */
    val success = MutableLiveData<Boolean>()

    fun getAllDutyAuthUser() {
        if (loading.value == true)
            return
        loading.value = true
        // zip pairs the n-th emission of each source, so onNext runs once for each set of matching
        // emissions. The three zipWith calls nest the results as ((users, duties), auths),
        // departments. If any source fails, onError runs instead.
        dutyRepo.getAllUsers()
                .zipWith(dutyRepo.getAllDuty())
                .zipWith(dutyRepo.getAllAuth())
                .zipWith(dutyRepo.getAllDepartment())
                .subscribe(object : Observer<Pair<Pair<Pair<List<Friend>, List<Duty>>, List<UserAuth>>, List<Department>>> {
                    override fun onNext(result: Pair<Pair<Pair<List<Friend>, List<Duty>>, List<UserAuth>>, List<Department>>) {
                        // result.first.first.first is the user list, result.first.first.second the
                        // duties, result.first.second the auths and result.second the departments.
                        // transferForDuty runs only after all four are stored.
                        Memory.AllFriends = result.first.first.first
                        Memory.AllDuties = result.first.first.second
                        Memory.AllUserAuth = result.first.second
                        Memory.AllDepartments = result.second
                        ManageUtil.transferForDuty()
                    }

                    override fun onError(e: Throwable) {
                        loading.value = false
                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onComplete() {
                        loading.value = false
                    }
                })
    }

    fun addDuty(auth: List<UserAuth>, Name: String) {
        if (loading.value == true)
            return
        loading.value = true
        // newDuty and authList are written inside concatMap and read later by onNext and onError,
        // so they live outside the chain. newDuty stays null if addDuty fails before emitting.
        var newDuty: Duty? = null
        var authList: List<UserAuth> = emptyList()
        dutyRepo.addDuty(Name)
                .concatMap { duty: Duty ->
                    newDuty = duty
                    // map returns the same UserAuth objects after setting relationID. The caller's
                    // items are changed in place, so each permission points at the new duty's id.
                    authList = auth.map {
                        it.relationID = duty.id
                        it
                    }
                    // concatMap finishes each setAuth before handling a later duty, and each
                    // setAuth emission becomes one onNext call.
                    dutyRepo.setAuth(authList)
                }
                .subscribe(object : Observer<Any> {
                    override fun onNext(result: Any) {
                        Memory.AllDuties.add(newDuty)
                        Memory.AllUserAuth.addAll(authList)
                        ManageUtil.transferForDuty()
                    }

                    override fun onError(e: Throwable) {
                        // When the duty was created but setAuth then failed, the duty is deleted
                        // again. The empty handlers ignore both the result and any error of that
                        // delete.
                        if (newDuty != null)
                            dutyRepo.delDuty(newDuty!!.id).subscribe({}, {})
                        loading.value = false
                        success.value = false
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onComplete() {
                        loading.value = false
                        success.value = true
                        Alert.showToast(App.getInstance(), "添加职责成功")
                    }
                })
    }

    fun updateDuty(oldDuty: Duty, auth: List<UserAuth>) {
        if (loading.value == true)
            return
        loading.value = true
        var newDuty: Duty? = null
        var authList: List<UserAuth> = emptyList()
        // The request carries the old duty's id and name, and the duty that the repository emits
        // becomes newDuty.
        dutyRepo.updateDuty(oldDuty.id, oldDuty.name)
                .concatMap {duty: Duty ->
                    newDuty = duty
                    authList = auth.map {
                        it.relationID = duty.id
                        it
                    }
                    dutyRepo.setAuth(authList)
                }
                .subscribe(object : Observer<Any> {
                    override fun onNext(result: Any) {
                        // Collections.replaceAll swaps every element equal to oldDuty for newDuty.
                        // If none is equal, the list stays as it is.
                        Collections.replaceAll(Memory.AllDuties, oldDuty, newDuty)
                        // Merges each auth by the key (relationID, funcID, funcOptionID). For
                        // example, an incoming entry that matches a stored one on all three only
                        // copies its optionParam into the stored entry, while an entry with a new
                        // funcOptionID is appended.
                        authList.forEach { s ->
                            var isExist: UserAuth? = null
                            for (temp in Memory.AllUserAuth) {
                                if (temp.relationID == s.relationID && temp.funcID == s.funcID && temp.funcOptionID == s.funcOptionID) {
                                    isExist = temp
                                    break
                                }
                            }
                            if (isExist != null)
                                isExist.optionParam = s.optionParam
                            else
                                Memory.AllUserAuth.add(s)
                        }
                        ManageUtil.transferForDuty()
                    }

                    override fun onError(e: Throwable) {
                        loading.value = false
                        success.value = false
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onComplete() {
                        loading.value = false
                        success.value = true
                        Alert.showToast(App.getInstance(), "编辑职责成功")
                    }
                })
    }

    fun delDuty(duty: Duty) {
        if (loading.value == true)
            return
        loading.value = true
        dutyRepo.delDuty(duty.id)
                .subscribe(object : Observer<Any> {
                    override fun onNext(result: Any) {
                        // remove drops only the first duty equal to the given one.
                        Memory.AllDuties.remove(duty)
                        ManageUtil.transferForDuty()
                    }

                    override fun onError(e: Throwable) {
                        loading.value = false
                        success.value = false
                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onComplete() {
                        loading.value = false
                        success.value = true
                        Alert.showToast(App.getInstance(), "删除职责成功")
                    }
                })
    }

    /**
     * ids is a comma-separated list of user ids, passed unchanged to dutyRepo.move.
     */
    fun move(dutyId: String, ids: String) {
        if (loading.value == true)
            return
        loading.value = true
        dutyRepo.move(dutyId, ids)
                .subscribe(object : Observer<Any> {
                    override fun onNext(result: Any) {
                        // For example, ids "u1,u3" gives ["u1", "u3"], and only friends whose
                        // userID exactly equals one of these get dutyID set to dutyId. A space
                        // after a comma would stay part of the id.
                        val selected = ids.split(",")
                        Memory.AllFriends.forEach {
                            if (selected.contains(it.userID))
                                it.dutyID = dutyId
                        }
                        ManageUtil.transferForDuty()
                    }

                    override fun onError(e: Throwable) {
                        loading.value = false
                        success.value = false
                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onComplete() {
                        loading.value = false
                        success.value = true
                        Alert.showToast(App.getInstance(), "移动用户成功")
                    }
                })
    }
}
