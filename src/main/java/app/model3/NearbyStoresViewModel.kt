/*
 * Searches pick-up stores by text and orders them by distance from the device. The device location
 * from the location repository becomes Coordinates. Each new location restarts a switchMap on
 * queryText, and each query of three or more characters goes to the order repository's store
 * search. Matching stores get their distance recomputed, are wrapped as StoreViewModel rows sorted
 * nearest first and are exposed as results. Tapping a row forwards it to itemCallback.
 */
package app.model3

import android.app.Application
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.locator2.RepositoryLocator
import com.brisadex.brisadex.common.search.SearchViewModel
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import com.brisadex.repositories.repository.order.CCStore
import de.renrifen.mad.core.common.safeLet
import de.renrifen.mad.core.livedata.just
import de.renrifen.mad.core.resources.DataResource
import stores.StoreListAdapter.StoreViewModel
import java.util.Locale

class NearbyStoresViewModel(application: Application) : SearchViewModel(application) {

    class Coordinates(
        val latitude: Double,
        val longitude: Double
    )

    /**
     * Sorts ascending by distance; compareValues places stores with a null distance first.
     */
    class DistanceComparator : Comparator<StoreViewModel> {
        override fun compare(lhs: StoreViewModel, rhs: StoreViewModel) =
            compareValues(lhs.store.distance, rhs.store.distance)
    }

    /**
     * Creates a new mapped LiveData on every read. A null list, meaning loading with no data,
     * shows as empty.
     */
    override val results: LiveData<List<RecyclerViewViewModel>>
        get() = nearbyStores.map { it.orEmpty() }

    private val currentLocation: LiveData<Coordinates> = RepositoryLocator.getLocationRepository()
        .getLocation(getApplication())
        .map { it: DataResource<Location>? -> it.toCoordinates() }

    private val nearbyStores = currentLocation.switchMap { loadNearbyStores(it) }

    private fun loadNearbyStores(
        currentLocation: Coordinates
    ): LiveData<List<StoreViewModel>?> = queryText.switchMap { query ->
        searchStores(currentLocation, query)
    }

    private fun searchStores(
        currentLocation: Coordinates,
        query: String?
    ): LiveData<List<StoreViewModel>?> {
        // A null query, or one shorter than three characters, gives an empty list without a
        // repository call: "ab" yields nothing, while "abc" searches.
        return if (query == null || query.length < 3) {
            just(emptyList())
        } else {
            RepositoryLocator.getOrderRepository().findStores(query = query.lowercase(Locale.getDefault()))
                .map { it.toStoreItems(currentLocation) }
        }
    }

    /**
     * Distance is recomputed only when the device latitude and longitude are not NaN and the store
     * has both coordinates; otherwise store.distance keeps the repository value. Store objects are
     * changed in place before sorting.
     */
    private fun DataResource<List<CCStore>>.toStoreItems(currentLocation: Coordinates?) =
        if (status == DataResource.Status.LOADING && data == null) null else
            data?.map { store ->
                safeLet(
                    currentLocation?.latitude?.takeUnless { it.isNaN() }, currentLocation?.longitude?.takeUnless { it.isNaN() },
                    store.latitude, store.longitude
                ) { orgLat, orgLng, destLat, destLng ->
                    updateDistance(store, orgLat, orgLng, destLat, destLng)
                }
                StoreViewModel(
                    store = store,
                    onClick = { onStoreSelected(it) }
                )
            }?.sortedWith(DistanceComparator())

    private fun updateDistance(
        store: CCStore,
        orgLat: Double,
        orgLng: Double,
        destLat: Double,
        destLng: Double
    ) {
        // distanceBetween writes metres into it[0], and dividing by 1000 gives kilometres. That
        // value is kept when distanceUnit contains "km" and otherwise converted to miles: 5000 m
        // becomes 5.0 km, or about 3.107 miles.
        FloatArray(1).let {
            Location.distanceBetween(orgLat, orgLng, destLat, destLng, it)
            val newDistance = it[0] / 1000.toDouble()
            store.distance = if (store.distanceUnit?.contains("km") == true) newDistance else newDistance * 0.62137119
        }
    }

    /**
     * A missing resource or missing data turns into NaN coordinates, which toStoreItems treats as
     * no location.
     */
    private fun DataResource<Location>?.toCoordinates() =
        Coordinates(
            latitude = this?.data?.latitude ?: Double.NaN,
            longitude = this?.data?.longitude ?: Double.NaN
        )

    /**
     * Does nothing when no itemCallback is set.
     */
    private fun onStoreSelected(item: StoreViewModel) {
        itemCallback?.invoke(item)
    }

}
