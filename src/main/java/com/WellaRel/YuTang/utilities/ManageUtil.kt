/*
 * Rebuilds the lookup maps cached on Memory from its full friend, department and duty lists, then
 * posts an EventBus event so subscribers can redraw. The All lists must be filled first, since
 * every map is regrouped from them.
 */
package com.WellaRel.YuTang.utilities

import com.WellaRel.YuTang.Memory
import com.WellaRel.YuTang.data.entity.Department
import com.WellaRel.YuTang.data.entity.Duty
import com.WellaRel.YuTang.domain.Friend
import com.WellaRel.YuTang.events.DepartmentEvent
import com.WellaRel.YuTang.events.DutyEvent

import org.greenrobot.eventbus.EventBus

object ManageUtil {
    fun transfer() {
        // Only friends whose status is true are grouped by department and duty; the status and ID
        // maps keep every friend.
        Memory.usersGroupByDepartment = Memory.AllFriends.filter { it.status }.groupBy { f -> f.departmentID }
        Memory.usersGroupByStatus = Memory.AllFriends.groupBy { f -> f.status }
        Memory.usersGroupById = Memory.AllFriends.groupBy { f -> f.userID }
        Memory.usersGroupByDuty = Memory.AllFriends.filter { it.status }.groupBy { f -> f.dutyID }

        Memory.departmentsGroupByPid = Memory.AllDepartments.groupBy { it.pid }
        Memory.departmentsGroupById = Memory.AllDepartments.groupBy { it.id }
        Memory.dutiesGroupById = Memory.AllDuties.groupBy { it.id }
        EventBus.getDefault().post(DepartmentEvent())
    }
    /**
     * Rebuilds only the maps duty views read; unlike transfer, usersGroupByDuty here also includes
     * friends whose status is false.
     */
    fun transferForDuty() {
        Memory.usersGroupById = Memory.AllFriends.groupBy { f -> f.userID }
        Memory.usersGroupByDuty = Memory.AllFriends.groupBy { f -> f.dutyID }
        Memory.dutiesGroupById = Memory.AllDuties.groupBy { d -> d.id }
        Memory.departmentsGroupById = Memory.AllDepartments.groupBy { it.id }
        EventBus.getDefault().post(DutyEvent())
    }

}
