/*
 * One appointment time slot for CCStore: a display string and an id, both nullable.
 */
package com.brisadex.repositories.repository.order

import androidx.annotation.Keep

@Keep
class StoreTime {
    var display: String? = null
    var id: String? = null
}
