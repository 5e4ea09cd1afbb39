/*
 * Converts a click-and-collect store DTO into a CCStore, adding appointment dates and hours.
 */
package com.brisadex.repositories.network.dralelor.dto

import com.brisadex.repositories.repository.order.CCStore
import store.toBaseStore

fun CCStoreDraleLorDTO.toCCStore(): CCStore {
    // The cast throws ClassCastException if toBaseStore returns anything but a CCStore; missing
    // appointment lists become empty.
    val store = toBaseStore(this, ::CCStore) as CCStore

    store.apply {
        appointmentDates = this@toCCStore.c_appointmentCalender ?: listOf()
        appointmentTimes = this@toCCStore.c_appointmentHours ?: listOf()
    }
    return store
}
