/*
 * Extends the network store model with an appointment calendar of dates and a list of appointment
 * hours. Both are nullable lists that stay null until set.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep
import com.brisadex.repositories.repository.order.StoreDate
import com.brisadex.repositories.repository.order.StoreTime

@Keep
class CCStoreDraleLorDTO : NetworkStore() {
    var c_appointmentCalender: List<StoreDate>? = null
    var c_appointmentHours: List<StoreTime>? = null
}
