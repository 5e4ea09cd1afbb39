package app.store

import com.brisadex.repositories.network.dralelor.dto.NetworkStore
import com.brisadex.repositories.network.dralelor.dto.NetworkStoresDraleLorDTO
import com.brisadex.repositories.repository.store.BaseStore
import com.brisadex.repositories.repository.store.StoreHours

/**
 * A utility method that formats the address.
 */
fun BaseStore.formatAddress(): String {
    // Example: "Main St 1, 12345 Berlin". A null field appears as the text "null".
    return "${address}, ${postalCode} ${city}"
}

/**
 * Maps a [NetworkStore] to a [BaseStore] instance
 */
fun NetworkStore.toBaseStore(factory: () -> BaseStore): BaseStore {
    val store = this
    val baseStore = factory()

    baseStore.apply {
        // A null id stays null. A non-numeric id throws NumberFormatException.
        id = store.id?.toInt()
        address = store.address1
        city = store.city
        countryCode = store.country_code
        latitude = store.latitude
        longitude = store.longitude
        name = store.name
        phone = store.phone
        posEnabled = store.pos_enabled
        postalCode = store.postal_code

        distanceUnit = store.distance_unit
        storeLocatorEnabled = store.store_locator_enabled
        allowsInstoreAppointment = store.c_allowsInstoreAppointment
        allowsStorePickup = store.c_allowsStorePickup
        contactEmail = store.c_contactEmail
        ocsType = store.c_ocsType
        storeImage = store.c_storeImage
        type = store.c_type
        specials = store.c_specials
        brands = store.c_brands
        categories = store.c_categories
        sms = store.c_sms
        smsActive = store.c_smsActive
        whatsapp = store.c_whatsapp
        whatsappActive = store.c_whatsappActive

        // StoreHours is always set, even when the network store has no hours. Keys "1" to "7" map
        // Monday to Sunday, and a missing day stays null.
        this.storeHours = StoreHours()
        storeHours?.mondayHours = store.storeHours?.get("1")
        storeHours?.tuesdayHours = store.storeHours?.get("2")
        storeHours?.wednesdayHours = store.storeHours?.get("3")
        storeHours?.thurdayHours = store.storeHours?.get("4")
        storeHours?.fridayHours = store.storeHours?.get("5")
        storeHours?.saturdayHours = store.storeHours?.get("6")
        storeHours?.sundayHours = store.storeHours?.get("7")

        this.specialStoreHours = store.specialStoreHours
    }
    return baseStore
}

/**
 * Maps a [NetworkStoresDraleLorDTO] to a list of [BaseStore] instances
 */
fun NetworkStoresDraleLorDTO.toBaseStores(
    factory: () -> BaseStore
): List<BaseStore> {
    // The factory runs once per store, so it must return a new instance each time or every entry
    // shares one object. Null data gives an empty list.
    return data?.map { it.toBaseStore(factory) } ?: listOf()
}
