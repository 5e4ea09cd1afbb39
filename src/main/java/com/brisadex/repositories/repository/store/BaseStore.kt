/*
 * Plain mutable holder for one store's data, read and written through public properties. Every
 * field is nullable and starts as null, so callers must handle any value being absent. @Keep keeps
 * the class through code shrinking, and it is open so that Store can extend it.
 */
package com.brisadex.repositories.repository.store

import androidx.annotation.Keep

@Keep
open class BaseStore {

    var id: Int? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var name: String? = null
    var address: String? = null
    var distance: Double? = null
    var distanceUnit: String? = null
    var city: String? = null
    var type: String? = null
    var phone: String? = null
    var specials: List<String>? = null
    var specialStoreHours: Map<String, List<String>>? = null
    /**
     * Weekly hours live in a separate StoreHours object, which stays null until assigned.
     */
    var storeHours: StoreHours? = null
    var storeImage: String? = null

    var brands: List<String>? = null
    var countryCode: String? = null
    var postalCode: String? = null
    var storeLocatorEnabled: Boolean? = null
    var contactEmail: String? = null
    var ocsType: Int? = null
    var sms: String? = null
    var whatsapp: String? = null
    var whatsappActive: Boolean? = null
    var smsActive: Boolean? = null
    var allowsInstoreAppointment: Boolean? = null
    var allowsStorePickup: Boolean? = null
    var posEnabled: Boolean? = null
    var categories: List<String>? = null
}
