/*
 * Holds one nullable list of strings per weekday, each null until set; this class fixes no format
 * for the entries.
 */
package com.brisadex.repositories.repository.store

import androidx.annotation.Keep

@Keep
class StoreHours {

    var mondayHours: List<String>? = null
    var tuesdayHours: List<String>? = null
    var wednesdayHours: List<String>? = null
    var thurdayHours: List<String>? = null
    var fridayHours: List<String>? = null
    var saturdayHours: List<String>? = null
    var sundayHours: List<String>? = null
}
