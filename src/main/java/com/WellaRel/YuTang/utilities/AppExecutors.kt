/*
 * Queues tasks onto one background thread, which runs them in submission order.
 */
package com.WellaRel.YuTang.utilities

import java.util.concurrent.Executors

/**
 * 全局可用线程池
 */
private val IO_EXECUTOR = Executors.newSingleThreadExecutor()

fun runOnIoThread(f: () -> Unit) {
    IO_EXECUTOR.execute(f)
}
