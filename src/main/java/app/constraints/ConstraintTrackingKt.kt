package app.constraints

import worklog.TagLogger

import androidx.work.impl.utils.futures.c_2

/**
 * Built once when this file loads; constraintTrackingTag returns the same string every time.
 */
private val tag: String = TagLogger.tagWithPrefix("ConstraintTrkngWrkr")

fun constraintTrackingTag(): String = tag

fun c_2.isBatteryNotLow(): Boolean {
    return checkBatteryNotLow(this)
}

fun c_2.isStorageNotLow(): Boolean {
    return checkStorageNotLow(this)
}

private fun checkBatteryNotLow(isBatteryNotLow: c_2): Boolean {
    return isBatteryNotLow.p(
        androidx.work.c_2.a_2.a()
    )
}

private fun checkStorageNotLow(isStorageNotLow: c_2): Boolean {
    return isStorageNotLow.p(
        androidx.work.c_2.a_2.b()
    )
}
