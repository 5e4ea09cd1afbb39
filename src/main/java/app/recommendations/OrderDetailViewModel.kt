/*
 * Builds the state for an order detail screen and publishes it as one DataResource through a
 * LiveData that starts in the loading state. loadOrderDetail runs in viewModelScope and works in
 * sequence: site preferences first, then the order number, then the order for that number, product
 * data for the displayed items, the displayed order id and the return-label decision. It then
 * posts either an error or a success that carries all of these. The nested Factory gathers
 * dependencies from RepositoryLocator, FactoryStrategyHolder and a Koin scope.
 */
package app.recommendations

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.checkout3.OrderRepository
import app.locator2.RepositoryLocator
import app.util5.filterLoaded
import checkout.BasketRepository
import com.brisadex.repositories.repository.shop.product.Product
import model.Request2
import java.text.SimpleDateFormat
import java.util.Locale
import org.koin.core.annotation.KoinInternalApi
import com.brisadex.repositories.network.dralelor.dto.SitePreferences
import com.brisadex.repositories.network.dralelor.dto.TrackingInfo
import com.brisadex.repositories.repository.basket.order.OrderEntity
import com.brisadex.repositories.repository.config.SitePreferencesSource
import com.brisadex.repositories.repository.customer.CustomerRepository
import com.brisadex.repositories.repository.settings.SettingsRepository
import com.brisadex.repositories.repository.shop.ProductRepository
import data.orders.GetSfccOrderNumberUseCase
import de.renrifen.mad.core.livedata.just
import de.renrifen.mad.core.livedata.nullableFirstValue
import de.renrifen.mad.core.resources.DataResource
import di.koin.FactoryStrategyHolder
import interactor.AsyncUseCase
import kotlinx.coroutines.launch
import order.GetDisplayedOrderIdUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class OrderDetailViewModel(
    private val settingsRepository: SettingsRepository,
    private val appConfigurationRepository: SitePreferencesSource,
    private val orderRepository: OrderRepository,
    private val shopRepository: ProductRepository,
    private val basketRepository: BasketRepository,
    private val customerRepository: CustomerRepository,
    private val getSFCCOrderNumberUseCase: GetSfccOrderNumberUseCase,
    private val getDisplayedOrderIdUseCase: GetDisplayedOrderIdUseCase,
    private val shouldShowReturnLabelUseCase: AsyncUseCase<Request2, Boolean>
) : ViewModel() {

    data class OrderDetailData(
        val orderEntity: OrderEntity,
        val networkProducts: List<Product>? = null,
        val returnLabelQrCodeAvailable: Boolean? = null,
        val displayedOrderId: String? = null,
        val showReturnLabelButton: Boolean = false
    ) {
        /**
         * Drops gift-wrapping items and items whose hasGreetingCard is true, while a null
         * hasGreetingCard keeps the item. A missing basketSummary or productItems gives an empty
         * list. Because this is computed at construction, copy() recomputes it from the same
         * orderEntity.
         */
        val displayedProducts =
            orderEntity.basketSummary?.productItems?.filter { !it.giftWrapping && it.hasGreetingCard != true }
                ?: emptyList()
    }

    /**
     * The suppression covers the unchecked generic cast of getBaseProducts' result. The first
     * loaded value is used, and DataResource.error() is the fallback when none is produced.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun loadProducts(ids: List<String>) =
        (shopRepository.getBaseProducts(ids, false) as LiveData<DataResource<List<Product>>>).filterLoaded().nullableFirstValue()
            ?: DataResource.error()

    /**
     * Like loadProducts, this falls back to DataResource.error() when the filtered LiveData yields
     * no value.
     */
    private suspend fun loadOrderById(orderId: String) =
        orderRepository.getOrder(orderId).filterLoaded().nullableFirstValue()
            ?: DataResource.error()

    /**
     * Loads site config data
     */
    private suspend fun loadSiteConfig(): DataResource<SitePreferences> =
        appConfigurationRepository.getSitePreferences(true).filterLoaded()
            .nullableFirstValue() ?: DataResource.error()

    fun getProductTracking(
        productId: String,
        position: Int,
        trackingInfo: TrackingInfo?
    ) = basketRepository.addProductToBasket(
        productId = productId,
        quantity = position,
        source = "orderDeial",
        trackingInfo = trackingInfo
    )

    fun getCustomer() = customerRepository.getCustomerProfile()

    suspend fun getSfccOrderNumber(orderId: String?, forceRefresh: Boolean): DataResource<String?> {
        return getSFCCOrderNumberUseCase.invoke(orderId, forceRefresh)
    }

    /**
     * Starting at loading lets observers show progress before the first loadOrderDetail finishes.
     * Each later load overwrites this value.
     */
    private val mutableOrderDetail: MutableLiveData<DataResource<OrderDetailData?>> =
        just(DataResource.loading())
    private val orderDetail: LiveData<DataResource<OrderDetailData?>> = mutableOrderDetail

    fun getOrderDetail() = orderDetail
    /**
     * Each call launches an independent coroutine without cancelling earlier ones, so the load
     * that finishes last decides the posted value.
     */
    fun loadOrderDetail(orderId: String, forceRefresh: Boolean) {
        viewModelScope.launch {
            // Site preferences are fetched even when the order later fails. A failed fetch only
            // leaves the QR flag and the printing period null.
            val siteConfig = loadSiteConfig()
            val orderNumber: String? = getSfccOrderNumber(orderId, forceRefresh).data
            val order = orderNumber?.let { orderNum -> loadOrderById(orderNum).data }
            // A null order number and a failed order load both end here as an error with no data.
            if (order == null) {
                mutableOrderDetail.value = DataResource.error()
                return@launch
            }
            val orderData = OrderDetailData(orderEntity = order)
            // Ids are built as brand code + style number + "_" + color code, so brand "AB", style
            // "1234" and color "01" give "AB1234_01". An empty displayed list skips the request,
            // and products stays null.
            val products = orderData.displayedProducts.takeIf { it.isNotEmpty() }?.map {
                settingsRepository.getMandator().getBrandCode() + it.styleNumber + "_" + it.colorCode
            }?.let { id ->
                loadProducts(id)
            }?.data
            // This is null when the site config load failed or when the field is absent.
            val showReturnLabelQrCode = siteConfig.data?.returnLabelQRCodeAvailable

            // Get displayed order ID
            val displayedOrderId = getDisplayedOrderIdUseCase.invoke(order)

            // The creation date is formatted in English, in the default time zone, as weekday,
            // month, day, time, then "GMT" followed by the ISO offset, then year. A null date
            // passes null.
            val shouldShowReturnButton = shouldShowReturnLabelUseCase.execute(
                Request2(
                    order.creationDate?.let { SimpleDateFormat("EEE MMM dd HH:mm:ss 'GMT'XXX yyyy", Locale.ENGLISH).format(it) },
                    siteConfig.data?.returnLabelPrintingPeriod
                )
            )
            mutableOrderDetail.value = DataResource.success(
                orderData.copy(
                    networkProducts = products,
                    returnLabelQrCodeAvailable = showReturnLabelQrCode,
                    displayedOrderId = displayedOrderId,
                    showReturnLabelButton = shouldShowReturnButton
                )
            )
        }
    }

    companion object {

        /**
         * Factory to create the OrderDetailViewModel instance.
         */
        class Factory : ViewModelProvider.NewInstanceFactory(), KoinComponent {

            /**
             * Repositories come from RepositoryLocator, the site preferences source and both
             * order-id use cases come from FactoryStrategyHolder, and the return-label use case
             * comes from a Koin scope.
             */
            @Suppress("UNCHECKED_CAST")
            @OptIn(KoinInternalApi::class)
            override fun <T : ViewModel> create(modelClass: Class<T>): T {

                val repositoryLocator = RepositoryLocator

                val settingsRepository = repositoryLocator.settingsRepository
                val appConfigurationRepository = FactoryStrategyHolder.getService<SitePreferencesSource>()
                val orderRepository = repositoryLocator.orderRepository
                val shopRepository = repositoryLocator.productRepository
                val basketRepository = repositoryLocator.basketRepository
                val customerRepository = repositoryLocator.customerRepository

                // Get use case from module
                val getSfccOrderNumberUseCase = FactoryStrategyHolder.resolve(GetSfccOrderNumberUseCase::class.java)

                // Get use case from module
                val getDisplayedOrderIdUseCase = FactoryStrategyHolder.resolve(GetDisplayedOrderIdUseCase::class.java)

                // The scoped branch applies only when this instance is itself a
                // KoinScopeComponent; otherwise the root scope is used.
                val scope = when (this) {
                    // A scoped component resolves from its own scope
                    is KoinScopeComponent -> scope
                    // If not, we are getting the instance from the root scope
                    else -> this.getKoin().scopeRegistry.rootScope
                }

                // Resolution is by the generic type AsyncUseCase<Request2, Boolean>, so a matching
                // binding must exist in the chosen scope.
                val shouldShowReturnLabelUseCase = scope.get<AsyncUseCase<Request2, Boolean>>()

                // The cast to T is unchecked, and the result is an OrderDetailViewModel whatever
                // modelClass was requested.
                return OrderDetailViewModel(
                    settingsRepository,
                    appConfigurationRepository,
                    orderRepository,
                    shopRepository,
                    basketRepository,
                    customerRepository,
                    getSfccOrderNumberUseCase,
                    getDisplayedOrderIdUseCase,
                    shouldShowReturnLabelUseCase
                ) as T
            }
        }
    }
}
