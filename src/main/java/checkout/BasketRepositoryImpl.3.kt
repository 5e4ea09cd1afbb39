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
import com.brisadex.repositories.network.dralelor.dto.EstimatedDeliveryDateMapper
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
import oms.OmsProvider
import app.customer.sync.CustomerResourceLiveData
import app.network.api.DraleLorApi
import app.network.api.DralelorCustomerApi
import app.network.api.UrlResolverApi
import usecase.GetIncludeEDD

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
) : BaseCheckout(
    dralelorService,
    appDatabase,
    customerRepository,
    mandator,
    dralelorServiceNullable,
    appConfigurationRepository
), BasketRepository {

    /**
     * Changed only through setBasketUpdating. isBasketEmpty returns this flag as is.
     */
    private var pending = false
    /**
     * Starts with a null value. The same instance is returned on every call, so all callers share
     * one observable state.
     */
    private val nullBasketLiveData: MutableLiveData<Basket?> = just(null)

    override fun addGiftCard(id: String): LiveData<Basket> =
        fetch(OperationParameters.AddGiftCardParameters(id)).liveData

    override fun addBasketCustomer(email: String, firstName: String, lastName: String, saveLocally: Boolean): LiveData<Basket> =
        fetch(OperationParameters.CustomerUpdateParameters(saveLocally, email, firstName, lastName)).liveData

    override fun addBasketBillingAddress(billingAddress: BasketAddress, saveLocally: Boolean): LiveData<Basket> =
        fetch(OperationParameters.AddressUpdateParameters(saveLocally, billingAddress)).liveData

    override fun addVoucher(productId: String): LiveData<Basket> =
        fetch(OperationParameters.AddProductParameters(productId)).liveData

    override fun removeVoucher(giftWrappingId: String): LiveData<Basket> =
        fetch(OperationParameters.RemoveProductParameters(giftWrappingId)).liveData

    override fun setShippingMethod(couponCode: String): LiveData<Basket> =
        fetch(OperationParameters.ShippingMethodParameters(couponCode)).liveData

    override fun setGiftMessage(giftMessage: GiftMessage, greetingCardProductId: String): LiveData<Basket> =
        fetch(OperationParameters.GiftMessageParameters(giftMessage, greetingCardProductId)).liveData

    override fun getBasket(saveLocally: Boolean): LiveData<Basket> =
        fetch(OperationParameters.BasketParameters(saveLocally)).liveData

    override fun setPaymentMethod(paymentType: PaymentMethod, deviceInfo: DeviceInfoDto?): LiveData<Basket> =
        fetch(OperationParameters.PaymentMethodParameters(paymentType, deviceInfo)).liveData

    override fun updateBasketShipmentAddress(shipmentAddress: BasketAddress, saveLocally: Boolean): LiveData<Basket> =
        fetch(OperationParameters.ShippingAddressParameters(saveLocally, shipmentAddress)).liveData

    override fun updateBasketWithPaypalOrder(paypalOrder: PaypalOrderResponse, function: (() -> Unit)?, deviceInfo: DeviceInfoDto?): LiveData<Basket> =
        fetch(OperationParameters.CouponParameters(paypalOrder, deviceInfo, function)).liveData

    /**
     * Returns the flag last set by setBasketUpdating, which is false until that is first called.
     */
    override fun isBasketEmpty(): Boolean = pending

    override fun updateBasketWithGooglePayResult(googlePayResult: GooglePayResult, function: (() -> Unit)?, deviceInfo: DeviceInfoDto?): LiveData<Basket> =
        fetch(OperationParameters.GiftPayParameters(googlePayResult, deviceInfo, function)).liveData

    override fun updateBasketWithCheckoutParams(checkoutParams: CheckoutParams, function: (() -> Unit)?, deviceInfo: DeviceInfoDto?): LiveData<Basket> =
        fetch(OperationParameters.CheckoutParameters(checkoutParams, deviceInfo, function)).liveData

    override fun updateOmsProvider(omsProvider: OmsProvider): LiveData<Basket> =
        fetch(OperationParameters.OmsProviderParameters).liveData

    override fun setBasketUpdating(isUpdating: Boolean) {
        pending = isUpdating
    }

    override fun getBasketState(): MutableLiveData<Basket?> = nullBasketLiveData

    override fun deleteItem(couponCode: String): LiveData<Basket> =
        fetch(OperationParameters.RemoveCouponParameters(couponCode)).liveData

    override fun updateCustomerInfo(cardNumber: String, pin: String, deviceInfo: DeviceInfoDto?): LiveData<Basket> =
        fetch(OperationParameters.GiftCardPaymentParameters(cardNumber,pin,deviceInfo)).liveData

    override fun addPaymentDetails(countryCode: String, language: String, shippingMethodId: String, postalCode: String?, city: String?, forceRefresh: Boolean): LiveData<out List<EstimatedDeliveryDateInformation>> {
        return object : LocalRemoteResourceMediator<EstimatedDeliveryDateInformation, NetworkEstimatedDeliveryDateDTO?>(appDatabase) {
            override suspend fun loadFromDb(): EstimatedDeliveryDateInformation? {
                return estimatedDeliveryDateDao.find(shippingMethodId)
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
                return dralelorRestService.getEstimatedDeliveryDate(shippingMethodId, postalCode, city, language)
            }

            /**
             * A true result means the network is asked. That happens when nothing is cached for
             * this shipping method or the caller forces a refresh.
             */
            private fun shouldLoadFromDb(data: EstimatedDeliveryDateInformation?) = data == null || forceRefresh

            private fun saveApiResult(apiResponse: ApiResponse<NetworkEstimatedDeliveryDateDTO?>, data: EstimatedDeliveryDateInformation?): Boolean {
                val resultModel = apiResponse.body
                // A null body or a null mapping result saves nothing and returns false, so any
                // cached estimate stays.
                val model = resultModel?.let { EstimatedDeliveryDateMapper.toEstimatedDeliveryDateInformation(it, shippingMethodId) }
                if (model != null) {
                    estimatedDeliveryDateDao.save(model)
                    return true
                }
                return false
            }
        }
    }

    override fun removeCoupon(newGiftWrappingId: String): LiveData<Basket> =
        fetch(OperationParameters.GiftWrappingUpdateParameters(newGiftWrappingId)).liveData

    override fun removeItem(shippingMethodId: String): LiveData<Basket> =
        fetch(OperationParameters.ShippingMethodUpdateParameters(shippingMethodId)).liveData

    override fun setItemQuantity(productId: String, quantity: Int): LiveData<Basket> =
        fetch(OperationParameters.ItemQuantityParameters(productId, quantity)).liveData


    /**
     * Keeps one remote basket for the customer. Every basket but the first is deleted, the first
     * is emptied if it still holds items, and a new basket is created when none exist. The result
     * becomes the only basket in the local table.
     */
    override fun clearBasket(): LiveData<Basket> {
        return object : CustomerResourceLiveData<Basket>(appDatabase, customerRepository) {
            override suspend fun loadFromDb(customer: Customer): LiveData<Basket> {
                return basketDao.getLive()
            }

            override suspend fun fetchFromApi(customer: Customer, data: Basket?): ApiResponse<out Any?> {
                val basketsResponse = dralelorService.getCustomerBaskets(customer.authToken, customer.customerId)
                if (basketsResponse.isSuccessful) {
                    val baskets = (basketsResponse.body as BasketListDraleLorDTO?)?.baskets
                    val firstBasketDto = baskets?.firstOrNull()
                    val firstBasket = firstBasketDto?.toBasket(mandator.brandCode)
                    return if (firstBasketDto != null) {
                        // every basket except the first one is deleted
                        baskets?.filter { it.basket_id != firstBasketDto.basket_id }
                            ?.forEach {
                                // A basket that toBasket cannot map is skipped and stays on the
                                // server. Delete responses are not checked, so a failed delete
                                // does not stop the clear.
                                it.toBasket(mandator.brandCode)?.let { otherBasket ->
                                    dralelorService.deleteBasket(customer.authToken, otherBasket.basketId)
                                }
                            }
                        // The update body carries only product_items. It is sent only when the
                        // first basket still has items, so an already empty basket costs no extra
                        // call.
                        val emptyBasket = JsonObject()
                        emptyBasket.addProperty("product_items", "[]")
                        if (firstBasket != null && firstBasket.productItems?.isNotEmpty() == true) {
                            dralelorService.updateBasket(customer.authToken, firstBasket.basketId, emptyBasket)
                        } else {
                            // Wraps the existing DTO as a response so updateDb reads it like the
                            // results of the update and create calls.
                            ApiResponse.fromValue(firstBasketDto)
                        }
                    } else {
                        // With no remote basket, one is created from a fresh local Basket, so a
                        // successful clear always leaves a basket to store.
                        dralelorService.createBasket(customer.authToken, Basket("").toBasketDraleLorDTO())
                    }
                } else {
                    // The failed list response is passed on unchanged, so onApiCallFailed sees the
                    // original error.
                    return basketsResponse.convert<Any>()
                }
            }

            override fun updateDb(customer: Customer, apiResponse: ApiResponse<out Any?>, data: Basket?): Boolean {
                // updateDb casts the body to BasketDraleLorDTO, so every branch of fetchFromApi
                // must return that body type. A null body leaves the table untouched and returns
                // false.
                val basket = (apiResponse.body as BasketDraleLorDTO?)?.toBasket(mandator.brandCode)
                return if (basket != null) {
                    // Clearing before saving leaves exactly this basket in the table, not a mix
                    // with older rows.
                    basketDao.clear()
                    basketDao.save(basket)
                    true
                } else {
                    false
                }
            }

            override fun onApiCallFailed(response: ApiResponse<out Any?>?, data: Basket?): Boolean {
                // On a failed call the local basket is wiped in a transaction, then the default
                // failure handling runs.
                appDatabase.makeTransaction {
                    basketDao.clear()
                    true
                }
                return super.onApiCallFailed(response, data)
            }
        }
    }

    override fun checkoutBasket(): LiveData<Basket> =
        fetch(OperationParameters.OrderUnavailableParameters).liveData

    override fun validateBasket(): LiveData<Basket> {
        return object : LocalResourceMediator<Basket>() {
            override fun loadFromDb(): LiveData<Basket> {
                return basketDao.getLive()
            }
        }
    }

    override fun addLineItem(countryCode: String, language: String, shippingMethods: List<ShippingMethod>, postalCode: String?, city: String?): LiveData<List<EstimatedDeliveryDateInformation>> {
        return object : LocalRemoteResourceMediator<List<EstimatedDeliveryDateInformation>, Map<String, NetworkEstimatedDeliveryDateDTO?>?>(appDatabase) {
            /**
             * Returns every stored estimate, not only those for the shipping methods passed in.
             */
            override suspend fun loadFromDb(): List<EstimatedDeliveryDateInformation> {
                return estimatedDeliveryDateDao.findAll()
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
                // Each shipping method gets its own request, one after another. A failed request
                // does not stop the loop; its null body is stored under that id.
                val estimatedDeliveryDateMap: MutableMap<String, ApiResponse<NetworkEstimatedDeliveryDateDTO?>> = mutableMapOf()
                for (adapter in shippingMethods) {
                    val shippingMethodId = adapter.id
                    estimatedDeliveryDateMap[shippingMethodId] = dralelorRestService.getEstimatedDeliveryDate(shippingMethodId, postalCode, city, language)
                }
                // The combined response is always built as a value, even if some requests failed.
                // Failures show up only as null map values, which saveApiResult then rejects.
                return ApiResponse.Factory.fromValue(estimatedDeliveryDateMap.mapValues { it.value.body })
            }

            /**
             * @return false if not all estimations could be inserted into the DB
             */
            private fun saveApiResult(apiResponse: ApiResponse<out Any?>): Boolean {
                // Unchecked cast that relies on loadFromNetwork being the only producer of this
                // response.
                val shippingMethodToEstimation = apiResponse.body as Map<String, NetworkEstimatedDeliveryDateDTO?>?
                shippingMethodToEstimation?.forEach {
                    // A null estimate ends the loop with false. Entries already saved stay, and
                    // later ones are skipped. For example, with A valid, B null and C valid, only
                    // A is saved.
                    val model = it.value?.let { result -> EstimatedDeliveryDateMapper.toEstimatedDeliveryDateInformation(result, it.key) }
                    if (model != null) {
                        estimatedDeliveryDateDao.save(model)
                    } else {
                        return false
                    }
                }
                // An empty shippingMethods list yields an empty map, so this returns true with
                // nothing saved.
                return true
            }
        }
    }

    override fun checkoutBasketUpdated(): LiveData<Basket> {
        return fetch(OperationParameters.OrderCheckoutParameters).liveData
    }

    override fun updateTracking(productId: String, quantity: Int, shippingMethodId: String?, info: TrackingInfo?): LiveData<Basket> {
        return fetch(OperationParameters.ProductItemParameters(productId, quantity, info, shippingMethodId)).liveData
    }

    override fun reloadBasket(): LiveData<Basket> =
        fetch(OperationParameters.SetHomeDeliveryParameters).liveData
}
