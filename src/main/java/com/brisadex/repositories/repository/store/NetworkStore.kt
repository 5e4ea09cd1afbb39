/*
 * Mutable store record whose fields are all nullable and keep their wire-style names. The
 * storeHours getter rebuilds a map from the raw store_hours JSON string on every read, so it
 * always follows the current store_hours and caches nothing. Each JSON key maps to a flat list of
 * strings taken from that key's array.
 */
package com.brisadex.repositories.repository.store

import androidx.annotation.Keep
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException

/**
 * Store data POJO.
 */
@Keep
open class NetworkStore {

    var _type: String? = null
    var address1: String? = null
    var city: String? = null
    var country_code: String? = null
    var distance_unit: String? = null
    var id: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var name: String? = null
    var phone: String? = null
    var postal_code: String? = null
    var store_hours: String? = null
    var c_allowsInstoreAppointment: Boolean? = null
    var c_allowsStorePickup: Boolean? = null
    var c_type: String? = null
    var c_ocsType: Int? = null
    var c_categories: List<String>? = null
    var c_specials: List<String>? = null
    var c_contactEmail: String? = null
    var c_brands: List<String>? = null
    var c_storeImage: String? = null
    var pos_enabled: Boolean? = null
    var store_locator_enabled: Boolean? = null
    var storeHours: Map<String, List<String>>? = null
        get() {
            // A missing raw string yields null rather than an empty map.
            if (store_hours == null) return null
            var storeHours: HashMap<String, List<String>> = HashMap<String, List<String>>()
            try {
                val hoursObject = JsonParser.parseString(store_hours).asJsonObject
                hoursObject.entrySet().forEach {
                    val timeList = mutableListOf<String>()
                    // For example, {"mon":["9:00",["12:00","13:00"]]} gives mon mapped to [9:00,
                    // 12:00, 13:00].
                    it.value.asJsonArray.forEach { jsonElement ->
                        // Nested arrays are flattened into the same list.
                        if (jsonElement.isJsonArray) {
                            jsonElement.asJsonArray.forEach { timeJsonElement ->
                                timeList.add(timeJsonElement.asString)
                            }
                        } else {
                            timeList.add(jsonElement.asString)
                        }
                    }
                    storeHours.put(it.key, timeList)
                }
            } catch (e: JsonSyntaxException) {
                e.message
            }
            return storeHours
        }
}
