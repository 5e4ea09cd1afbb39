/*
 * Adapts a store into a map cluster item, exposing its position, name, icon and address to the
 * renderer.
 */
package app.stores.map

import androidx.annotation.DrawableRes
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import com.brisadex.repositories.repository.store.BaseStore

class StoreMarkerItem(
    private val store: BaseStore,
    @DrawableRes iconResId: Int
) : ClusterItem {

    /**
     * The icon is decoded once per item from the drawable resource.
     */
    private var icon: BitmapDescriptor? = BitmapDescriptorFactory.fromResource(iconResId)

    override fun getPosition(): LatLng {
        // Both coordinates must be non-null; a store without them throws here.
        return LatLng(store.latitude!!, store.longitude!!)
    }

    override fun getTitle(): String? {
        return store.name
    }

    /**
     * Null here; the renderer puts getFormattedAddress into the marker snippet instead.
     */
    override fun getSnippet(): String? {
        return null
    }

    fun getFormattedAddress(): String {
        // The result reads "address, postalCode city".
        return store.address + ", " + store.postalCode + " " + store.city
    }

    override fun getZIndex(): Float? {
        return null
    }

    fun getIcon(): BitmapDescriptor? {
        return icon
    }

    fun getStoreId(): String {
        return store.id.toString()
    }

    fun getStore(): BaseStore {
        return store
    }
}
