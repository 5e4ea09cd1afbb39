/*
 * Describes one appointment day for CCStore by day name and day, month and year values; every
 * field is nullable and starts as null.
 */
package com.brisadex.repositories.repository.order

import androidx.annotation.Keep
import json.JsonFieldName

@Keep
class StoreDate {
    @field:JsonFieldName("customObject", alternate = ["customObjectKey"])
    var customObject: String? = null
    var dayName: String? = null
    var dayValue: Int? = null
    var express: Boolean? = null
    var monthValue: Double? = null
    var yearValue: Int? = null
}
