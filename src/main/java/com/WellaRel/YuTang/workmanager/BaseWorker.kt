/*
 * Abstract base for WorkManager workers that lets subclasses obtain managers from the
 * ManagerFactory singleton, using the worker's own context.
 */
package com.WellaRel.YuTang.workmanager

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.WellaRel.YuTang.net.manager.BaseManager
import com.WellaRel.YuTang.net.manager.ManagerFactory

//异步任务
abstract class BaseWorker(val context: Context, params: WorkerParameters): Worker(context, params) {

    /**
     * 获取Manager
     */
    fun <T : BaseManager> getManager(ownerClass: Class<out BaseManager>): T {
        // The cast to T is unchecked, so T must match ownerClass; otherwise a ClassCastException
        // appears where the result is used.
        return ManagerFactory.getInstance().getManager(context, ownerClass) as T
    }
}
