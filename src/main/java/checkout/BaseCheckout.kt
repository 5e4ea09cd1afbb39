package checkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.network.api.DraleLorApi
import app.network.api.DralelorCustomerApi
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.database.AppDatabase
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.BasketDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.ShippingMethodsDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.toBasket
import com.brisadex.repositories.network.dralelor.dto.toBasketDraleLorDTO
import com.brisadex.repositories.repository.basket.shipping.ShippingMethod
import com.brisadex.repositories.repository.settings.SettingsRepository
import de.renrifen.mad.core.resources.livedata.successOrError
import usecase.GetIncludeEDD
import com.brisadex.repositories.repository.config.SitePreferencesSource
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.customer.CustomerRepository
import app.customer.sync.CustomerResourceLiveData
import app.locator2.RepositoryLocator
import de.renrifen.mad.core.network.ApiResponse
import de.renrifen.mad.core.resources.DataResource
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** The next call once this answer succeeded; a failed answer is passed on. */
inline fun ApiResponse<*>.takeOnSuccess(next: () -> ApiResponse<*>): ApiResponse<*> = if (isSuccessful) next() else this

/** The next call when there was no answer or it succeeded; a failed answer is passed on. */
inline fun ApiResponse<*>?.andThen(next: () -> ApiResponse<*>): ApiResponse<*> = if (this == null || isSuccessful) next() else this

/** The operations of [BaseCheckout] (the checkout pieces extend it under this name). */
typealias BasketOperation = BaseCheckout.BasketOperation

/**
 * Base of the basket repository: runs one [BasketOperation] at a time on the customer's basket in
 * the shop API and keeps the basket the backend answers as the local basket ([getBasketLiveData]
 * and the Room basket tables). The basket is the customer's first basket, created when there is
 * none; it is read again from the backend when the operation asks for it, when none is stored or
 * when it is marked outdated ([setBasketUpdating]) or belongs to another customer.
 */
abstract class BaseCheckout(
    protected val dralelorService: DraleLorApi,
    protected val appDatabase: AppDatabase,
    protected val customerRepository: CustomerRepository,
    protected val mandator: Mandator,
    private val dralelorServiceNullable: DralelorCustomerApi,
    protected val appConfigurationRepository: SitePreferencesSource,
) {
    protected val basketDao: BasketSyncCoordinator get() = appDatabase.getBasketDao()
    protected val estimatedDeliveryDateDao get() = appDatabase.getEstimatedDeliveryDateDao()
    protected val draleLorApi: DraleLorApi get() = dralelorService
    protected val customerApi: DralelorCustomerApi get() = dralelorServiceNullable
    val draleLor: DraleLorApi get() = dralelorService

    fun draleLorApi(): DraleLorApi = dralelorService
    fun customerApi(): DralelorCustomerApi = dralelorServiceNullable
    fun dralelorCustomerApi(): DralelorCustomerApi = dralelorServiceNullable

    /** The basket every operation leaves behind (null until one did). */
    abstract fun getBasketLiveData(): MutableLiveData<Basket?>

    /** True while the stored basket is outdated, so the next operation reads it again first. */
    abstract fun isBasketEmpty(): Boolean

    abstract fun setBasketUpdating(isUpdating: Boolean)

    abstract fun getBasket(forceFetch: Boolean): LiveData<DataResource<Basket>>

    abstract fun getSettingsRepository(): SettingsRepository

    /** Whether shipping methods are asked for with their delivery estimate. */
    abstract fun getIncludeEdd(): GetIncludeEDD

    /** The shipping methods of the basket's shipment (the ShippingMethod table). */
    protected val shippingMethodsStore = ShippingMethodsStore()

    inner class ShippingMethodsStore {
        fun clear() = basketDao.performSync()
        fun setShippingMethods(shippingMethods: List<ShippingMethod>) = basketDao.updateCartItems(shippingMethods)
        fun loadCached(): LiveData<List<ShippingMethod>> = basketDao.getErrorState()
    }

    /** The operation that does the work [parameters] name. */
    protected abstract fun operationFor(parameters: OperationParameters): BasketOperation

    /** Stores the basket of an answer's body (a basket document; anything else is ignored). */
    fun setBasketFromResponse(body: Any?) {
        (body as? BasketDraleLorDTO)?.toBasket(mandator.getBrandCode())?.let { storeBasket(it) }
    }

    private fun storeBasket(basket: Basket) {
        stored = basket
        basketDao.clearBasket(basket.basketId)
        basketDao.handleBasket(basket)
        getBasketLiveData().postValue(basket)
        // the backend's OCAPI messages on the basket go to the screens that show them once
        basket.ocapiMessages?.let { RepositoryLocator.errorRepository.ocapiErrors.postValue(it) }
    }

    /** The customer's basket from the backend: the first of their baskets, or a new one. */
    private suspend fun loadRemoteBasket(customer: Customer): ApiResponse<BasketDraleLorDTO> {
        val baskets = dralelorService.getCustomerBaskets(customer.authToken, customer.customerId)
        baskets.body?.baskets?.firstOrNull()?.let { return ApiResponse.fromValue(it) }
        if (!baskets.isSuccessful && baskets.code != HTTP_NOT_FOUND) {
            return ApiResponse.fromError(baskets.error, baskets.code)
        }
        return dralelorService.createBasket(customer.authToken, Basket("").toBasketDraleLorDTO())
    }

    /** Runs the operation [parameters] name; its liveData carries the basket after it. */
    fun fetch(parameters: OperationParameters): BasketFetch = fetch(operationFor(parameters))

    /** One operation at a time: two that both find no basket would each create one, and a new basket replaces the customer's others. */
    private val operations = Mutex()

    /** The basket the last operation loaded or stored, as the next one finds it under the lock (the liveData's value is posted later). */
    @Volatile
    private var stored: Basket? = null

    /** Runs [operation]; the fetch's liveData carries the basket after it. */
    protected fun fetch(operation: BasketOperation): BasketFetch {
        val liveData = object : CustomerResourceLiveData<Basket?, Any?>(appDatabase, customerRepository) {
            override suspend fun loadFromDb(customer: Customer): LiveData<Basket?> = getBasketLiveData()

            override suspend fun makeApiCall(customer: Customer, local: Basket?): ApiResponse<Any?> = operations.withLock { makeCall(customer, stored ?: local) }

            private suspend fun makeCall(customer: Customer, local: Basket?): ApiResponse<Any?> {
                if (!operation.isAuthorized(customer, local)) {
                    return ApiResponse.fromError("authenticationError", HTTP_FORBIDDEN)
                }
                var basket = local
                // a basket stored for another customer is not theirs; a guest's (before a login) has its items merged into the customer's
                val othersBasket = basket?.customer?.technicalCustomerId.let { it != null && it != customer.customerId }
                if (basket == null || operation.forceRefresh || isBasketEmpty() || othersBasket) {
                    val remote = loadRemoteBasket(customer)
                    basket = remote.body?.toBasket(mandator.getBrandCode())
                        ?: return ApiResponse.fromError(remote.error, remote.code)
                    val guestItems = if (othersBasket && local!!.customer?.salesforceCustomerNo == null) local.toBasketDraleLorDTO().product_items.orEmpty().toList() else emptyList()
                    if (guestItems.isNotEmpty()) {
                        basket = dralelorService.addItemsToBasket(customer.authToken, basket.basketId, guestItems).body?.toBasket(mandator.getBrandCode()) ?: basket
                    }
                    stored = basket
                    setBasketUpdating(false)
                }
                @Suppress("UNCHECKED_CAST")
                val response = (operation.execute(customer, basket, local) as? ApiResponse<Any?>) ?: ApiResponse.fromValue()
                if (!response.isSuccessful || response.body is BasketDraleLorDTO) return response
                // answers without a basket (deleted items, payment instruments): read it again
                @Suppress("UNCHECKED_CAST")
                return dralelorService.getBasket(customer.authToken, basket.basketId) as ApiResponse<Any?>
            }

            override fun saveApiCallResult(customer: Customer, apiResponse: ApiResponse<Any?>, local: Basket?): Boolean {
                val networkBasket = (apiResponse.body as? BasketDraleLorDTO)?.toBasket(mandator.getBrandCode()) ?: return false
                operation.onBasketReceived(networkBasket, local)
                storeBasket(networkBasket)
                return operation.validateBasket(customer, apiResponse, networkBasket)
            }

            override fun onApiCallFailed(response: ApiResponse<Any?>, dbDataBeforeNetworkCall: Basket?): Boolean {
                // a basket the backend no longer knows is outdated
                if (response.code == HTTP_NOT_FOUND) setBasketUpdating(true)
                return false
            }
        }
        @Suppress("UNCHECKED_CAST")
        return BasketFetch(liveData as LiveData<DataResource<Basket>>)
    }

    /** Loads the basket's shipping methods through [task] and keeps them in the ShippingMethod table. */
    protected fun fetch(task: ShippingMethodsTask): LiveData<DataResource<List<ShippingMethod>>> =
        object : CustomerResourceLiveData<List<ShippingMethod>, ShippingMethodsDraleLorDTO>(appDatabase, customerRepository) {
            override suspend fun loadFromDb(customer: Customer): LiveData<List<ShippingMethod>> = shippingMethodsStore.loadCached()

            override suspend fun makeApiCall(customer: Customer, local: List<ShippingMethod>?): ApiResponse<ShippingMethodsDraleLorDTO> {
                val basket = getBasketLiveData().value ?: getBasket(false).successOrError().data
                    ?: return ApiResponse.fromError("no basket", HTTP_NOT_FOUND)
                return task.fetchShippingMethods(customer, basket, null)
            }

            override fun saveApiCallResult(customer: Customer, apiResponse: ApiResponse<ShippingMethodsDraleLorDTO>, local: List<ShippingMethod>?) =
                task.validateResponse(customer, apiResponse, null)
        }

    /** [this] with the stored basket as its data (an answer about the basket, not of it). */
    protected fun LiveData<out DataResource<*>>.withBasket(): LiveData<DataResource<Basket>> = map {
        when (it.status) {
            DataResource.Status.SUCCESS -> DataResource.success(getBasketLiveData().value)
            DataResource.Status.LOADING -> DataResource.loading(getBasketLiveData().value)
            DataResource.Status.ERROR -> DataResource.error(it.error, getBasketLiveData().value)
        }
    }

    /** The shipping methods of the basket's shipment, as the backend answers them for [Customer]. */
    abstract class ShippingMethodsTask {
        abstract suspend fun fetchShippingMethods(customer: Customer, basket: Basket, loyaltyCard: List<Any>?): ApiResponse<ShippingMethodsDraleLorDTO>

        protected abstract suspend fun fetchCachedMethods(customer: Customer): Any?

        /** Stores the answer's methods; false when they can't be used. */
        abstract fun validateResponse(customer: Customer, response: ApiResponse<ShippingMethodsDraleLorDTO>, loyaltyCard: Any?): Boolean
    }

    /** A running operation: [liveData] is loading, then the basket or the backend's error (fault JSON). */
    class BasketFetch(val liveData: LiveData<DataResource<Basket>>)

    /**
     * One change of the basket: [execute] makes the calls on [Basket] (the customer's current one)
     * and returns the last answer; with [forceRefresh] the basket is read from the backend first.
     */
    abstract class BasketOperation(val forceRefresh: Boolean = false) {

        abstract suspend fun execute(customer: Customer, basket: Basket, newBasket: Basket?): Any?

        /** Whether [customer] may run it on the stored basket [input]. */
        open fun isAuthorized(customer: Customer, input: Any?): Boolean = true

        /** Called with the basket the backend answered, before it is stored ([basket]: the one stored before). */
        open fun onBasketReceived(networkBasket: Basket, basket: Basket?) {}

        /** Called once the answer's basket is stored; false reports the operation as failed. */
        open fun validateBasket(customer: Customer, response: ApiResponse<*>, basket: Basket?): Boolean = true
    }

    companion object {
        private const val HTTP_FORBIDDEN = 403
        private const val HTTP_NOT_FOUND = 404
    }
}
