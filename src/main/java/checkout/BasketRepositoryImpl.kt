/*
 * Implements the basket repository on top of the CheckoutFragment base. Most public methods wrap
 * their arguments in an OperationParameters value, pass it to the fetch helper and return its
 * LiveData, and operationFor maps each parameters case to a BasketOperation. Delivery estimates,
 * basket clearing and basket validation instead build resource mediators that read a local DAO
 * and, where they use the network, decide when to call the backend and what to store. Short
 * customerCall requests need only the customer's token. Two inner operations, for Google Pay and
 * PayPal, set customer, billing address, shipment, shipping method, payment instruments and order
 * channel in that order, passing the first four responses to setBasketFromResponse.
 */
package checkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.database.AppDatabase
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.BasketAddress
import com.brisadex.repositories.network.dralelor.dto.BasketDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.BasketListDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.DeviceInfoDto
import com.brisadex.repositories.network.dralelor.dto.toEstimatedDeliveryDateInformation
import com.brisadex.repositories.network.dralelor.dto.GiftMessage
import com.brisadex.repositories.network.dralelor.dto.NetworkEstimatedDeliveryDateDTO
import com.brisadex.repositories.network.dralelor.dto.TrackingInfo
import com.brisadex.repositories.network.dralelor.dto.toBasket
import com.brisadex.repositories.network.dralelor.dto.toBasketDraleLorDTO
import com.brisadex.repositories.repository.basket.PaymentMethod
import com.brisadex.repositories.repository.basket.estimateddeliverydate.EstimatedDeliveryDateInformation
import com.brisadex.repositories.repository.basket.shipping.ShippingMethod
import com.brisadex.repositories.repository.config.SitePreferencesSource
import com.brisadex.repositories.repository.customer.CheckoutParams
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.customer.CustomerRepository
import com.brisadex.repositories.repository.order.googlepay.GooglePayResult
import com.brisadex.repositories.repository.order.paypal.PaypalOrderResponse
import com.brisadex.repositories.repository.settings.SettingsRepository
import de.renrifen.mad.core.livedata.just
import de.renrifen.mad.core.network.ApiResponse
import de.renrifen.mad.core.resources.mediator.LocalRemoteResourceMediator
import de.renrifen.mad.core.resources.mediator.LocalResourceMediator
import de.renrifen.mad.core.resources.DataResource
import androidx.lifecycle.liveData
import com.brisadex.repositories.network.dralelor.dto.toOrderEntity
import com.brisadex.repositories.repository.basket.order.OrderEntity
import de.renrifen.mad.core.resources.livedata.successOrError
import kotlinx.coroutines.Dispatchers
import app.util5.CityZone
import app.customer.sync.CustomerResourceLiveData
import app.network.api.DraleLorApi
import app.network.api.DralelorCustomerApi
import app.network.api.UrlResolverApi
import usecase.GetIncludeEDD
import app.checkout2.toBasketAddress
import com.brisadex.repositories.repository.order.paypal.toBasketAddress
import app.checkout3.OrderType
import checkout.BaseCheckout.BasketOperation
import com.google.gson.GsonBuilder
import com.brisadex.repositories.network.dralelor.dto.BasketCustomerDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.PaymentInstrumentDraleLorDTO
import com.brisadex.repositories.repository.customer.AuthType

/**
 * Only dralelorRestService, settingsRepository and getIncludeEDD are kept as properties here; the
 * other arguments go to the CheckoutFragment base. Plain constructor parameters are not visible
 * inside functions, so references such as appDatabase, customerRepository, mandator and
 * dralelorService in the methods below resolve to members of the base.
 */
class BasketRepositoryImpl constructor(
    dralelorService: DraleLorApi,
    private val dralelorRestService: UrlResolverApi,
    appDatabase: AppDatabase,
    customerRepository: CustomerRepository,
    mandator: Mandator,
    dralelorServiceNullable: DralelorCustomerApi,
    private val settingsRepository: SettingsRepository,
    appConfigurationRepository: SitePreferencesSource,
    private val getIncludeEDD: GetIncludeEDD
) : CheckoutFragment(
    dralelorService,
    appDatabase,
    customerRepository,
    mandator,
    dralelorServiceNullable,
    appConfigurationRepository
), BasketRepository {

    /**
     * Starts false and is written only by setBasketUpdating, either directly or through
     * setBasketOutdated; isBasketEmpty returns it as it is.
     */
    private var pending = false
    /**
     * Starts holding null. getBasketLiveData hands out this same mutable instance, hasBasket tests
     * its value, and deleteBasket reads its basketId and posts null after a successful delete.
     */
    private val nullBasketLiveData: MutableLiveData<Basket?> = just(null)

    /**
     * operationFor turns AddGiftCardParameters into AddCouponAction with this id.
     */
    override fun addGiftCard(id: String): LiveData<DataResource<Basket>> =
        fetch(OperationParameters.AddGiftCardParameters(id)).liveData

    override fun addBasketCustomer(email: String, firstName: String, lastName: String, saveLocally: Boolean): LiveData<DataResource<Basket>> =
        fetch(OperationParameters.CustomerUpdateParameters(saveLocally, email, firstName, lastName)).liveData

    override fun addBasketBillingAddress(billingAddress: BasketAddress, saveLocally: Boolean): LiveData<DataResource<Basket>> =
        fetch(OperationParameters.AddressUpdateParameters(saveLocally, billingAddress)).liveData

    /**
     * The AddProductParameters branch of operationFor always adds quantity 1, with no tracking
     * info and no shipping method.
     */
    fun addVoucher(productId: String): LiveData<DataResource<Basket>> =
        fetch(OperationParameters.AddProductParameters(productId)).liveData

    override fun removeBasketItem(giftWrappingId: String): LiveData<DataResource<Basket>> =
        fetch(OperationParameters.RemoveProductParameters(giftWrappingId)).liveData

    /**
     * The coupon travels in ShippingMethodParameters, which operationFor turns into CouponAdd.
     */
    override fun addCouponCode(couponCode: String): LiveData<DataResource<Basket>> =
        fetch(OperationParameters.ShippingMethodParameters(couponCode)).liveData

    override fun updateGiftMessage(giftMessage: GiftMessage, greetingCardProductId: String): LiveData<DataResource<Basket>> =
        fetch(OperationParameters.GiftMessageParameters(giftMessage, greetingCardProductId)).liveData

    /**
     * saveLocally is stored in BasketParameters and reaches the BasketOperation constructor as
     * forceFetch. The operation then reloads the basket by the id of the basket it is given.
     */
    override fun getBasket(saveLocally: Boolean): LiveData<DataResource<Basket>> =
        fetch(OperationParameters.BasketParameters(saveLocally)).liveData

    override fun updateBasketPaymentMethod(paymentType: PaymentMethod, deviceInfo: DeviceInfoDto?): LiveData<DataResource<Basket>> =
        fetch(OperationParameters.PaymentMethodParameters(paymentType, deviceInfo)).liveData

    override fun updateBasketShipmentAddress(shipmentAddress: BasketAddress, saveLocally: Boolean): LiveData<DataResource<Basket>> =
        fetch(OperationParameters.ShippingAddressParameters(saveLocally, shipmentAddress)).liveData

    /**
     * PaypalCheckoutStep runs the PayPal sequence, and function is invoked from its validateBasket
     * before the base validation runs.
     */
    override fun updateBasketWithPaypalOrder(paypalOrder: PaypalOrderResponse, function: (() -> Unit)?, deviceInfo: DeviceInfoDto?): LiveData<DataResource<Basket>> =
        fetch(OperationParameters.CouponParameters(paypalOrder, deviceInfo, function)).liveData

    /**
     * Returns the pending flag, so the result reflects the last setBasketUpdating or
     * setBasketOutdated call and not the basket's contents.
     */
    override fun isBasketEmpty(): Boolean = pending

    override fun updateBasketWithGooglePayResult(googlePayResult: GooglePayResult, function: (() -> Unit)?, deviceInfo: DeviceInfoDto?): LiveData<DataResource<Basket>> =
        fetch(OperationParameters.GiftPayParameters(googlePayResult, deviceInfo, function)).liveData

    /**
     * CheckoutFlow receives checkoutParams, deviceInfo and function unchanged.
     */
    override fun updateBasket(checkoutParams: CheckoutParams, function: (() -> Unit)?, deviceInfo: DeviceInfoDto?): LiveData<DataResource<Basket>> =
        fetch(OperationParameters.CheckoutParameters(checkoutParams, deviceInfo, function)).liveData

    /**
     * Delegates to getShippingMethods, so the result is the list loaded by ShippingMethodsLoader.
     */
    override fun updateOmsProvider(omsProvider: CityZone): LiveData<DataResource<List<ShippingMethod>>> =
        getShippingMethods()

    override fun setBasketUpdating(isUpdating: Boolean) {
        pending = isUpdating
    }

    override fun getBasketLiveData(): MutableLiveData<Basket?> = nullBasketLiveData

    override fun removeCouponCode(couponCode: String): LiveData<DataResource<Basket>> =
        fetch(OperationParameters.RemoveCouponParameters(couponCode)).liveData

    /**
     * The card number, PIN and deviceInfo are passed to GiftCardPayment.
     */
    override fun addBasketPaymentInstrument(cardNumber: String, pin: String, deviceInfo: DeviceInfoDto?): LiveData<DataResource<Basket>> =
        fetch(OperationParameters.GiftCardPaymentParameters(cardNumber,pin,deviceInfo)).liveData

    /**
     * Reads the estimate for one shipping method from the local store first. The mediator observes
     * the stored row for shippingMethodId, calls the backend only when no row is stored or
     * forceRefresh is set, and then stores the mapped body. For example, with a stored estimate
     * and forceRefresh false, no request is made; with forceRefresh true, the estimate is fetched
     * again using the postal code, city and language given.
     */
    override fun addPaymentDetails(countryCode: String, language: String, shippingMethodId: String, postalCode: String?, city: String?, forceRefresh: Boolean): LiveData<DataResource<EstimatedDeliveryDateInformation>> {
        return object : LocalRemoteResourceMediator<EstimatedDeliveryDateInformation, NetworkEstimatedDeliveryDateDTO?>(appDatabase) {
            override suspend fun loadFromDb(): LiveData<EstimatedDeliveryDateInformation> {
                return estimatedDeliveryDateDao.observeByShippingMethodId(shippingMethodId) as LiveData<EstimatedDeliveryDateInformation>
            }

            override fun shouldMakeApiCall(data: EstimatedDeliveryDateInformation?): Boolean {
                return shouldLoadFromDb(data)
            }

            override suspend fun makeApiCall(data: EstimatedDeliveryDateInformation?): ApiResponse<NetworkEstimatedDeliveryDateDTO?> {
                return loadFromApi(data)
            }

            override fun saveApiCallResult(apiResponse: ApiResponse<NetworkEstimatedDeliveryDateDTO?>, data: EstimatedDeliveryDateInformation?): Boolean {
                return saveApiResult(apiResponse, data)
            }

            private suspend fun loadFromApi(data: EstimatedDeliveryDateInformation?): ApiResponse<NetworkEstimatedDeliveryDateDTO?> {
                return dralelorRestService.getEstimatedDeliveryDate(shippingMethodId, postalCode, city, language) as ApiResponse<NetworkEstimatedDeliveryDateDTO?>
            }

            /**
             * Used as shouldMakeApiCall. It is true when nothing is cached or when a refresh is
             * forced.
             */
            private fun shouldLoadFromDb(data: EstimatedDeliveryDateInformation?) = data == null || forceRefresh

            private fun saveApiResult(apiResponse: ApiResponse<NetworkEstimatedDeliveryDateDTO?>, data: EstimatedDeliveryDateInformation?): Boolean {
                val resultModel = apiResponse.body
                // A null body, or a DTO that maps to null, stores nothing and returns false.
                // Otherwise the model is keyed to the requested shippingMethodId rather than to
                // any id in the response.
                val model = resultModel?.let { it.toEstimatedDeliveryDateInformation(shippingMethodId) }
                if (model != null) {
                    estimatedDeliveryDateDao.save(model)
                    return true
                }
                return false
            }
        }
    }

    /**
     * newGiftWrappingId goes into GiftWrappingUpdateParameters, which operationFor turns into
     * GiftWrappingUpdate.
     */
    fun removeCoupon(newGiftWrappingId: String): LiveData<DataResource<Basket>> =
        fetch(OperationParameters.GiftWrappingUpdateParameters(newGiftWrappingId)).liveData

    override fun updateShippingMethod(shippingMethodId: String): LiveData<DataResource<Basket>> =
        fetch(OperationParameters.ShippingMethodUpdateParameters(shippingMethodId)).liveData

    override fun updateBasketItemQuantity(productId: String, quantity: Int): LiveData<DataResource<Basket>> =
        fetch(OperationParameters.ItemQuantityParameters(productId, quantity)).liveData


    /**
     * Leaves the customer with a single server basket and no items in it. The baskets are listed,
     * the first one is kept, and the result decides the request. Example: baskets [A with items,
     * B] means B is deleted and A is updated with an empty product list. [A without items] returns
     * A as a success with no further call. No basket at all creates a new one. A failed list
     * request becomes an error response that carries its error and code.
     */
    fun clearBasket(): LiveData<DataResource<Basket>> {
        return object : CustomerResourceLiveData<Basket, BasketDraleLorDTO>(appDatabase, customerRepository) {
            override suspend fun loadFromDb(customer: Customer): LiveData<Basket> {
                return basketDao.getLoadingState()
            }

            override suspend fun makeApiCall(customer: Customer, data: Basket?): ApiResponse<BasketDraleLorDTO> {
                val basketsResponse = dralelorService.getCustomerBaskets(customer.authToken, customer.customerId)
                if (basketsResponse.isSuccessful) {
                    val baskets = (basketsResponse.body as BasketListDraleLorDTO?)?.baskets
                    val firstBasketDto = baskets?.firstOrNull()
                    // toBasket can yield null even when a DTO is present. In that case firstBasket
                    // is null and the branch below returns firstBasketDto unchanged.
                    val firstBasket = firstBasketDto?.toBasket(mandator.getBrandCode())
                    return if (firstBasketDto != null) {
                        // every basket except the first one is deleted
                        baskets?.filter { it.basket_id != firstBasketDto.basket_id }
                            ?.forEach {
                                // Delete responses are not checked, so a failed delete does not
                                // stop the clear.
                                it.toBasket(mandator.getBrandCode())?.let { otherBasket ->
                                    dralelorService.deleteBasket(customer.authToken, otherBasket.basketId)
                                }
                            }
                        val emptyBasket = JsonObject()
                        // addProperty stores product_items as the string "[]" in the update body.
                        emptyBasket.addProperty("product_items", "[]")
                        if (firstBasket != null && firstBasket.productItems?.isNotEmpty() == true) {
                            dralelorService.updateBasket(customer.authToken, firstBasket.basketId, emptyBasket)
                        } else {
                            ApiResponse.fromValue(firstBasketDto)
                        }
                    } else {
                        dralelorService.createBasket(customer.authToken, Basket("").toBasketDraleLorDTO())
                    }
                } else {
                    return ApiResponse.fromError(basketsResponse.error, basketsResponse.code)
                }
            }

            override fun saveApiCallResult(customer: Customer, apiResponse: ApiResponse<BasketDraleLorDTO>, data: Basket?): Boolean {
                // updateDb casts the body to BasketDraleLorDTO, so every branch of fetchFromApi
                // must return that body type. A null body leaves the table untouched and returns
                // false.
                val basket = (apiResponse.body as BasketDraleLorDTO?)?.toBasket(mandator.getBrandCode())
                return if (basket != null) {
                    // prepareSync is called before setBasketFromResponse receives the body.
                    // deleteBasket and the failure path below make the same call.
                    basketDao.prepareSync()
                    setBasketFromResponse(apiResponse.body)
                    true
                } else {
                    false
                }
            }

            override fun onApiCallFailed(response: ApiResponse<BasketDraleLorDTO>, data: Basket?): Boolean {
                // On failure, prepareSync runs inside a database transaction whose block returns
                // true, and then the base class decides the returned value.
                appDatabase.makeTransaction {
                    basketDao.prepareSync()
                    true
                }
                return super.onApiCallFailed(response, data)
            }
        }
    }

    /**
     * OrderUnavailableParameters maps to ClearBasketAction with true; checkoutBasketUpdated below
     * uses the false variant.
     */
    fun checkoutBasket(): LiveData<DataResource<Basket>> =
        fetch(OperationParameters.OrderUnavailableParameters).liveData

    override fun validateBasket(): LiveData<DataResource<Basket>> {
        return object : LocalResourceMediator<Basket>() {
            /**
             * Local only: this observes basketDao.getLoadingState with no network request, the
             * same source that clearBasket reads.
             */
            override fun loadFromDb(): LiveData<Basket> {
                return basketDao.getLoadingState()
            }
        }
    }

    /**
     * Handles estimates for several shipping methods at once. The mediator observes every stored
     * estimate, fetches one estimate per method and saves them keyed by method id.
     */
    override fun addLineItem(countryCode: String, language: String, shippingMethods: List<ShippingMethod>, postalCode: String?, city: String?): LiveData<DataResource<List<EstimatedDeliveryDateInformation>>> {
        return object : LocalRemoteResourceMediator<List<EstimatedDeliveryDateInformation>, Map<String, NetworkEstimatedDeliveryDateDTO?>?>(appDatabase) {
            override suspend fun loadFromDb(): LiveData<List<EstimatedDeliveryDateInformation>> {
                return estimatedDeliveryDateDao.observeAll()
            }

            override suspend fun makeApiCall(data: List<EstimatedDeliveryDateInformation>?): ApiResponse<Map<String, NetworkEstimatedDeliveryDateDTO?>?> {
                return loadFromNetwork()
            }

            override fun saveApiCallResult(apiResponse: ApiResponse<Map<String, NetworkEstimatedDeliveryDateDTO?>?>, data: List<EstimatedDeliveryDateInformation>?): Boolean {
                return saveApiResult(apiResponse)
            }

            /**
             * @return {key} = shippingMethodId, {value} = estimate
             */
            private suspend fun loadFromNetwork(): ApiResponse<Map<String, NetworkEstimatedDeliveryDateDTO?>?> {
                // Requests run one after another in the order of shippingMethods, and the
                // LinkedHashMap from mutableMapOf keeps that order. A repeated id overwrites the
                // earlier entry, although both requests are still made.
                val estimatedDeliveryDateMap: MutableMap<String, ApiResponse<NetworkEstimatedDeliveryDateDTO?>> = mutableMapOf()
                for (adapter in shippingMethods) {
                    val shippingMethodId = adapter.id
                    estimatedDeliveryDateMap[shippingMethodId] = dralelorRestService.getEstimatedDeliveryDate(shippingMethodId, postalCode, city, language) as ApiResponse<NetworkEstimatedDeliveryDateDTO?>
                }
                // Each failed request contributes its null body, and the combined map is always
                // wrapped as a success, so per-method errors only show up at save time. Example:
                // methods A and B where B's request fails give {A: dtoA, B: null}.
                return ApiResponse.Factory.fromValue(estimatedDeliveryDateMap.mapValues { it.value.body })
            }

            /**
             * @return false if not all estimations could be inserted into the DB
             */
            private fun saveApiResult(apiResponse: ApiResponse<out Any?>): Boolean {
                // Saves entries in map order and stops at the first entry whose body or mapping is
                // null; entries saved before it remain stored. With {A: dtoA, B: null, C: dtoC}, A
                // is saved, C is not, and the result is false. A null map saves nothing and
                // returns true.
                val shippingMethodToEstimation = apiResponse.body as Map<String, NetworkEstimatedDeliveryDateDTO?>?
                shippingMethodToEstimation?.forEach {
                    val model = it.value?.let { result -> result.toEstimatedDeliveryDateInformation(it.key) }
                    if (model != null) {
                        estimatedDeliveryDateDao.save(model)
                    } else {
                        return false
                    }
                }
                return true
            }
        }
    }

    fun checkoutBasketUpdated(): LiveData<DataResource<Basket>> {
        // OrderCheckoutParameters maps to ClearBasketAction with false.
        return fetch(OperationParameters.OrderCheckoutParameters).liveData
    }

    override fun addProductToBasket(productId: String, quantity: Int, shippingMethodId: String?, info: TrackingInfo?): LiveData<DataResource<Basket>> {
        // ProductItemParameters takes info before shippingMethodId, and operationFor passes
        // shippingMethodId on to ProductItemAdd as source.
        return fetch(OperationParameters.ProductItemParameters(productId, quantity, info, shippingMethodId)).liveData
    }

    /**
     * SetHomeDeliveryParameters maps to SetHomeDeliveryAction.
     */
    override fun reloadBasket(): LiveData<DataResource<Basket>> =
        fetch(OperationParameters.SetHomeDeliveryParameters).liveData

    /**
     * Writes the same flag as setBasketUpdating, so isBasketEmpty returns whatever is passed here.
     */
    override fun setBasketOutdated(outdated: Boolean) = setBasketUpdating(outdated)

    /**
     * True only while the shared basket LiveData holds a non-null value; it starts as null and
     * deleteBasket resets it to null.
     */
    override fun hasBasket(): Boolean = nullBasketLiveData.value != null

    /**
     * Writes the appointment fields on the basket given to the operation. Gson stores a null phone
     * as JSON null, null details are sent as empty strings, and the fourth detail is always sent
     * empty.
     */
    override fun updateAppointmentDetails(phone: String?, details1: String?, details2: String?, details3: String?): LiveData<DataResource<Basket>> =
        fetch(object : BasketOperation() {
            override suspend fun execute(customer: Customer, basket: Basket, newBasket: Basket?) =
                dralelorService.updateBasket(customer.authToken, basket.basketId, JsonObject().apply {
                    addProperty("c_ocAppointmentPhone", phone)
                    addProperty("c_ocAppointmentDetails1", details1 ?: "")
                    addProperty("c_ocAppointmentDetails2", details2 ?: "")
                    addProperty("c_ocAppointmentDetails3", details3 ?: "")
                    addProperty("c_ocAppointmentDetails4", "")
                })
        }).liveData

    override fun removeGiftCard(code: String): LiveData<DataResource<Basket>> =
        fetch(OperationParameters.RemoveGiftCardParameters(code)).liveData

    /**
     * Runs getBasket with true, which becomes the operation's forceFetch.
     */
    override fun refreshBasket(): LiveData<DataResource<Basket>> = getBasket(true)

    /**
     * Creates a fresh server basket for the customer, whatever basket the operation is handed.
     */
    override fun createBasket(): LiveData<DataResource<Basket>> = fetch(object : BasketOperation() {
        override suspend fun execute(customer: Customer, basket: Basket, newBasket: Basket?) =
            dralelorService.createBasket(customer.authToken, Basket("").toBasketDraleLorDTO())
    }).liveData

    /**
     * Loads the basket with the given id instead of the current basket's id.
     */
    override fun getBasketById(basketId: String): LiveData<DataResource<Basket>> = fetch(object : BasketOperation() {
        override suspend fun execute(customer: Customer, basket: Basket, newBasket: Basket?) = dralelorService.getBasket(customer.authToken, basketId)
    }).liveData

    /**
     * Deletes the basket whose id the shared LiveData holds, and sends an empty id when it holds
     * none. The cleanup lambda runs only for a successful response (see customerCall). It calls
     * prepareSync and posts null, using postValue because the builder runs on Dispatchers.IO,
     * where setValue may not be called.
     */
    override fun deleteBasket(): LiveData<DataResource<Basket>> = customerCall({ customer ->
        dralelorService.deleteBasket(customer.authToken, nullBasketLiveData.value?.basketId.orEmpty())
    }) {
        basketDao.prepareSync()
        nullBasketLiveData.postValue(null)
        null
    }

    /**
     * Sends the order return mail and maps a successful body to an OrderEntity with the brand
     * code; a null body gives a success with null data.
     */
    override fun getOrderReturnLabel(orderId: String): LiveData<DataResource<OrderEntity>> =
        customerCall({ customer -> dralelorService.sendOrderReturnMail(customer.authToken, orderId) }) { it?.toOrderEntity(mandator.getBrandCode()) }

    /** The shipping methods of the basket's shipment (stored in the ShippingMethod table). */
    fun getShippingMethods(): LiveData<DataResource<List<ShippingMethod>>> = fetch(ShippingMethodsLoader())

    override fun getSettingsRepository(): SettingsRepository = settingsRepository

    override fun getIncludeEdd(): GetIncludeEDD = getIncludeEDD

    /** One call with the customer's token; the answer mapped by [map], or the backend's error. */
    private fun <R, T> customerCall(call: suspend (Customer) -> ApiResponse<R>, map: (R?) -> T?): LiveData<DataResource<T>> = liveData(Dispatchers.IO) {
        emit(DataResource.loading())
        val customer = customerRepository.fetchCustomer().successOrError().data
            ?: return@liveData emit(DataResource.error<T>("authenticationError"))
        val response = call(customer)
        emit(if (response.isSuccessful) DataResource.success(map(response.body)) else DataResource.error(DataResource.ResourceError("networkTransactionError", response.error)))
    }

    /**
     * Maps each OperationParameters value to a BasketOperation. Because this is a when expression
     * with no else branch, it must cover every parameters type, so any new type needs a case here.
     * Some mappings cross names: ShippingMethodParameters builds CouponAdd,
     * RemoveGiftCardParameters builds DeleteBasketItemAction, and RemoveProductParameters passes
     * its sku.
     */
    override fun operationFor(parameters: OperationParameters): BasketOperation = when (parameters) {
        is OperationParameters.AddGiftCardParameters -> AddCouponAction(this, parameters.code)
        is OperationParameters.RemoveGiftCardParameters -> DeleteBasketItemAction(this, parameters.paymentInstrumentId)
        is OperationParameters.CustomerUpdateParameters ->
            CustomerUpdate(this, parameters.saveLocally, parameters.email, parameters.firstName, parameters.lastName)
        is OperationParameters.AddressUpdateParameters -> AddressUpdate(this, parameters.saveLocally, parameters.address)
        is OperationParameters.ShippingAddressParameters -> ShippingAddressUpdate(parameters.saveLocally, parameters.address)
        is OperationParameters.AddProductParameters -> ProductItemAdd(this, parameters.productId, 1, null, null)
        is OperationParameters.RemoveProductParameters -> RemoveProductAction(this, parameters.sku)
        is OperationParameters.ProductItemParameters ->
            ProductItemAdd(this, parameters.productId, parameters.quantity, parameters.trackingInfo, parameters.source)
        is OperationParameters.ItemQuantityParameters -> ItemQuantityUpdate(parameters.sku, parameters.quantity)
        is OperationParameters.ShippingMethodParameters -> CouponAdd(this, parameters.couponCode)
        is OperationParameters.RemoveCouponParameters -> RemoveCouponAction(this, parameters.couponCode)
        is OperationParameters.GiftMessageParameters -> GiftMessageUpdate(this, parameters.giftMessage, parameters.greetingCardProductId)
        is OperationParameters.GiftWrappingUpdateParameters -> GiftWrappingUpdate(parameters.giftWrappingId)
        is OperationParameters.ShippingMethodUpdateParameters -> ShippingMethodUpdate(this, parameters.shippingMethodId)
        is OperationParameters.BasketParameters -> object : BasketOperation(parameters.forceFetch) {
            override suspend fun execute(customer: Customer, basket: Basket, newBasket: Basket?) = dralelorService.getBasket(customer.authToken, basket.basketId)
        }
        is OperationParameters.PaymentMethodParameters -> PaymentSelection(parameters.paymentMethod, parameters.deviceInfo)
        is OperationParameters.GiftCardPaymentParameters -> GiftCardPayment(this, parameters.cardNumber, parameters.pin, parameters.deviceInfo)
        is OperationParameters.CheckoutParameters -> CheckoutFlow(parameters.checkoutParams, parameters.deviceInfo, parameters.function)
        is OperationParameters.CouponParameters -> PaypalCheckoutStep(parameters.paypalOrder, parameters.deviceInfo, parameters.function)
        is OperationParameters.GiftPayParameters -> GooglePayOrderCoroutine(parameters.googlePayResult, parameters.deviceInfo, parameters.function)
        // Two parameter objects share ClearBasketAction with true, while OrderCheckoutParameters
        // on the next line uses false.
        OperationParameters.OmsProviderParameters, OperationParameters.OrderUnavailableParameters -> ClearBasketAction(this, true)
        OperationParameters.OrderCheckoutParameters -> ClearBasketAction(this, false)
        OperationParameters.SetHomeDeliveryParameters -> SetHomeDeliveryAction(this)
    }

    /**
     * Created once at construction from customerApi(). GooglePayOrderCoroutine uses it for the
     * billing address and the shipment risk check.
     */
    private val customerService: DralelorCustomerApi =
        customerApi()

    /**
     * Google Pay checkout as a BasketOperation. execute runs the whole update sequence on the
     * basket it is given, and validateBasket invokes onComplete before the base validation.
     */
    private  inner  class GooglePayOrderCoroutine(
        private val result: GooglePayResult,
        private val deviceInfo: DeviceInfoDto?,
        private val onComplete:(()->Unit)?
    ) : BasketOperation() {

        override suspend fun execute(
            customer: Customer,
            checkoutBasket: Basket,
            param: Basket?,
        ): ApiResponse<*> {
            return  placeGooglePayOrder(customer, checkoutBasket, param)
        }
    // onComplete runs first, so it fires on every validation, whether or not the base then accepts
    // the response.
    override  fun validateBasket(customer: Customer, res: ApiResponse<*>, basket: Basket?):Boolean {
        onComplete?.invoke()
        return super.validateBasket(customer, res, basket)

    }
        // Forwards to the overridden validateBasket, so calling this also triggers onComplete.
        fun handleResponse(
            customer: Customer,
            response: ApiResponse<*>,
            param: Basket,
        ): Boolean {
            // Every response goes to validateBasket, whether or not it was successful.
            return validateBasket(customer, response, param)

        }


        // Steps run in this order: customer, billing address, shipment address risk check,
        // shipping method, payment instruments, and order channel and type. Only a failed payment
        // instrument removal ends the sequence early. The other responses are passed to
        // setBasketFromResponse or not read, and otherwise the result is the final updateBasket
        // response.
        suspend fun placeGooglePayOrder(
            customer: Customer,
            checkoutBasket: Basket,
            param: Basket?,
        ): ApiResponse<*> {
            // A registered customer uses the account email and falls back to the Google Pay email
            // when that is null; a guest always uses the Google Pay email.
            var email = if (customer.authType == AuthType.REGISTERED) customer.email ?: result.email else result.email
            // The customer name is the shipping address's first name and last name joined by a
            // space.
            val basketCustomerInfo = BasketCustomerDraleLorDTO(
                email,
                null,
                result.shippingAddress.firstname + " " + result.shippingAddress.lastname,
                null, null
            )

            // Without an email no request is sent. A local error response takes its place, and the
            // sequence continues.
            var updateResponse = if (email != null)
                draleLorApi.updateBasketCustomer(
                    customer.authToken,
                    checkoutBasket.basketId,
                    basketCustomerInfo
                )
            else
                ApiResponse.fromError("no customer in checkout params")
            setBasketFromResponse(updateResponse.body)


            //set billing address
            val billingAddress: BasketAddress = when (customer.authType) {
                // A registered customer's preferred address becomes the billing address, with a
                // null preferred counting as false. Without such an address, or for a guest, the
                // Google Pay shipping address is used.
                AuthType.REGISTERED -> customer.addresses?.firstOrNull { it.preferred ?: false }
                    ?.toBasketAddress() ?: result.shippingAddress
                else -> result.shippingAddress
            }


            val updateAddressResponse = customerService.updateBillingAddress(
                customer.authToken, checkoutBasket.basketId, billingAddress
            )
            setBasketFromResponse(updateAddressResponse.body)


            updateResponse = customerService.checkBasketShipmentRisk(
                customer.authToken,
                checkoutBasket.basketId,
                "me",
                JsonObject().apply {
                    // Sets orderType on result.shippingAddress itself before serializing it, so
                    // the object held in result keeps HOME afterwards. serializeNulls sends unset
                    // fields as JSON null.
                    result.shippingAddress.apply {
                        val ocorderType =
                            OrderType.HOME
                        this.orderType = ocorderType.orderType
                    }


                    add(
                        "shipping_address", GsonBuilder().serializeNulls().create().toJsonTree(
                            result.shippingAddress
                        )
                    )
                })
            setBasketFromResponse(updateResponse.body)

            // The shipping method id is fixed to standard.
            updateResponse = draleLorApi.updateShipment(
                customer.authToken,
                checkoutBasket.basketId,
                "me",
                JsonObject().apply {
                    add("shipping_method", JsonObject().apply {
                        addProperty("id", "standard")
                    })
                }
            )
            setBasketFromResponse(updateResponse.body)


            // Payment instrument for Google Pay with no card data. It is used when the basket has
            // no instruments and to replace every instrument that is not a gift card.
            var paymentInstrumentDraleLorDTO = PaymentInstrumentDraleLorDTO(
                paymentMethodId = "GOOGLE_PAY",
                forterConnectionInformation = deviceInfo?.toJson()
            )
            // If the basket has no instruments, the Google Pay instrument is added and its
            // response is not checked. Otherwise each instrument with an id is removed and added
            // again: gift cards keep their number and pin, and any other instrument becomes the
            // Google Pay one. Instruments without an id are skipped. Example: [gift card g1, other
            // c1] gives remove g1, add g1's card, remove c1, add GOOGLE_PAY.
            if (checkoutBasket.paymentInstruments.isEmpty())
                draleLorApi.addPaymentInstrumentToBasket(
                    customer.authToken,
                    checkoutBasket.basketId,
                    paymentInstrumentDraleLorDTO
                )
            else

                for (paymentInstrument in checkoutBasket.paymentInstruments) {
                    paymentInstrument.paymentInstrumentId?.let {
                        updateResponse =
                            draleLorApi.removeBasketPaymentInstrument(
                                customer.authToken,
                                checkoutBasket.basketId,
                                it
                            )
                        if (!updateResponse.isSuccessful)
                            return updateResponse

                        if (paymentInstrument.paymentMethodId == "GIFT_CARD") {
                            updateResponse =
                                draleLorApi.addPaymentInstrumentToBasket(
                                    customer.authToken,
                                    checkoutBasket.basketId,
                                    PaymentInstrumentDraleLorDTO(
                                        paymentMethodId = paymentInstrument.paymentMethodId,
                                        gcNumber = paymentInstrument.gcNumber,
                                        giftCardPin = paymentInstrument.giftCardPin,
                                        forterConnectionInformation = deviceInfo?.toJson()
                                    )
                                )

                        } else
                            updateResponse = draleLorApi.addPaymentInstrumentToBasket(
                                customer.authToken,
                                checkoutBasket.basketId,
                                paymentInstrumentDraleLorDTO
                            )

                    }
                }

            // Marks the order channel as app and keeps the basket's order type, defaulting to HOME
            // when the basket has none.
            val updateBasketBody = JsonObject().apply {
                addProperty(
                    "c_ocOrderChannel", "app"
                )
                addProperty(
                    "c_ocOrderType",
                    checkoutBasket.orderType ?: OrderType.HOME.orderType
                )
            }

            return draleLorApi.updateBasket(
                customer.authToken,
                checkoutBasket.basketId,
                updateBasketBody
            )
        }


    }

    /**
     * PayPal checkout as a BasketOperation. It follows the same step order as
     * GooglePayOrderCoroutine but takes the email, name and addresses from the PayPal order, and
     * invokes callback before the base validation.
     */
    private inner class PaypalCheckoutStep(val paypalOrder: PaypalOrderResponse, val deviceInfo: DeviceInfoDto?, val callback: (() -> Unit)?) : BaseCheckout.BasketOperation() {

        override suspend fun execute(customer: Customer, oldBasket: Basket, basket: Basket?): ApiResponse<*> {
            return placeOrder(customer,oldBasket,basket)
        }

        override fun validateBasket(customer: Customer, response: ApiResponse<*>, basket: Basket?): Boolean {
            callback?.invoke()
            return super.validateBasket(customer, response, basket)
        }

        /**
         * Forwards to validateBasket, so callback runs here as well.
         */
        fun validateCheckout(customer: Customer, response: ApiResponse<*>, basket: Basket?): Boolean {
            return validateBasket(customer, response, basket)
        }

        /**
         * Here basket is the oldBasket passed by execute. Its basketId and payment
         * instruments drive every call below, and checkoutParams holds the new basket.
         */
        private suspend fun placeOrder(customer: Customer, basket: Basket, checkoutParams: Basket?): ApiResponse<*> {
            // Set customer info
            val customerInfo = BasketCustomerDraleLorDTO(
                email = if (customer.authType == AuthType.REGISTERED) customer.email
                    ?: paypalOrder.payer.email_address else paypalOrder.payer.email_address,
                customerName = "${paypalOrder.payer.name.given_name} ${paypalOrder.payer.name.surname}"
            )

            // The email comes from the account for registered customers, falling back to the
            // payer's email when the account email is null; the name is the payer's given name and
            // surname. With no email the customer update is skipped, a local error response is
            // used, and the sequence goes on.
            val customerResponse = customerInfo.email?.let {
                draleLorApi().updateBasketCustomer(customer.authToken, basket.basketId, customerInfo)
            } ?: ApiResponse.fromError("no customer in checkout params")
            setBasketFromResponse(customerResponse.body as BasketDraleLorDTO?)

            // Set billing address; registered customers fall back to the PayPal shipping address
            val billingAddress: BasketAddress? = if (customer.authType == AuthType.REGISTERED) {
                // A registered customer uses the preferred saved address first. Otherwise, and for
                // guests, the first purchase unit's shipping address is used, and if that is
                // missing an error response replaces the request.
                customer.addresses?.find { it.preferred == true }?.toBasketAddress()
                    ?: paypalOrder.purchase_units.firstOrNull()?.shipping?.toBasketAddress()
            } else {
                paypalOrder.purchase_units.firstOrNull()?.shipping?.toBasketAddress()
            }

            val billingResponse = billingAddress?.let {
                dralelorCustomerApi().updateBillingAddress(customer.authToken, basket.basketId, it)
            } ?: ApiResponse.fromError("no billing address in checkout params")
            setBasketFromResponse(billingResponse.body as BasketDraleLorDTO?)

            // Set shipping address
            val shippingAddress: BasketAddress? = paypalOrder.purchase_units.firstOrNull()?.shipping?.toBasketAddress()
            // The shipping address comes only from the first purchase unit. Its orderType is set
            // to HOME before it is serialized with nulls kept.
            val shipmentResponse = shippingAddress?.let {
                it.orderType = OrderType.HOME.orderType
                val json = JsonObject()
                json.add("shipping_address", GsonBuilder().serializeNulls().create().toJsonTree(it))
                dralelorCustomerApi().checkBasketShipmentRisk(customer.authToken, basket.basketId, "me", json)
            } ?: ApiResponse.fromError("no shipping address checkout params")
            setBasketFromResponse(shipmentResponse.body as BasketDraleLorDTO?)

            // Set shipping method
            val shipmentElem = JsonObject().apply { addProperty("id", "standard") }
            val shipmentMethod = JsonObject().apply { add("shipping_method", shipmentElem) }

            // The shipping method id is fixed to standard, as in the Google Pay flow.
            val response = draleLorApi().updateShipment(customer.authToken, basket.basketId, "me", shipmentMethod)
            setBasketFromResponse(response.body as BasketDraleLorDTO?)

            // Set payment instruments
            val paypalDto = PaymentInstrumentDraleLorDTO(
                paymentMethodId = "PAYPAL_EXPRESS",
                forterConnectionInformation = deviceInfo?.toJson()
            )
            // Uses the same replacement rule as the Google Pay flow, with PAYPAL_EXPRESS in place
            // of GOOGLE_PAY. Add responses are not checked. Because forEach is inline, the return
            // on a failed removal exits placeOrder with that response.
            if (basket.paymentInstruments.isEmpty()) {
                draleLorApi().addPaymentInstrumentToBasket(customer.authToken, basket.basketId, paypalDto)
            } else {
                basket.paymentInstruments.forEach {
                    it.paymentInstrumentId?.let { paymentInstrumentId ->
                        val removeRes = draleLorApi().removeBasketPaymentInstrument(customer.authToken, basket.basketId, paymentInstrumentId)
                        if (!removeRes.isSuccessful) {
                            return removeRes
                        }

                        if (it.paymentMethodId == "GIFT_CARD") {
                            val giftCardDto = PaymentInstrumentDraleLorDTO(
                                paymentMethodId = it.paymentMethodId,
                                gcNumber = it.gcNumber,
                                giftCardPin = it.giftCardPin,
                                forterConnectionInformation = deviceInfo?.toJson()
                            )

                            draleLorApi().addPaymentInstrumentToBasket(customer.authToken, basket.basketId, giftCardDto)
                        } else {
                            draleLorApi().addPaymentInstrumentToBasket(customer.authToken, basket.basketId, paypalDto)
                        }
                    }
                }
            }

            val channelJsonObject = JsonObject().apply {
                addProperty("c_ocOrderChannel", "app")
                addProperty("c_ocOrderType", basket.orderType ?: OrderType.HOME.orderType)
            }

            // The result of the whole step is this final basket update, which sets the channel to
            // app and the order type, using HOME when the basket has none.
            return draleLorApi().updateBasket(customer.authToken, basket.basketId, channelJsonObject)
        }

    }
}
