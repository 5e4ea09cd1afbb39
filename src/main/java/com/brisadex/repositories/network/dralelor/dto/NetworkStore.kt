package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException

@Keep
open class NetworkStore {

    var _type: String? = null
    var address1: String? = null
    var city: String? = null
    var c_allowsInstoreAppointment: Boolean? = null
    var c_allowsStorePickup: Boolean? = null
    var c_brands: List<String>? = null
    var c_categories: List<String>? = null
    var c_contactEmail: String? = null
    var c_ocsType: Int? = null
    var c_sms: String? = null
    var c_smsActive: Boolean? = null
    var c_specialOpeningHours: String? = null
    var c_specials: List<String>? = null
    var c_storeImage: String? = null
    var c_type: String? = null
    var c_whatsapp: String? = null
    var c_whatsappActive: Boolean? = null
    var country_code: String? = null
    var distance_unit: String? = null
    var id: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var name: String? = null
    var phone: String? = null
    var pos_enabled: Boolean? = null
    var postal_code: String? = null
    var store_hours: String? = null
    var store_locator_enabled: Boolean? = null

    // Parsed from c_specialOpeningHours on every read; the stored value is never returned
    var specialStoreHours: Map<String, List<String>>? = null
        get() {
            // Null only when the raw string is null. A syntax error or an unexpected shape gives
            // the map built so far instead.
            // HashMap does not keep the day order from the JSON.
            return c_specialOpeningHours?.let {
                val hoursMap = HashMap<String, List<String>>()
                try {
                    // A top level that is not an object, or a day value that is not an array,
                    // stops the parsing like a syntax error.
                    val jsonObject: JsonObject = JsonParser.parseString(it) as JsonObject
                    for ((day, hoursArray) in jsonObject.entrySet()) {
                        val hoursList = mutableListOf<String>()

                        // Nested arrays are flattened one level:
                        // {"mon":[["09:00","12:00"],"18:00"]} gives mon -> [09:00, 12:00, 18:00].
                        for (hourElement: JsonElement in hoursArray.asJsonArray) {
                            if (hourElement.isJsonArray) {
                                for (nestedHour in hourElement.asJsonArray) {
                                    hoursList.add(nestedHour.asString)
                                }
                            } else {
                                hoursList.add(hourElement.asString)
                            }
                        }

                        hoursMap[day] = hoursList
                    }
                } catch (e: JsonSyntaxException) {
                    // The message is dropped and the map built so far is returned.
                    e.message
                } catch (e: ClassCastException) {
                    e.message
                } catch (e: IllegalStateException) {
                    e.message
                }
                hoursMap
            }
        }

    // Parsed from store_hours on every read; the stored value is never returned
    var storeHours: Map<String, List<String>>? = null
        get() {
            // Same parsing rules as specialStoreHours, applied to store_hours.
            return store_hours?.let {
                val hoursMap = HashMap<String, List<String>>()
                try {
                    val jsonObject: JsonObject = JsonParser.parseString(it) as JsonObject
                    for ((day, hoursArray) in jsonObject.entrySet()) {
                        val hoursList = mutableListOf<String>()

                        for (hourElement: JsonElement in hoursArray.asJsonArray) {
                            if (hourElement.isJsonArray) {
                                for (nestedHour in hourElement.asJsonArray) {
                                    hoursList.add(nestedHour.asString)
                                }
                            } else {
                                hoursList.add(hourElement.asString)
                            }
                        }

                        hoursMap[day] = hoursList
                    }
                } catch (e: JsonSyntaxException) {
                    e.message
                } catch (e: ClassCastException) {
                    e.message
                } catch (e: IllegalStateException) {
                    e.message
                }
                hoursMap
            }
        }

}
