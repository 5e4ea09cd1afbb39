/*
 * Drives the product-availability map. The screen sets variantId and location, and the search
 * mediator pairs them once both are known. storesResource turns each pair into a
 * nearby-availability request, then into a store lookup for the returned ids, keeping only stores
 * that have coordinates. Results arrive as DataResource: loading until both inputs exist and while
 * a stage is still running. getBoundsFor then frames the resulting stores.
 */
package viewmodel

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.locator2.RepositoryLocator
import com.brisadex.repositories.network.dralelor.dto.MinimizedAvailabilityStoreResponse
import com.brisadex.repositories.repository.store.BaseStore
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.asLiveData

/**
 * State of the find-in-store map (ProductStoresMapFragment): the stores that stock [variantId]
 * around the user's [location] (products/{variantId}/availability, then the stores by id).
 */
class ProductDetailViewModel : ViewModel() {
    val location = MutableLiveData<Location?>()
    val variantId = MutableLiveData<String?>()
    val parentProductId = MutableLiveData<String?>()
    val categoryId = MutableLiveData<String?>()

    /**
     * Follows location; a null location gives a null position.
     */
    val userLatLng: LiveData<LatLng?> = location.map { it?.let { loc -> LatLng(loc.latitude, loc.longitude) } }

    /** The country's map centre: where the map goes when no store has the product. */
    val defaultLatLng: LatLng? get() = RepositoryLocator.instance.settingsRepository.getMandator().mapCenter

    /**
     * Recomputed whenever either input changes. It is null while either input is still null, and
     * storesResource answers that with a loading resource.
     */
    private val search = MediatorLiveData<Pair<String, Location>?>().apply {
        val update = { value = variantId.value?.let { id -> location.value?.let { id to it } } }
        addSource(variantId) { update() }
        addSource(location) { update() }
    }

    val storesResource: LiveData<DataResource<List<BaseStore>>> = search.switchMap { query ->
        if (query == null) return@switchMap DataResource.loading<List<BaseStore>>().asLiveData()
        @Suppress("UNCHECKED_CAST")
        (RepositoryLocator.productRepository.getProductsNearby(query.first, query.second.latitude, query.second.longitude)
            as LiveData<DataResource<List<MinimizedAvailabilityStoreResponse>>>).switchMap { stock ->
            when (stock.status) {
                DataResource.Status.SUCCESS -> {
                    // Store ids from the availability answer. An empty list means no store stocks
                    // the variant, which is answered with an empty success and no second request.
                    val ids = stock.data.orEmpty().map { it.store.id }
                    if (ids.isEmpty()) DataResource.success<List<BaseStore>>(emptyList()).asLiveData()
                    else RepositoryLocator.instance.getStoreRepository().getStoresByIds(ids).map {
                        // Stores without latitude or longitude are dropped because they cannot be
                        // placed on the map; status and error pass through unchanged.
                        DataResource(it.status, it.data?.filter { s -> s.latitude != null && s.longitude != null }, it.error)
                    }
                }
                DataResource.Status.ERROR -> DataResource.error<List<BaseStore>>(stock.error).asLiveData()
                else -> DataResource.loading<List<BaseStore>>().asLiveData()
            }
        }
    }

    /** The smallest map area showing every given store. */
    fun getBoundsFor(stores: List<BaseStore>): LatLngBounds =
        LatLngBounds.builder().apply { stores.forEach { include(LatLng(it.latitude ?: 0.0, it.longitude ?: 0.0)) } }.build()
}
