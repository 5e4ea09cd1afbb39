package app.stores.map

import androidx.annotation.DrawableRes
import com.google.android.gms.maps.model.LatLng
import com.brisadex.repositories.repository.store.BaseStore

/**
 * Wraps one store as a map marker item.
 */
class StoreMarkerItem(
    private val store: BaseStore,
    @DrawableRes iconResId: Int
) : gb.b_2 {

    private var icon: e9.a_2? = e9.b_2.b(iconResId)

    override fun getPosition(): LatLng {
        // Latitude and longitude are force-unwrapped, so a store without both coordinates throws
        // NullPointerException here.
        return LatLng(store.latitude!!, store.longitude!!)
    }

    override fun getTitle(): String? {
        return store.name
    }

    override fun b(): String? {
        return null
    }

    fun getFormattedAddress(): String {
        return store.address + ", " + store.postalCode + " " + store.city
    }

    override fun a(): Float? {
        return null
    }

    fun getIcon(): e9.a_2? {
        return icon
    }

    fun getStoreId(): String {
        return store.id.toString()
    }

    fun getStore(): BaseStore {
        return store
    }
}
