/*
 * Provides a prefixed logging tag and two extension functions on a settable worker-result future.
 * One completes the future with a failure result and the other with a retry result. Each reports
 * whether that call set the future's value.
 */
package app.constraints

import androidx.work.ListenableWorker
import androidx.work.Logger

import androidx.work.impl.utils.futures.SettableFuture

private val tag: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")

fun constraintTrackingTag(): String = tag

fun SettableFuture<ListenableWorker.Result>.isBatteryNotLow(): Boolean {
    return checkBatteryNotLow(this)
}

fun SettableFuture<ListenableWorker.Result>.isStorageNotLow(): Boolean {
    return checkStorageNotLow(this)
}

/**
 * Returns the future's own set result, so a future already completed elsewhere yields false and
 * keeps its earlier value.
 */
private fun checkBatteryNotLow(isBatteryNotLow: SettableFuture<ListenableWorker.Result>): Boolean {
    return isBatteryNotLow.set(
        ListenableWorker.Result.failure()
    )
}

private fun checkStorageNotLow(isStorageNotLow: SettableFuture<ListenableWorker.Result>): Boolean {
    return isStorageNotLow.set(
        ListenableWorker.Result.retry()
    )
}
