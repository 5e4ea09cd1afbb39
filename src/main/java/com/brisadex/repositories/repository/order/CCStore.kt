/*
 * Extends BaseStore with lists of appointment dates and times; both stay empty until assigned.
 */
package com.brisadex.repositories.repository.order

import androidx.annotation.Keep
import com.brisadex.repositories.repository.store.BaseStore

@Keep
class CCStore : BaseStore() {
    var appointmentDates: List<StoreDate> = emptyList()
    var appointmentTimes: List<StoreTime> = emptyList()
}
