/*
 * Copies a shop API store record field by field onto a new store made by the caller's factory, so
 * one mapping serves each store subclass. Most fields pass through unchanged. The id is parsed to
 * an integer, and the weekday hours map is unpacked into a StoreHours.
 */
package store

import com.brisadex.repositories.network.dralelor.dto.NetworkStore
import com.brisadex.repositories.repository.store.BaseStore
import com.brisadex.repositories.repository.store.StoreHours

/**
 * A store of the shop API's answer as the app keeps it; [create] makes the kind of store (Store,
 * CCStore) that is filled.
 */
fun toBaseStore(dto: NetworkStore, create: () -> BaseStore): BaseStore = create().apply {
    // A missing or non-numeric id, such as "abc", becomes null instead of failing the mapping.
    id = dto.id?.toIntOrNull()
    latitude = dto.latitude
    longitude = dto.longitude
    name = dto.name
    address = dto.address1
    distanceUnit = dto.distance_unit
    city = dto.city
    type = dto.c_type
    phone = dto.phone
    specials = dto.c_specials
    specialStoreHours = dto.specialStoreHours
    sms = dto.c_sms
    smsActive = dto.c_smsActive
    whatsapp = dto.c_whatsapp
    whatsappActive = dto.c_whatsappActive
    // A missing hours map leaves storeHours null; a map without a weekday key leaves only that day
    // null.
    storeHours = dto.storeHours?.let { hours ->
        StoreHours().apply {
            mondayHours = hours["monday"]
            tuesdayHours = hours["tuesday"]
            wednesdayHours = hours["wednesday"]
            thurdayHours = hours["thursday"]
            fridayHours = hours["friday"]
            saturdayHours = hours["saturday"]
            sundayHours = hours["sunday"]
        }
    }
    storeImage = dto.c_storeImage
    brands = dto.c_brands
    countryCode = dto.country_code
    postalCode = dto.postal_code
    storeLocatorEnabled = dto.store_locator_enabled
    contactEmail = dto.c_contactEmail
    ocsType = dto.c_ocsType
    allowsInstoreAppointment = dto.c_allowsInstoreAppointment
    allowsStorePickup = dto.c_allowsStorePickup
    posEnabled = dto.pos_enabled
    categories = dto.c_categories
}
