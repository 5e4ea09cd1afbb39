/*
 * Builds the paged order history state by joining a customer's orders with site preferences and,
 * when there are orders, the product details behind their items. Orders for the current page index
 * and preferences each arrive wrapped in a CombinedResourceData with the other side null. The
 * mediator merges them so that its value holds the newest of each. A forever-observer, attached by
 * reload or resumeObserving and removed in onCleared, waits until both are present and not
 * loading. A coroutine then publishes success or error into ordersLiveData, reusing products
 * cached in the previously published view data.
 */
package app.orders2

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.locator2.RepositoryLocator
import app.ui.util.BaseViewModel
import app.util5.CityZone
import app.util5.dataOnly
import app.util5.filterLoaded
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.BasketProductItem
import com.brisadex.repositories.network.dralelor.dto.SitePreferences
import com.brisadex.repositories.network.dralelor.dto.TrackingInfo
import com.brisadex.repositories.repository.basket.order.OrderEntity
import com.brisadex.repositories.repository.basket.order.OrderList
import com.brisadex.repositories.repository.config.SitePreferencesSource
import com.brisadex.repositories.repository.customer.CustomerRepository
import com.brisadex.repositories.repository.customer.ProductAvailabilityEntry
import com.brisadex.repositories.repository.shop.product.Product
import de.renrifen.mad.core.livedata.just
import de.renrifen.mad.core.livedata.nullableFirstValue
import de.renrifen.mad.core.livedata.resettable
import de.renrifen.mad.core.resources.DataResource
import di.koin.FactoryStrategyHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import order.GetDisplayedOrderIdUseCase

class OrdersViewModel(
    application: Application,
    private val appConfigurationRepository: SitePreferencesSource,
    private val customerRepository: CustomerRepository,
    private val getDisplayedOrderIdUseCase: GetDisplayedOrderIdUseCase
) : BaseViewModel(application) {

    /**
     * Page index passed to the orders request as startOrderNo; it starts at 0, reload resets it
     * and incrementPageIndex advances it.
     */
    private val pageIndex = just(0)

    private val ordersSource = resettable {
        // switchMap drops the previous page's request whenever the index changes, so only the
        // current page's orders reach the mediator.
        pageIndex.switchMap { loadOrdersForPage(it) }
    }

    private val sitePrefsSource = appConfigurationRepository.getSitePreferences().map { wrapSitePrefs(it) }

    /**
     * Each source emits a half-filled CombinedResourceData, and the merge functions copy the
     * missing half from the mediator's current value, so once both sources have emitted, every
     * value carries both resources.
     */
    private val combinedResult: MediatorLiveData<CombinedResourceData> = MediatorLiveData<CombinedResourceData>().apply {
        addSource(ordersSource) { mergeOrders(it) }
        addSource(sitePrefsSource) { mergeSitePrefs(it) }
    }

    /**
     * Held in a field so the same instance can be removed later; observeForever is not tied to a
     * lifecycle and stays attached until removeObserver is called.
     */
    private val combinedObserver = Observer<CombinedResourceData> { orders -> updateOrdersIfReady(orders) }

    /**
     * Starts as loading so the UI shows progress before the first combined result.
     */
    private val ordersResult: MutableLiveData<DataResource<OrdersViewData>> = just(DataResource.loading())
    val ordersLiveData: LiveData<DataResource<OrdersViewData>> = ordersResult

    var showLoading: Boolean = false
    var pendingRefresh: Boolean = false

    private var orderUpdateJob: Job? = null

    private fun startObserving() {
        stopObserving() // Make it idempotent
        // Re-adding makes the mediator active again, so it re-attaches to its sources and the
        // observer receives the latest combined value.
        combinedResult.observeForever(combinedObserver)
    }

    private fun stopObserving() {
        combinedResult.removeObserver(combinedObserver)
    }

    fun reload() {
        stopObserving()
        // Loading is published before the page is reset so the screen shows progress until the
        // reloaded page arrives.
        ordersResult.value = DataResource.loading()

        pageIndex.value = 0

        startObserving()
    }

    fun resumeObserving() {
        startObserving()
    }

    override fun onCleared() {
        super.onCleared()
        stopObserving()
    }

    /**
     * If the mediator holds (ordersA, prefsP) and the orders source emits (ordersB, null), the new
     * value is (ordersB, prefsP).
     */
    private fun mergeOrders(combinedResource: CombinedResourceData) {
        combinedResult.value = CombinedResourceData(
            combinedResource.ordersResource, combinedResult.value?.sitePrefsResource
        )
    }

    private fun mergeSitePrefs(combinedResource: CombinedResourceData) {
        combinedResult.value = CombinedResourceData(
            combinedResult.value?.ordersResource, combinedResource.sitePrefsResource
        )
    }

    private fun updateOrdersIfReady(combinedResource: CombinedResourceData) {
        if (combinedResource.ordersResource == null || combinedResource.sitePrefsResource == null) {
            // Not ready yet
            return
        }

        val ordersResourceStatus = combinedResource.ordersResource.status
        val sitePrefsResourceStatus = combinedResource.sitePrefsResource.status
        // A loading value on either side is ignored, and whatever was last published stays until
        // both sides are settled.
        if (ordersResourceStatus == DataResource.Status.LOADING || sitePrefsResourceStatus == DataResource.Status.LOADING) {
            return
        }

        launchOrderUpdate(combinedResource.ordersResource, combinedResource.sitePrefsResource)
    }

    private fun launchOrderUpdate(ordersResource: DataResource<OrderList>, sitePrefsResource: DataResource<SitePreferences>) {
        // Cancels any update still running for an earlier combination before starting one for this
        // combination.
        orderUpdateJob?.cancel()
        orderUpdateJob = viewModelScope.launch {
            // Launch coroutine to combine data correctly
            if (ordersResource.status == DataResource.Status.LOADING || sitePrefsResource.status == DataResource.Status.LOADING) {
                return@launch
            }

            // Read before any suspension so that products cached in the last published state can
            // be reused.
            val oldOrdersViewData = ordersLiveData.value?.data

            val orderList = ordersResource.data
            // Any non-success status, or a success without a list, publishes an error that keeps
            // the previously shown data.
            if (ordersResource.status != DataResource.Status.SUCCESS || orderList == null) {
                ordersResult.value = DataResource.error(data = ordersLiveData.value?.data)
                return@launch
            }

            // When the preferences carry no data, fromName receives null.
            val omsProvider = CityZone.fromName(sitePrefsResource.data?.omsProvider)

            // With zero orders no product lookup runs, and networkProducts takes its empty
            // default.
            if (orderList.ordersCount == 0) {
                // Just publish the no orders state
                ordersResult.value = DataResource.success(OrdersViewData(orderList, omsProvider = omsProvider))
                pendingRefresh = false
                return@launch
            }

            // May suspend while new product variants are fetched, and the success below is
            // published only after every chunk has answered.
            val updatedNetworkProducts = resolveProductsForOrders(oldOrdersViewData, orderList)
            ordersResult.value = DataResource.success(OrdersViewData(
                orderList, updatedNetworkProducts, omsProvider
            ))
            pendingRefresh = false
        }
    }

    /**
     * Returns a map from productId to fetched product, or to null, covering all items seen so far,
     * and only fetches the products that are not yet cached.
     */
    private suspend fun resolveProductsForOrders(previousViewData: OrdersViewData?, list: OrderList): MutableMap<String, Product?> {
        // A copy, so the map held by the previous view data is not mutated.
        val oldUidProductMap: MutableMap<String, Product?> = previousViewData?.networkProducts?.toMutableMap() ?: mutableMapOf()
        val allProducts = list.orderEntities.flatMap { it.basketSummary?.productItems ?: emptyList() }
            .filter { !it.giftWrapping && it.hasGreetingCard != true}
        // Keyed by variantId; when two items share a variant, the later item wins. Gift wrapping
        // and greeting-card lines were filtered out above, and a null hasGreetingCard counts as no
        // card.
        val allUidTrackingInfoMap = allProducts.associateBy({ it.variantId }, { it })

        // A variant is fetched only when its productId is not already a key in the cache. A key
        // whose value is null also counts as present, so a product that came back missing is not
        // requested again.
        val newUidTrackingInfoMap = allUidTrackingInfoMap.filterKeys {
            !oldUidProductMap.containsKey(allUidTrackingInfoMap[it]?.productId)
        }
        if (newUidTrackingInfoMap.isEmpty()) {
            return oldUidProductMap
        }

        val newNetworkProducts = mutableMapOf<String, Product?>()

        // The new variant ids are sent in chunks of 24. The first map starts every request, and
        // the second waits for each chunk's first non-null data in turn, so 50 new ids make three
        // requests of 24, 24 and 2. Returned products are keyed by their network id for the
        // store's site.
        val repo = RepositoryLocator.productRepository

        // Request all chunks first, then wait for each result in turn
        newUidTrackingInfoMap.keys.toList().chunked(24)
            .map { uidsChunk -> (repo.getProductVariants(uidsChunk, false) as LiveData<DataResource<List<Product>>>).dataOnly() }
            .map { variantsLiveData ->
                variantsLiveData.nullableFirstValue()?.forEach { product ->
                    // Put variant to uid map
                    newNetworkProducts.put(product.getNetworkId(RepositoryLocator.settingsRepository.storeConfig.siteId), product)
                }
            }

        // Each new item's productId is looked up among the returned network ids, and a miss stores
        // null under that productId. Items without a productId are skipped.
        newUidTrackingInfoMap.forEach { newTrackingInfoEntry ->
            oldUidProductMap[newTrackingInfoEntry.value.productId ?: return@forEach] = newNetworkProducts[newTrackingInfoEntry.value.productId ?: return@forEach]
        }
        return oldUidProductMap
    }

    /**
     * Adds the product to the basket with source "orderList" and the given tracking info. It
     * passes the first value that passes filterLoaded to onCompleted, or an error resource if that
     * value is null. Runs in viewModelScope, so the work stops when the view model is cleared.
     */
    fun sendTrackingInfo(
        productId: String,
        index: Int,
        info: TrackingInfo?,
        onCompleted: suspend (DataResource<Basket>) -> Unit
    ) {
        viewModelScope.launch {
            val resource = RepositoryLocator.basketRepository
                .addProductToBasket(productId, index, "orderList", info)
                .filterLoaded()
                .nullableFirstValue() ?: DataResource.error<Basket>()
            onCompleted(resource)
        }
    }

    /**
     * Delegates to the injected use case for the given order.
     */
    fun getDisplayedOrderId(orderEntity: OrderEntity) = getDisplayedOrderIdUseCase(orderEntity)

    /**
     * Fetches product availability entries from the customer repository. It hands the first value
     * that passes filterLoaded to onCompleted, or an error resource if that value is null.
     */
    fun loadSitePreferences(onCompleted: suspend (DataResource<List<ProductAvailabilityEntry>>) -> Unit) {
        viewModelScope.launch {
            val resource = customerRepository
                .getProductAvailabilityEntries()
                .filterLoaded()
                .nullableFirstValue() ?: DataResource.error<List<ProductAvailabilityEntry>>()
            onCompleted(resource)
        }
    }

    fun incrementPageIndex() {
        // A null index counts as 0, so that case yields 1. The change re-runs the switchMap and
        // requests orders from the new start number.
        pageIndex.value = (pageIndex.value ?: 0) + 1
    }

    /**
     * Pair of nullable resources, where a null side means that source contributed nothing to this
     * value; equality and hash compare both resources.
     */
    private class CombinedResourceData(
        val ordersResource: DataResource<OrderList>?,
        val sitePrefsResource: DataResource<SitePreferences>?
    ) {
        override fun toString() = "CombinedResourceData(orders=$ordersResource, sitePrefs=$sitePrefsResource)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CombinedResourceData) return false

            if (ordersResource != other.ordersResource) return false
            if (sitePrefsResource != other.sitePrefsResource) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines the two hashes with factor 31 and counts null as 0, consistent with equals.
            var result = ordersResource?.hashCode() ?: 0
            result = 31 * result + (sitePrefsResource?.hashCode() ?: 0)
            return result
        }
    }


    /**
     * Published screen state, where networkProducts maps an id to its fetched product, or to null
     * when the lookup found none.
     */
    class OrdersViewData(
        val orderList: OrderList,
        val networkProducts: Map<String, Product?> = emptyMap(),
        val omsProvider: CityZone
    ) {
        override fun toString(): String {
            return "OrdersViewData(orderList=$orderList, networkProducts=$networkProducts, omsProvider=$omsProvider)"
        }

        override fun hashCode(): Int {
            var result = orderList.hashCode()
            result = 31 * result + networkProducts.hashCode()
            result = 31 * result + omsProvider.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OrdersViewData) return false

            if (orderList != other.orderList) return false
            if (networkProducts != other.networkProducts) return false
            if (omsProvider != other.omsProvider) return false

            return true
        }

        /**
         * Keeps the basket order and skips items whose productId has no entry, or a null entry, in
         * networkProducts.
         */
        fun mapToProducts(basketProducts: List<BasketProductItem>): List<Product> {
            val products = mutableListOf<Product>()
            basketProducts.forEach {
                networkProducts[it.productId]?.let { products.add(it) }
            }
            return products
        }
    }

    // Dependency injection

    companion object {
        /**
         * Declared as an extension so the companion can reach the private customerRepository; a
         * null page is sent as 0.
         */
        private fun OrdersViewModel.loadOrdersForPage(pageIndex: Int?): LiveData<CombinedResourceData> {
            return customerRepository.getCustomerOrders(
                    startOrderNo = pageIndex ?: 0,
                    stateChange = true
                )
                .map { wrapOrders(it) }
        }

        /**
         * Fills only the orders side; mergeOrders supplies the preferences side.
         */
        private fun wrapOrders(resource: DataResource<OrderList>) = CombinedResourceData(resource, null)

        /**
         * Fills only the preferences side; mergeSitePrefs supplies the orders side.
         */
        private fun wrapSitePrefs(resource: DataResource<SitePreferences>) = CombinedResourceData(null, resource)

        /**
         * Each dependency is resolved from FactoryStrategyHolder and cast with as?, which yields
         * null for a missing or differently typed instance. checkInstance runs on each one, and
         * the final !! throws if any is still null.
         */
        class ViewModelFactory : ViewModelProvider.NewInstanceFactory() {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (modelClass.isAssignableFrom(OrdersViewModel::class.java)) {
                    val application =
                        FactoryStrategyHolder.resolve(Application::class.java) as? Application
                    FactoryStrategyHolder.checkInstance(application, Application::class.java)

                    val appConfigRepository =
                        FactoryStrategyHolder.resolve(SitePreferencesSource::class.java) as? SitePreferencesSource
                    FactoryStrategyHolder.checkInstance(appConfigRepository, SitePreferencesSource::class.java)

                    val customerRepository =
                        FactoryStrategyHolder.resolve(CustomerRepository::class.java) as? CustomerRepository
                    FactoryStrategyHolder.checkInstance(customerRepository, CustomerRepository::class.java)

                    val orderIdUseCase =
                        FactoryStrategyHolder.resolve(GetDisplayedOrderIdUseCase::class.java) as? GetDisplayedOrderIdUseCase
                    FactoryStrategyHolder.checkInstance(orderIdUseCase, GetDisplayedOrderIdUseCase::class.java)

                    @Suppress("UNCHECKED_CAST")
                    return OrdersViewModel(application!!, appConfigRepository!!, customerRepository!!, orderIdUseCase!!) as T
                }
                // Any other view model class is handed to NewInstanceFactory.
                return super.create(modelClass)
            }
        }
    }
}
