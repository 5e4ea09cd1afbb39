/*
 * Supplies the store locator with two lists. The first is selected stores, driven by
 * selectedStoreIds. The second is a search list, driven by searchQuery and the device location.
 * Search results get distances from the user's position and are sorted by that distance. Each
 * result is wrapped with a click callback that forwards to onStoreSelected. The search chain is
 * only built after userLocation emits.
 */
package app.stores.locator

import android.app.Application
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.locator2.RepositoryLocator
import app.ui.util.BaseViewModel
import de.renrifen.mad.core.common.safeLet
import de.renrifen.mad.core.livedata.just
import de.renrifen.mad.core.resources.DataResource
import stores.StoreListAdapter

class StoreLocatorViewModel(application: Application) : BaseViewModel(application) {

  var onStoreSelected: ((StoreListAdapter.StoreViewModel?) -> Unit)? = null

  /**
   * null means no filter and loads all stores. A list, even an empty one, loads by those ids.
   */
  val selectedStoreIds: MutableLiveData<List<String>?> = just(null)

  val selectedStores = selectedStoreIds.switchMap { ids ->
    if (ids != null) {
      RepositoryLocator.instance.getStoreRepository().getStoresByIds(ids)
    } else {
      RepositoryLocator.instance.getStoreRepository().getStores()
    }
  }
  val searchQuery: MutableLiveData<String?> = just(null)

  private val userLocation: LiveData<Coordinates> =
      RepositoryLocator.instance.getLocationRepository().getLocation(getApplication()).map { resource: DataResource<Location>? ->
    val lat = resource?.data?.latitude ?: Double.NaN
    // Without a location fix, the coordinates are NaN and no distances are computed.
    val lng = resource?.data?.longitude ?: Double.NaN

    Coordinates(lat, lng)
  }

  /**
   * Each location emission rebuilds the search chain. The emitted value itself is ignored, and the
   * position is read later from userLocation.value.
   */
  val nearbyStores: LiveData<List<StoreListAdapter.StoreViewModel>?> = userLocation.switchMap { _ ->
    searchQuery.switchMap {
      when {
        // Queries shorter than three characters, such as "ab", yield an empty list, distinct from
        // the null used while loading.
        it.isNullOrEmpty() || it.length < 3 -> just<List<StoreListAdapter.StoreViewModel>?>(emptyList())
        else -> RepositoryLocator.instance.getStoreRepository().searchStores(it.lowercase()).map {
          // null marks a first load with no data yet. A LOADING resource that already carries data
          // still maps that data.
          if (it.status == DataResource.Status.LOADING && it.data == null) {
            null
          } else it.data?.map { store ->
            safeLet(userLocation.value?.latitude?.takeUnless { it.isNaN() }, userLocation.value?.longitude?.takeUnless { it.isNaN() }, store.latitude, store.longitude) { uLat, uLng, lat, lng ->
              val dist = FloatArray(1)
              // distanceBetween writes meters into dist[0]. NaN user coordinates are turned into
              // null before safeLet, so no distance is computed from them.
              Location.distanceBetween(uLat, uLng, lat, lng, dist)
              // Distance in km, converted to miles unless the store uses km
              store.distance = dist[0].toDouble().div(1000).let {
                // Example: 5000 m gives 5.0, which is kept when distanceUnit contains "km".
                // Otherwise it becomes 5.0 × 0.62137119 ≈ 3.107. A null unit takes the second
                // path.
                if (store.distanceUnit?.contains("km") == true) it
                else it * 0.62137119
              }
            }

            // The click handler reads onStoreSelected at click time, so it can be set after the
            // list is built.
            StoreListAdapter.StoreViewModel(store) { onStoreSelected?.invoke(it) }
          }?.sortedBy { it.store.distance }
        }
      }
    }
  }

  class Coordinates(val latitude: Double, val longitude: Double)
}
