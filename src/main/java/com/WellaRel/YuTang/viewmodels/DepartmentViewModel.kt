/*
 * Sends user, department and duty requests through a DepartmentRepository as RxJava Observables
 * and copies each result into the global Memory lists before calling ManageUtil.transfer(). Every
 * public method first checks loading and returns without doing anything while another request is
 * running, then sets it true; onComplete or onError sets it false again. Methods that change data
 * also report their outcome through success and show a toast, while the initial fetch only toggles
 * loading. The callbacks assign LiveData.value directly, which LiveData allows only on the main
 * thread, so the repository's Observables must deliver there.
 */
package com.WellaRel.YuTang.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.WellaRel.YuTang.App
import com.WellaRel.YuTang.Memory
import com.WellaRel.YuTang.data.DepartmentRepository
import com.WellaRel.YuTang.data.entity.Department
import com.WellaRel.YuTang.data.entity.Duty
import com.WellaRel.YuTang.domain.Friend
import com.WellaRel.YuTang.ui.views.Alert
import com.WellaRel.YuTang.utilities.ManageUtil

import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.zipWith

import java.util.Collections

class DepartmentViewModel(private val departmentListRepo: DepartmentRepository) : ViewModel() {
    /**
     * Stays true from the start of a request until its onComplete or onError, and a call made in
     * between is dropped, not queued.
     */
    val loading: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Set true when a change completes and false when it fails. Nothing resets it, so an observer
     * sees the last outcome, and getAllUsersAndDepartment never sets it.
     */
    val success: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Holds the subscription that getAllUsersAndDepartment registers in onSubscribe so that it can
     * be disposed.
     */
    private val disposables = CompositeDisposable()

    /**
     * clear() disposes the held subscriptions, so a pending fetch delivers no further callbacks
     * once the ViewModel is gone.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Zips the three requests: the first users list is paired with the first departments list, and
     * that pair with the first duties list, giving Pair(Pair(users, departments), duties). An
     * error from any of the three goes to onError and leaves Memory unchanged.
     */
    fun getAllUsersAndDepartment() {
        if (loading.value == true) return
        loading.value = true
        departmentListRepo.getAllUsers().zipWith(departmentListRepo.getAllDepartment())
                .zipWith(departmentListRepo.getAllDuty())
                .subscribe(object :
                        Observer<Pair<Pair<List<Friend>, List<Department>>, List<Duty>>> {
                    override fun onComplete() {
                        loading.value = false
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    // Replaces all three Memory lists before transfer() runs on the new data.
                    override fun onNext(result: Pair<Pair<List<Friend>, List<Department>>, List<Duty>>) {
                        Memory.AllFriends = result.first.first
                        Memory.AllDepartments = result.first.second
                        Memory.AllDuties = result.second
                        ManageUtil.transfer()
                    }

                    override fun onError(e: Throwable) {
                        loading.value = false
                    }
                })
    }

    /**
     * The department added to Memory is the one the repository returns, not one built here from
     * name and pid.
     */
    fun addDepartment(name: String, pid: String) {
        if (loading.value == true) return
        loading.value = true
        departmentListRepo.addDepartment(name, pid)
                .subscribe(object : Observer<Department> {
                    // Completion alone sets success to true, so success is reported even if no
                    // onNext arrived.
                    override fun onComplete() {
                        loading.value = false
                        success.value = true
                        Alert.showToast(App.getInstance(), "添加部门成功")
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(result: Department) {
                        Memory.AllDepartments.add(result)
                        ManageUtil.transfer()
                    }

                    override fun onError(e: Throwable) {
                        loading.value = false
                        success.value = false
                    }
                })
    }

    fun updateDepartment(department: Department) {
        if (loading.value == true) return
        loading.value = true
        departmentListRepo.updateDepartment(department)
                .subscribe(object : Observer<Department> {
                    override fun onComplete() {
                        loading.value = false
                        success.value = true
                        Alert.showToast(App.getInstance(), "编辑部门成功")
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(result: Department) {
                        // Replaces every element of Memory.AllDepartments that equals the passed
                        // department with the returned one. If none is equal, the list is
                        // unchanged but success is still reported.
                        Collections.replaceAll(Memory.AllDepartments, department, result)
                        ManageUtil.transfer()
                    }

                    override fun onError(e: Throwable) {
                        loading.value = false
                        success.value = false
                    }
                })
    }

    fun delDepartment(department: Department) {
        if (loading.value == true) return
        loading.value = true
        val id = department.id
        departmentListRepo.delDepartment(id)
                .subscribe(object : Observer<Any> {
                    override fun onComplete() {
                        loading.value = false
                        success.value = true
                        Alert.showToast(App.getInstance(), "删除部门成功")
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(result: Any) {
                        // remove drops only the first element equal to department, and the
                        // response value is ignored.
                        Memory.AllDepartments.remove(department)
                        ManageUtil.transfer()
                    }

                    override fun onError(e: Throwable) {
                        loading.value = false
                        success.value = false
                    }
                })
    }

    fun addUser(user: Friend) {
        if (loading.value == true) return
        loading.value = true
        departmentListRepo.addUser(user)
                .subscribe(object : Observer<Friend> {
                    override fun onComplete() {
                        loading.value = false
                        success.value = true
                        Alert.showToast(App.getInstance(), "添加用户成功")
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(result: Friend) {
                        Memory.AllFriends.add(result)
                        ManageUtil.transfer()
                    }

                    override fun onError(e: Throwable) {
                        loading.value = false
                        success.value = false
                    }
                })
    }

    /**
     * type only selects the toast: 0, 1 and 2 give the edit, disable and enable messages. Any
     * other value shows no toast, but the user is still updated.
     */
    fun updateUser(type: Int, user: Friend) {
        if (loading.value == true) return
        loading.value = true
        departmentListRepo.updateUser(user)
                .subscribe(object : Observer<Friend> {
                    override fun onComplete() {
                        loading.value = false
                        success.value = true
                        when (type) {
                            0 -> Alert.showToast(App.getInstance(), "编辑用户成功")
                            1 -> Alert.showToast(App.getInstance(), "停用用户成功")
                            2 -> Alert.showToast(App.getInstance(), "启用用户成功")
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(result: Friend) {
                        // Matches by equals against the object the caller passed, as
                        // updateDepartment does.
                        Collections.replaceAll(Memory.AllFriends, user, result)
                        ManageUtil.transfer()
                    }

                    override fun onError(e: Throwable) {
                        loading.value = false
                        success.value = false
                    }
                })
    }

    fun moveUsers(ids: String, depId: String) {
        if (loading.value == true) return
        loading.value = true
        departmentListRepo.moveUsers(ids, depId)
                .subscribe(object : Observer<Any> {
                    override fun onComplete() {
                        loading.value = false
                        success.value = true
                        Alert.showToast(App.getInstance(), "移动用户成功")
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(result: Any) {
                        // ids is the callers' comma-joined user IDs
                        val selected = ids.split(",")
                        // For ids "a,b", selected is ["a","b"], and each friend whose userID
                        // equals one of them exactly gets depId. With "a, b" the second entry is "
                        // b", so user b stays where it is.
                        for (friend in Memory.AllFriends) {
                            if (selected.contains(friend.userID)) {
                                friend.departmentID = depId
                            }
                        }
                        ManageUtil.transfer()
                    }

                    override fun onError(e: Throwable) {
                        loading.value = false
                        success.value = false
                    }
                })
    }

    // 批量启用(status 为 true)或停用用户：即 batchSetUserInfo 的类型 10
    fun disableUsers(ids: String, status: Boolean) {
        // For status true value is 1, so the type 10 branch sets friend.status to true and shows
        // the enable toast. For false value is 0, which takes the disable path.
        batchSetUserInfo(10, if (status) 1 else 0, ids)
    }

    /**
     * type selects the Friend field that value is written to, and value must have the matching
     * runtime type: a "start|end" String for 1, an Int for 2 to 8 and for 10, and a String for 11.
     * Types 5 to 8 and 10 test value == 1, so only an Int 1 means true; anything else, including
     * the String "1", means false.
     */
    fun batchSetUserInfo(type: Int, value: Any, ids: String) {
        if (loading.value == true) return
        loading.value = true
        departmentListRepo.batchSetUserInfo(type, value, ids)
                .subscribe(object : Observer<Any> {
                    // No toast here: types 10 and 11 show their toasts from onNext.
                    override fun onComplete() {
                        loading.value = false
                        success.value = true
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(result: Any) {
                        // ids is the callers' comma-joined user IDs
                        val selected = ids.split(",")
                        for (friend in Memory.AllFriends) {
                            if (selected.contains(friend.userID)) {
                                when (type) {
                                    // value is "start|end"
                                    1 -> {
                                        // For "9|18", allotStartTime becomes 9 and allotEndTime
                                        // becomes 18. toInt throws if either part is not numeric.
                                        friend.allotStartTime = (value as String).split("|")[0].toInt()
                                        friend.allotEndTime = value.split("|")[1].toInt()
                                    }
                                    2 -> friend.maxGuestCount = value as Int
                                    3 -> friend.maxDayAllotGuestCount = value as Int
                                    4 -> friend.level = value as Int
                                    5 -> friend.isAdmin = value == 1
                                    6 -> friend.permanentBelongs = value == 1
                                    7 -> friend.allotSession = value == 1
                                    8 -> friend.showNickName = value == 1
                                    // The toast is shown inside the loop, so it appears once for
                                    // each matched friend: three matched IDs give three toasts.
                                    10 -> {
                                        friend.status = if (value == 1) {
                                            Alert.showToast(App.getInstance(), "启用成功")
                                            true
                                        } else {
                                            Alert.showToast(App.getInstance(), "停用成功")
                                            false
                                        }
                                    }
                                    // As with type 10, one toast is shown for each matched friend.
                                    11 -> {
                                        friend.password = value as String
                                        Alert.showToast(App.getInstance(), "修改密码成功")
                                    }
                                }
                            }
                        }
                        // Runs once after the loop, whatever the type and even if no friend
                        // matched, and success is still reported for types that change nothing.
                        ManageUtil.transfer()
                    }

                    override fun onError(e: Throwable) {
                        loading.value = false
                        success.value = false
                    }
                })
    }
}
