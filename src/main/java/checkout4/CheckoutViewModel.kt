/*
 * Runs a multi-step checkout. It holds the basket, customer, shipping and payment LiveData that
 * the step screens read, and decides which step is current. Each basket read passes through
 * updateFlashMessages, which turns the basket's flash messages into four validity flags for
 * billing address, shipping address, shipping method and payment method. advanceStep uses those
 * flags to set currentStep, sending the user back to the earliest incomplete section, and the
 * step-visibility LiveData combine the same flags with selectedStep through switchMap chains.
 * initialize must run first with a lifecycle owner, and advanceToStep then reads the basket once
 * per request.
 */
package checkout4

import app.analytics6.TrackingSetup
import android.app.Application
import android.location.Address
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.first
import androidx.lifecycle.switchMap
import com.google.android.gms.maps.model.LatLng
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.BasketFlashMessageType
import com.brisadex.repositories.network.dralelor.dto.DeviceInfoDto
import com.brisadex.repositories.network.dralelor.dto.SitePreferences
import com.brisadex.repositories.network.dralelor.dto.toFlashMessageType
import com.brisadex.repositories.repository.basket.BasketPaymentMethods
import com.brisadex.repositories.repository.basket.PaymentMethod
import com.brisadex.repositories.repository.basket.PaymentMethodType
import com.brisadex.repositories.repository.basket.order.paymentmethods.PaymentMethodsApiResponseExtended
import com.brisadex.repositories.repository.basket.shipping.ShippingMethod
import com.brisadex.repositories.repository.customer.AuthType
import com.brisadex.repositories.repository.customer.CheckoutParams
import com.brisadex.repositories.repository.customer.CreditCard
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.customer.CustomerTable
import de.renrifen.mad.core.livedata.common.ResettableLiveData
import androidx.lifecycle.distinctUntilChanged
import de.renrifen.mad.core.livedata.doAfterNext
import de.renrifen.mad.core.livedata.just
import de.renrifen.mad.core.livedata.nonNull
import de.renrifen.mad.core.livedata.nullableFirstValue
import de.renrifen.mad.core.livedata.resettable
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.DataResource.Status
import de.renrifen.mad.core.resources.asLiveData
import de.renrifen.mad.core.resources.livedata.loadInBackground
import location.LocationRepository
import app.locator2.RepositoryLocator
import app.checkout3.OrderType
import app.parcel.CheckoutStep
import app.parcel.CheckoutStep.StepGroup
import app.config4.OmsProviderSource
import app.ui.util.BaseViewModel

/**
 * getApplication supplies the context for the tracking configuration, the device location and the
 * address geocoding calls below.
 */
class CheckoutViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Written only by storeCheckoutParams, and only when the basket's customer has a technical
     * customer id.
     */
    private var checkoutParams: CheckoutParams? = null
    /**
     * Set by initialize or setFastCheckout. In advanceStep it selects the skip-ahead branch. In
     * the visibility helpers it enables a section whenever that section's data is valid, whatever
     * step is selected.
     */
    private var fastCheckout: Boolean = false
    /**
     * All four validity flags start false, so until the first basket has been read, advanceStep
     * and the visibility LiveData treat every section as incomplete.
     */
    private var billingAddressValid: MutableLiveData<Boolean> = just(false)
    private var shippingAddressValid: MutableLiveData<Boolean> = just(false)
    private var shippingMethodValid: MutableLiveData<Boolean> = just(false)
    private var paymentMethodValid: MutableLiveData<Boolean> = just(false)
    /**
     * Mapped by isEcommerceEnabled, so this reads true while site preferences are loading or have
     * failed.
     */
    @get:JvmName("ecommerceEnabledLiveData") val ecommerceEnabled: LiveData<Boolean> =
        RepositoryLocator.configRepository.getSitePreferences(false).map { sitePrefs -> isEcommerceEnabled(sitePrefs) }
    /**
     * Null until initialize or advanceStep writes it; within this class only those two methods set
     * it.
     */
    @get:JvmName("currentStepLiveData") val currentStep: MutableLiveData<CheckoutStep?> = just(null)
    /**
     * Starts at BILLING_ADDRESS and is never written inside this class. Callers change it through
     * getSelectedStep, and every group-based visibility map below re-evaluates on each change.
     */
    @get:JvmName("selectedStepLiveData") val selectedStep: MutableLiveData<CheckoutStep> = just(CheckoutStep.BILLING_ADDRESS)
    @get:JvmName("navigationEnabledLiveData") val navigationEnabled: MutableLiveData<Boolean> = just(true)
    @get:JvmName("addressStepActiveLiveData") val addressStepActive: LiveData<Boolean> = selectedStep.map { step -> isAddressStep(step) }
    /**
     * Each change of billingAddressValid makes switchMap drop the previous inner map and subscribe
     * a new one to selectedStep. The result is true only for a valid billing address combined with
     * fast checkout or a selected step whose group ordinal is at least ADDRESS.
     */
    @get:JvmName("billingStepVisibleLiveData") val billingStepVisible: LiveData<Boolean> =
        billingAddressValid.switchMap { addressValid -> addressStepFlow(this, addressValid) }
    @get:JvmName("shippingStepVisibleLiveData") val shippingStepVisible: LiveData<Boolean> = selectedStep.map { step -> isDeliveryStep(step) }
    /**
     * Two levels of switchMap: shippingAddressValid selects a shippingMethodValid stream, which
     * selects a selectedStep map. A change to either flag rebuilds the inner chain, and the result
     * needs both flags true.
     */
    @get:JvmName("shippingMethodStepVisibleLiveData") val shippingMethodStepVisible: LiveData<Boolean> =
        shippingAddressValid.switchMap { addressValid -> shippingStepFlow(this, addressValid) }
    @get:JvmName("paymentStepVisibleLiveData") val paymentStepVisible: LiveData<Boolean> = selectedStep.map { step -> isPaymentStep(step) }
    /**
     * True only when paymentMethodValid is true and either fast checkout is on or the selected
     * step's group ordinal is at least PAYMENT.
     */
    @get:JvmName("summaryStepVisibleLiveData") val summaryStepVisible: LiveData<Boolean> =
        paymentMethodValid.switchMap { paymentValid -> paymentStepFlow(this, paymentValid) }
    @get:JvmName("confirmationStepVisibleLiveData") val confirmationStepVisible: LiveData<Boolean> = selectedStep.map { step -> isSummaryStep(step) }
    /**
     * Set by updateBasketState from the basket's order type. advanceStep uses it to choose between
     * the pick-up and delivery step lists. It also suppresses storeCheckoutParams and forces
     * billingDiffersFromShipping to false.
     */
    private val pickUpOrTryOn: MutableLiveData<Boolean> = just(false)
    /**
     * Written only in updateBasketState. It becomes true only outside pick-up and try-on orders,
     * when the billing and shipping address checksums are both present and different.
     */
    private val billingDiffersFromShipping: MutableLiveData<Boolean> = just(false)
    @get:JvmName("paymentMethodTypeValue") @set:JvmName("paymentMethodTypeValue") var paymentMethodType: PaymentMethodType = PaymentMethodType.CREDIT_CARD
    /**
     * Follows the checkout repository's saved card id. A null id yields a loading resource, not an
     * error.
     */
    private val savedCard: LiveData<DataResource<Any>> =
        getSavedCardId().switchMap { savedCardId -> loadSavedCard(savedCardId) }
    /**
     * Has no value until one is set. The appointmentId and selectedAppointmentId getters return
     * this same instance.
     */
    @get:JvmName("appointmentDateIdLiveData") val appointmentDateId: MutableLiveData<Any> = MutableLiveData()
    /**
     * The factory lambda reads the stream from OmsProviderSource through loadPaymentMethods.
     * shipToStoreAvailable is derived from this stream.
     */
    @get:JvmName("shippingMethodsResourceLiveData") var shippingMethodsResource: ResettableLiveData<DataResource<List<ShippingMethod>>?> =
        resettable { loadPaymentMethods() }
    /**
     * A null resource, or one without data, maps to false, so the flag reads false while loading.
     */
    @get:JvmName("shipToStoreAvailableLiveData") val shipToStoreAvailable: LiveData<Boolean> =
        shippingMethodsResource.map { resource -> hasShipToStore(resource) }
    /**
     * Mirrors the first shipment's shipping method. A basket without one leaves the previous value
     * in place.
     */
    private val selectedShippingMethod: MutableLiveData<ShippingMethod?> = just(null)
    /**
     * Wraps the repository's basket stream so that each emission also runs updateBasketState,
     * keeping pickUpOrTryOn, selectedShippingMethod and billingDiffersFromShipping in step with
     * the basket.
     */
    @get:JvmName("basketResourceLiveData") val basketResource: ResettableLiveData<DataResource<Basket>?> = resettable { observeBasket(this) }
    /**
     * A null or loading resource maps to a null basket, even if the loading resource still carries
     * earlier data.
     */
    @get:JvmName("basketDataResourceLiveData") val basketDataResource: LiveData<Basket?> = basketResource.map { resource -> extractBasket(resource) }
    /**
     * Each basket emission triggers a fresh getBasketPayments call. A null basket gives a loading
     * resource whose data is null. The chain narrows the extracted data to non-null and passes a
     * response on only when it differs from the previous one.
     */
    @get:JvmName("paymentMethodsResponseLiveData") val paymentMethodsResponse: LiveData<PaymentMethodsApiResponseExtended> =
        basketDataResource.switchMap { basket -> loadBasketPayments(this, basket) }
            .map { resource -> extractPaymentMethods(resource) }
            .nonNull<PaymentMethodsApiResponseExtended>()
            .distinctUntilChanged()
    /**
     * This property and customerResource each call fetchCustomer separately. Here only the data is
     * kept, cast to CustomerTable.
     */
    private val customerTable: LiveData<CustomerTable?> = RepositoryLocator.customerRepository.fetchCustomer().map { it.data as CustomerTable? }
    private val customerResource: LiveData<DataResource<Customer>> =
        RepositoryLocator.customerRepository.fetchCustomer()
    /**
     * Starts as GUEST and changes only through its setter or setAuthType; it is not derived from
     * the fetched customer.
     */
    @get:JvmName("authTypeValue") @set:JvmName("authTypeValue") var authType: AuthType = AuthType.GUEST
    @get:JvmName("customerLiveData") val customer: LiveData<Customer?> = customerResource.map { resource -> resource.data }
    /** A registered customer: the payment step offers gift cards only to them (PaymentTypeFragment). */
    val memberState: LiveData<Boolean> = customer.map { it?.authType == AuthType.REGISTERED }
    /** The order summary's reads (OrderSummaryFragment): chosen C&C store id and pick-up time, the market's Adyen / PayPal configuration. */
    fun getSelectedStoreId(): LiveData<String?> = RepositoryLocator.checkoutRepository.selectedCardId.map { it as String? }
    /** The chosen click & collect store, looked up by its id (null while none is chosen). */
    fun getCcStoreResource(): LiveData<DataResource<com.brisadex.repositories.repository.order.CCStore>?> = getSelectedStoreId().switchMap { storeId ->
        storeId?.let { RepositoryLocator.orderRepository.getStoreById(it) as LiveData<DataResource<com.brisadex.repositories.repository.order.CCStore>?> } ?: just(null)
    }
    fun getStoreTimeResource(): LiveData<com.brisadex.repositories.repository.order.StoreTime?> = RepositoryLocator.orderRepository.selectedTime
    /**
     * Suspends until the config stream emits its first non-loading value, then returns its data,
     * which is null for an error without data.
     */
    suspend fun getAdyenConfig(): com.brisadex.repositories.config.AdyenConfig? =
        RepositoryLocator.configRepository.getAdyenConfig().asFlow().first { it.status != Status.LOADING }.data
    suspend fun getPaypalEnvironment() = RepositoryLocator.configRepository.loadPaypalEnvironment()
    /**
     * Each value set here triggers a new geocoding request through switchMap in
     * addressSuggestions.
     */
    @get:JvmName("addressQueryLiveData") val addressQuery: MutableLiveData<String?> = MutableLiveData()
    private val addressSuggestions: LiveData<DataResource<Address>> =
        addressQuery.switchMap { query -> loadAddressSuggestions(this, query) }
    /**
     * initialize sets this to the fast-checkout flag; setFastCheckout does not touch it.
     */
    @get:JvmName("stepperVisibleLiveData") @set:JvmName("stepperVisibleLiveData") var stepperVisible: MutableLiveData<Boolean> = just(false)
    /**
     * Starts false and is only exposed here; no code in this class changes it.
     */
    @get:JvmName("fallbackAvailableLiveData") val fallbackAvailable: MutableLiveData<Boolean> = just(false)

    /**
     * Adds the card number and PIN to the basket as a payment instrument, together with device
     * tracking data, and returns the resulting basket resource.
     */
    fun checkCardBalance(cardNumber: String, pin: String): LiveData<DataResource<Basket>> {
        // The tracking configuration is built fresh on each call from the application context and
        // may be null.
        val tracking: DeviceInfoDto? = TrackingSetup().createTrackingConfig(getApplication<Application>())
        return RepositoryLocator.basketRepository.addBasketPaymentInstrument(cardNumber, pin, tracking)
    }

    /**
     * The fast-checkout flag is stored before any basket read, so advanceStep sees the right mode.
     * Without a step, the flow starts as if billing address were the completed step. With a step,
     * that step becomes current directly, without checking the validity flags.
     */
    fun initialize(owner: LifecycleOwner, fastCheckout: Boolean = false, step: CheckoutStep? = null) {
        this.fastCheckout = fastCheckout
        stepperVisible.value = fastCheckout
        if (step != null) {
            this.currentStep.value = step
            val basketFlow = (basketSource as LiveData<DataResource<Basket>>).loadInBackground() as LiveData<DataResource<Basket>?>
            // This observer is never removed, unlike the one in onBasketForStep. The flags
            // therefore keep following the basket for as long as the owner is active.
            basketFlow.observe(owner) { basketResource ->
                if ((basketResource != null) && (basketResource.data != null)) {
                    updateFlashMessages(basketResource.data)
                }
            }
            return
        }
        // Passes BILLING_ADDRESS as the completed step with no target. In normal mode advanceStep
        // then picks the entry after billing from the delivery or pick-up list; in fast mode it
        // jumps to the first incomplete section.
        this.observeStepChange(owner, CheckoutStep.BILLING_ADDRESS)
    }

    /**
     * The same repository LiveData also backs selectedStore and getSelectedStoreId, so the chosen
     * store id and the card id share one holder.
     */
    val selectedCardId: MutableLiveData<*>
        get() = RepositoryLocator.checkoutRepository.selectedCardId

    fun onCreditCardSelected(card: CreditCard?) {
        // The card is forwarded as given; a null card clears the selection.
        RepositoryLocator.checkoutRepository.selectCreditCard(card)
    }

    /**
     * Sends the chosen method with fresh tracking data. The validity flags change only when a
     * later basket read passes through updateFlashMessages.
     */
    fun submitPaymentMethod(paymentType: PaymentMethod): LiveData<DataResource<Basket>> {
        val tracking: DeviceInfoDto? = TrackingSetup().createTrackingConfig(getApplication<Application>())
        return RepositoryLocator.basketRepository.updateBasketPaymentMethod(paymentType, tracking)
    }

    fun findNearbyStores(): LiveData<DataResource<Any>> {
        // The search is centred on the device's location once it is known, else on the market's
        // map centre.
        return RepositoryLocator.locationRepository.getLocation(getApplication()).switchMap { location: DataResource<android.location.Location>? ->
            if (location?.status == Status.LOADING) DataResource.loading<Any>().asLiveData() else {
                // A null location resource is not treated as loading, so it also falls back to the
                // market's map centre.
                val position: LatLng = location?.data?.let { LatLng(it.latitude, it.longitude) } ?: RepositoryLocator.settingsRepository.getMandator().mapCenter
                RepositoryLocator.checkoutRepository.findStores(position.latitude, position.longitude)
            }
        }
    }

    fun setAuthType(authType: AuthType) {
        this.authType = authType
    }

    fun getAuthType(): AuthType {
        return authType
    }

    fun getCustomer(): LiveData<Customer?> {
        return customer
    }

    fun getCustomerResource(): LiveData<DataResource<Customer>> {
        return this.customerResource
    }

    /**
     * Returns the repository's customer property as it is; nothing here waits on a load.
     */
    suspend fun awaitCustomerRecord(): Customer? {
        return RepositoryLocator.customerRepository.customer
    }

    /**
     * Returns the basket LiveData's current value, which is null if nothing has been emitted yet;
     * it does not wait for a load.
     */
    suspend fun awaitCurrentBasket(): Basket? {
        return RepositoryLocator.basketRepository.getBasketLiveData().value
    }

    fun getAddressQuery(): MutableLiveData<String?> {
        return addressQuery
    }

    fun getAddressSuggestions(): LiveData<DataResource<Address>> {
        return addressSuggestions
    }

    fun getCustomerTable(): LiveData<CustomerTable?> {
        return this.customerTable
    }

    fun getAppointmentDateId(): MutableLiveData<Any> {
        return appointmentDateId
    }

    fun getPaymentMethodsResponse(): LiveData<PaymentMethodsApiResponseExtended> {
        return paymentMethodsResponse
    }

    fun getCurrentStep(): MutableLiveData<CheckoutStep?> {
        return currentStep
    }

    fun getSelectedStep(): MutableLiveData<CheckoutStep> {
        return selectedStep
    }

    /**
     * Shared by the orderType and selectedOrderType getters. updateFlashMessages and
     * loadBasketPayments read its current value at the moment they run.
     */
    fun getOrderType(): MutableLiveData<OrderType?> {
        return RepositoryLocator.checkoutRepository.orderType
    }

    /** The address step's reads (CheckoutAddressFragment): the basket, the shipment's methods, the geocoded address query (store search), order type and chosen C&C store. */
    val basketFlow: ResettableLiveData<DataResource<Basket>?> get() = basketResource
    val shippingMethods: ResettableLiveData<DataResource<List<ShippingMethod>>?> get() = shippingMethodsResource
    val geocodedAddress: LiveData<DataResource<Address>> get() = addressSuggestions
    @get:JvmName("orderTypeLiveData") val orderType: MutableLiveData<OrderType?> get() = getOrderType()
    val selectedStore: MutableLiveData<Any?> get() = RepositoryLocator.checkoutRepository.selectedCardId

    /** The click & collect order type the method step chose (try-on or pick-up). */
    val selectedOrderType: MutableLiveData<OrderType?> get() = getOrderType()

    /** The try-on appointment date chosen in the date step (the time step reads it; pick-up clears it as selectedAppointmentId). */
    val appointmentId: MutableLiveData<Any> get() = appointmentDateId
    /**
     * Returns the same instance as appointmentId, so a write through either name is seen through
     * both.
     */
    val selectedAppointmentId: MutableLiveData<Any> get() = appointmentDateId

    /** The pickup time chosen in the time step, for the details step. */
    val selectedStoreTime: MutableLiveData<com.brisadex.repositories.repository.order.StoreTime?> get() = RepositoryLocator.orderRepository.selectedTime

    fun getAddressStepActive(): LiveData<Boolean> {
        return addressStepActive
    }

    fun getBillingStepVisible(): LiveData<Boolean> {
        return billingStepVisible
    }

    fun getShippingStepVisible(): LiveData<Boolean> {
        return shippingStepVisible
    }

    fun getShippingMethodStepVisible(): LiveData<Boolean> {
        return shippingMethodStepVisible
    }

    fun getPaymentStepVisible(): LiveData<Boolean> {
        return paymentStepVisible
    }

    fun getSummaryStepVisible(): LiveData<Boolean> {
        return summaryStepVisible
    }

    fun getConfirmationStepVisible(): LiveData<Boolean> {
        return confirmationStepVisible
    }

    fun getSavedCard(): LiveData<DataResource<Any>> {
        return this.savedCard
    }

    fun getPaymentMethodType(): PaymentMethodType {
        return paymentMethodType
    }

    fun setPaymentMethodType(paymentMethodType: PaymentMethodType) {
        this.paymentMethodType = paymentMethodType
    }

    fun getBasketResource(): ResettableLiveData<DataResource<Basket>?> {
        return this.basketResource
    }

    fun getBasketDataResource(): LiveData<Basket?> {
        return this.basketDataResource
    }

    /**
     * Changing this value makes savedCard switch to a new getSavedCard lookup.
     */
    fun getSavedCardId(): MutableLiveData<String?> {
        return RepositoryLocator.checkoutRepository.savedCardId
    }

    val isFastCheckout: Boolean
        get() = fastCheckout

    /**
     * Unlike initialize, this leaves stepperVisible unchanged.
     */
    fun setFastCheckout(fastCheckout: Boolean) {
        this.fastCheckout = fastCheckout
    }

    fun getStepperVisible(): MutableLiveData<Boolean> {
        return this.stepperVisible
    }

    fun getShipToStoreAvailable(): LiveData<Boolean> {
        return this.shipToStoreAvailable
    }

    fun getNavigationEnabled(): MutableLiveData<Boolean> {
        return navigationEnabled
    }

    fun getFallbackAvailable(): MutableLiveData<Boolean> {
        return fallbackAvailable
    }

    // Derives the completion state of each checkout section from the basket's flash messages
    private fun updateFlashMessages(basket: Basket?) {
        // A null basket leaves all four flags as they were. For example, messages
        // CUSTOMER_EMAIL_INVALID and SHIPPING_METHOD_REQUIRED give billing false, shipping address
        // true, shipping method false, with payment decided by its own checks.
        if (null != basket) {
            val types: List<BasketFlashMessageType> = basket.flashMessages.map { message -> message.toFlashMessageType() }
            billingAddressValid.setValue(if (types.contains(BasketFlashMessageType.BILLING_ADDRESS_REQUIRED)) false else (if (types.contains(BasketFlashMessageType.CUSTOMER_EMAIL_REQUIRED)) false else (if (types.contains(BasketFlashMessageType.CUSTOMER_EMAIL_INVALID)) false else true)))
            shippingAddressValid.setValue(!types.contains(BasketFlashMessageType.SHIPPING_ADDRESS_REQUIRED))
            shippingMethodValid.setValue(if (types.contains(BasketFlashMessageType.SHIPPING_METHOD_REQUIRED)) false else (if (types.contains(BasketFlashMessageType.SHIPPING_METHOD_NOT_APPLICABLE)) false else (if (types.contains(BasketFlashMessageType.SHIPPING_METHOD_INVALID)) false else true)))
            // Payment is invalid when a method is required or not applicable, or when the resolved
            // type is UNKNOWN. An unsupported type stays valid only if the order type is null or
            // neither try-on nor pick-up. Any other type is valid.
            paymentMethodValid.setValue(if (types.contains(BasketFlashMessageType.PAYMENT_METHOD_REQUIRED)) false else (if (types.contains(BasketFlashMessageType.PAYMENT_METHOD_NOT_APPLICABLE)) false else (if (BasketPaymentMethods.resolve(basket).type === PaymentMethodType.UNKNOWN) false else (if (!PaymentMethodType.Companion.isSupported(BasketPaymentMethods.resolve(basket).type)) {
                val orderType: OrderType? = RepositoryLocator.checkoutRepository.orderType.value
                !(orderType != null && with(OrderType) { orderType.isTryOnOrPickUp() })
            } else true))))
        }
    }

    /**
     * Requires a technical customer id; without one the previous params remain. Only the first
     * shipment is used, and an empty shipment list leaves the shipping address and method null.
     */
    private fun storeCheckoutParams(basket: Basket?) {
        if (null != basket) {
            val technicalCustomerId: String? = basket.customer?.technicalCustomerId
            if (null != technicalCustomerId) {
                this.checkoutParams = CheckoutParams(technicalCustomerId, basket.customer, basket.billingAddress, basket.shipments.firstOrNull()?.shippingAddress, basket.shipments.firstOrNull()?.shippingMethod, BasketPaymentMethods.resolve(basket))
            }
        }
    }

    /**
     * Loading emissions are ignored. The first other emission, even a null one, advances the step
     * and then detaches. This gives one advance per advanceToStep call, and the flags are
     * refreshed from this basket before advanceStep reads them.
     */
    private fun onBasketForStep(owner: LifecycleOwner, step: CheckoutStep?, nextStep: CheckoutStep?, basketFlow: LiveData<DataResource<Basket>?>, basketResource: DataResource<Basket>?) {
        if (basketResource?.status !== Status.LOADING) {
            if (basketResource != null) {
                val basket = basketResource.data
                if (basket != null) {
                    // Checkout params are stored only for registered customers outside pick-up and
                    // try-on orders; customer.value is null until the customer LiveData holds
                    // data.
                    if (pickUpOrTryOn.value != true && customer.value?.authType == AuthType.REGISTERED) {
                        storeCheckoutParams(basket)
                    }
                    updateFlashMessages(basket)
                }
            }
            advanceStep(owner, step, nextStep)
            basketFlow.removeObservers(owner)
        }
    }

    /**
     * step is the step just completed and nextStep the requested target. A non-null nextStep takes
     * precedence in advanceStep.
     */
    fun advanceToStep(owner: LifecycleOwner, step: CheckoutStep?, nextStep: CheckoutStep?) {
        observeStepChange(owner, step, nextStep)
    }

    private fun observeStepChange(owner: LifecycleOwner, step: CheckoutStep? = null, nextStep: CheckoutStep? = null) {
        // The source is read once into a local, so the observer and the later removeObservers
        // refer to the same LiveData.
        val basketFlow = this.basketSource
        basketFlow.observe(owner) { basketResource -> onBasketForStep(owner, step, nextStep, basketFlow, basketResource) }
    }

    /**
     * Reads the repository stream directly on each access, without the updateBasketState hook that
     * basketResource adds.
     */
    val basketSource: LiveData<DataResource<Basket>?>
        get() = RepositoryLocator.basketRepository.observeBasket()

    // Moves to the requested step, or to the first earlier step whose data is still incomplete
    private fun advanceStep(owner: LifecycleOwner, step: CheckoutStep? = null, nextStep: CheckoutStep? = null) {
        if (fastCheckout) {
            if ((billingAddressValid.value == true) && (nextStep !== CheckoutStep.BILLING_ADDRESS)) {
                if ((shippingAddressValid.value == true) && (nextStep !== CheckoutStep.SHIPPING_ADDRESS)) {
                    // Click-and-collect targets bypass the shipping-method and payment checks once
                    // both addresses are valid.
                    if ((nextStep !== CheckoutStep.CC_STORE) && (nextStep !== CheckoutStep.CC_METHOD) && (nextStep !== CheckoutStep.CC_DATE) && (nextStep !== CheckoutStep.CC_TIME) && (nextStep !== CheckoutStep.CC_DETAILS)) {
                        if ((shippingMethodValid.value == true) && (nextStep !== CheckoutStep.SHIPPING_METHOD)) {
                            if ((paymentMethodValid.value == true) && (nextStep !== CheckoutStep.PAYMENT_METHOD)) {
                                currentStep.value = CheckoutStep.SUMMARY
                            } else {
                                currentStep.value = CheckoutStep.PAYMENT_METHOD
                            }
                        } else {
                            currentStep.value = CheckoutStep.SHIPPING_METHOD
                        }
                    } else {
                        currentStep.value = nextStep
                    }
                } else {
                    currentStep.value = CheckoutStep.SHIPPING_ADDRESS
                }
            } else {
                currentStep.value = CheckoutStep.BILLING_ADDRESS
            }
        } else {
            // Each target is checked against the flags of all earlier sections. Example: a SUMMARY
            // target with a valid billing address and an invalid shipping address gives
            // SHIPPING_ADDRESS. Targets not listed leave currentStep unchanged.
            if (null != nextStep) {
                when (nextStep) {
                    CheckoutStep.BILLING_ADDRESS -> {
                        this.currentStep.value = nextStep
                        return
                    }
                    CheckoutStep.SHIPPING_ADDRESS, CheckoutStep.CC_STORE, CheckoutStep.CC_METHOD, CheckoutStep.CC_DATE, CheckoutStep.CC_TIME, CheckoutStep.CC_DETAILS -> {
                        if (billingAddressValid.value != true) {
                            this.currentStep.value = CheckoutStep.BILLING_ADDRESS
                        } else {
                            this.currentStep.value = nextStep
                        }
                        return
                    }
                    CheckoutStep.SHIPPING_METHOD -> {
                        if (billingAddressValid.value != true) {
                            this.currentStep.value = CheckoutStep.BILLING_ADDRESS
                        } else if (shippingAddressValid.value != true) {
                            this.currentStep.value = CheckoutStep.SHIPPING_ADDRESS
                        } else {
                            this.currentStep.value = nextStep
                        }
                        return
                    }
                    CheckoutStep.PAYMENT_METHOD -> {
                        if (billingAddressValid.value != true) {
                            this.currentStep.value = CheckoutStep.BILLING_ADDRESS
                        } else if (shippingAddressValid.value != true) {
                            this.currentStep.value = CheckoutStep.SHIPPING_ADDRESS
                        } else if (shippingMethodValid.value != true) {
                            this.currentStep.value = CheckoutStep.SHIPPING_METHOD
                        } else {
                            this.currentStep.value = nextStep
                        }
                        return
                    }
                    CheckoutStep.SUMMARY, CheckoutStep.CONFIRMATION -> {
                        if (billingAddressValid.value != true) {
                            this.currentStep.value = CheckoutStep.BILLING_ADDRESS
                        } else if (shippingAddressValid.value != true) {
                            this.currentStep.value = CheckoutStep.SHIPPING_ADDRESS
                        } else if (shippingMethodValid.value != true) {
                            this.currentStep.value = CheckoutStep.SHIPPING_METHOD
                        } else if (paymentMethodValid.value != true) {
                            this.currentStep.value = CheckoutStep.PAYMENT_METHOD
                        } else {
                            this.currentStep.value = nextStep
                        }
                        return
                    }
                    else -> {}
                }
            } else if (null != step) {
                // The step after the completed one is taken from the pick-up or delivery list and
                // passed back in as nextStep, so the same gating applies. A step missing from the
                // list gives indexOf -1, which picks the list's first entry.
                if (pickUpOrTryOn.value == true) {
                    val steps: Array<CheckoutStep> = CheckoutStep.Companion.pickUpSteps()
                    val nextIndex: Int = steps.indexOf(step) + 1
                    advanceStep(owner, null, steps[nextIndex])
                } else {
                    val nextIndex: Int = CheckoutStep.Companion.deliverySteps().indexOf(step) + 1
                    advanceStep(owner, null, CheckoutStep.Companion.deliverySteps()[nextIndex])
                }
            } else {
                // With neither a completed step nor a target, the flow restarts at the billing
                // address.
                currentStep.value = CheckoutStep.BILLING_ADDRESS
            }
        }
    }

    fun getEcommerceEnabled(): LiveData<Boolean> {
        return ecommerceEnabled
    }

    fun getShippingMethodsResource(): ResettableLiveData<DataResource<List<ShippingMethod>>?> {
        return shippingMethodsResource
    }

    companion object {
        private val TAG: String = CheckoutViewModel::class.java.simpleName

        /**
         * Loading and error both count as enabled, and a success without data defaults to enabled.
         * Any other status gives false.
         */
        private fun isEcommerceEnabled(sitePrefs: DataResource<SitePreferences>): Boolean {
            return when (sitePrefs.status) {
                Status.LOADING, Status.ERROR -> true
                Status.SUCCESS -> sitePrefs.data?.ecommerceEnabled ?: true
                else -> false
            }
        }

        /**
         * Used only to build basketResource; each emission is passed on together with this view
         * model to updateBasketState.
         */
        private fun observeBasket(vm: CheckoutViewModel): LiveData<DataResource<Basket>?> {
            return RepositoryLocator.basketRepository.observeBasket().doAfterNext { basketResource -> updateBasketState(vm, basketResource) }
        }

        private fun loadSavedCard(savedCardId: String?): LiveData<DataResource<Any>> {
            val tmpId: String? = savedCardId
            return (if (null == tmpId) null else RepositoryLocator.checkoutRepository.getSavedCard(tmpId))
                ?: DataResource.Factory.loading<Any>().asLiveData()
        }

        /**
         * Geocodes the query with the application context; addressSuggestions calls this for each
         * new query.
         */
        private fun loadAddressSuggestions(vm: CheckoutViewModel, query: String?): LiveData<DataResource<Address>> {
            val locationRepo: LocationRepository = RepositoryLocator.locationRepository
            return locationRepo.geocodeAddress(vm.getApplication(), query!!)
        }

        private fun isAddressStep(step: CheckoutStep?): Boolean {
            return step?.group === StepGroup.ADDRESS
        }

        private fun addressStepFlow(vm: CheckoutViewModel, addressValid: Boolean?): LiveData<Boolean> {
            return vm.selectedStep.map { step -> isAddressStepEnabled(addressValid, vm, step) }
        }

        /**
         * A null step or group counts as ordinal 0. An invalid address gives false even in fast
         * checkout, and a valid address in fast checkout gives true for any selected step.
         */
        private fun isAddressStepEnabled(addressValid: Boolean?, vm: CheckoutViewModel, step: CheckoutStep?): Boolean {
            return if (addressValid == true) ((vm.fastCheckout) || ((step?.group?.ordinal ?: 0) >= StepGroup.ADDRESS.ordinal)) else false
        }

        private fun isDeliveryStep(step: CheckoutStep?): Boolean {
            return step?.group === StepGroup.DELIVERY
        }

        /**
         * Its shipToStoreAvailable argument carries the shippingAddressValid value from
         * shippingMethodStepVisible; the inner switchMap adds shippingMethodValid.
         */
        private fun shippingStepFlow(vm: CheckoutViewModel, shipToStoreAvailable: Boolean?): LiveData<Boolean> {
            return vm.shippingMethodValid.switchMap { addressValid -> shippingMethodFlow(vm, shipToStoreAvailable, addressValid) }
        }

        private fun shippingMethodFlow(vm: CheckoutViewModel, shipToStoreAvailable: Boolean?, addressValid: Boolean?): LiveData<Boolean> {
            return vm.selectedStep.map { step -> isDeliveryStepEnabled(shipToStoreAvailable, addressValid, vm, step) }
        }

        /**
         * Needs both flags true. The step comparison then works as in isAddressStepEnabled, with
         * DELIVERY as the threshold and a null step counted as ordinal 0.
         */
        private fun isDeliveryStepEnabled(shipToStoreAvailable: Boolean?, addressValid: Boolean?, vm: CheckoutViewModel, step: CheckoutStep?): Boolean {
            return if (shipToStoreAvailable == true && addressValid == true) ((vm.fastCheckout) || ((step?.group?.ordinal ?: 0) >= StepGroup.DELIVERY.ordinal)) else false
        }

        /**
         * Its shipToStoreAvailable argument carries the paymentMethodValid value from
         * summaryStepVisible.
         */
        private fun paymentStepFlow(vm: CheckoutViewModel, shipToStoreAvailable: Boolean?): LiveData<Boolean> {
            return vm.selectedStep.map { step -> isPaymentStepEnabled(shipToStoreAvailable, vm, step) }
        }

        private fun isPaymentStepEnabled(shipToStoreAvailable: Boolean?, vm: CheckoutViewModel, step: CheckoutStep?): Boolean {
            return if (shipToStoreAvailable == true) ((vm.fastCheckout) || ((step?.group?.ordinal ?: 0) >= StepGroup.PAYMENT.ordinal)) else false
        }

        private fun isSummaryStep(step: CheckoutStep?): Boolean {
            return step?.group === StepGroup.SUMMARY
        }

        /**
         * Builds a new OmsProviderSource over the basket and config repositories each time the
         * factory runs, and returns its stream cast to a list of shipping methods.
         */
        private fun loadPaymentMethods(): LiveData<DataResource<List<ShippingMethod>>?> {
            return OmsProviderSource(RepositoryLocator.basketRepository, RepositoryLocator.configRepository).observeOmsProvider() as LiveData<DataResource<List<ShippingMethod>>?>
        }

        /**
         * The order type is read once per basket emission, so changing the order type alone does
         * not re-query the payments until the basket emits again.
         */
        private fun loadBasketPayments(vm: CheckoutViewModel, basket: Basket?): LiveData<DataResource<PaymentMethodsApiResponseExtended>> {
            return if ((null == basket)) DataResource.Factory.loading<PaymentMethodsApiResponseExtended>().asLiveData() else RepositoryLocator.checkoutRepository.getBasketPayments(basket, true, vm.getOrderType().value)
        }

        private fun extractPaymentMethods(resource: DataResource<PaymentMethodsApiResponseExtended>): PaymentMethodsApiResponseExtended? {
            return resource.data
        }

        /**
         * A null resource, or one without data, gives false. The prefix match is case-sensitive.
         */
        private fun hasShipToStore(resource: DataResource<List<ShippingMethod>>?): Boolean {
            // A method counts as ship-to-store by its id prefix; offering one makes ship-to-store
            // available.
            val shipToStore: ShippingMethod? = resource?.data?.firstOrNull { shippingMethod -> shippingMethod.id.startsWith("ShipToStore") }
            return shipToStore != null
        }

        /**
         * A loading resource maps to null even when it still carries data, so basket consumers see
         * only settled baskets.
         */
        private fun extractBasket(resource: DataResource<Basket>?): Basket? {
            println(resource)
            return if (resource?.status !== Status.LOADING && resource != null) resource.data else null
        }

        /**
         * Loading emissions are skipped. The flag is true when the basket's order type equals the
         * PICK_UP or TRY_ON code, and false for a null order type. A missing billing checksum
         * leaves billingDiffersFromShipping unchanged. With checksums "a" and "b" outside pick-up
         * the flag becomes true, and a missing shipping checksum makes it false.
         */
        private fun updateBasketState(vm: CheckoutViewModel, resource: DataResource<Basket>?) {
            if (resource?.status !== Status.LOADING) {
                val orderType = resource?.data?.orderType
                vm.pickUpOrTryOn.setValue(if (orderType == OrderType.PICK_UP.orderType) true else resource?.data?.orderType == OrderType.TRY_ON.orderType)
                resource?.data?.shipments?.firstOrNull()
                    ?.let { shipment -> shipment.shippingMethod }?.let { shippingMethod -> vm.selectedShippingMethod.value = (shippingMethod) }
                resource?.data?.billingAddress?.checkSum?.let { billingChecksum ->
                    val shippingChecksum: String? = resource?.data?.shipments?.firstOrNull()?.shippingAddress?.checkSum
                    vm.billingDiffersFromShipping.setValue(if (vm.pickUpOrTryOn.value == true || shippingChecksum == null || billingChecksum == shippingChecksum) false else true)
                }
            }
        }

        private fun isPaymentStep(step: CheckoutStep?): Boolean {
            return step?.group === StepGroup.PAYMENT
        }
    }
}

/**
 * The checkout activity's view model as its step screens reach it (extensions, so a step's own
 * viewModel / checkoutViewModel members keep their meaning there).
 */
val app.cart.adapter.BaseCartFragment.checkoutViewModel: CheckoutViewModel?
    get() = activity?.let { androidx.lifecycle.ViewModelProvider(it)[CheckoutViewModel::class.java] }

/**
 * The provider is keyed to the host activity, so every fragment of that activity shares one
 * instance; the value is null while the fragment has no activity.
 */
val app.cart.adapter.BaseCartFragment.viewModel: CheckoutViewModel? get() = checkoutViewModel

/**
 * The checkoutViewModel extension property already compiles to a JVM getter named
 * getCheckoutViewModel, so this function needs a different JVM name to avoid a signature clash.
 */
@JvmName("checkoutViewModelOf")
fun app.cart.adapter.BaseCartFragment.getCheckoutViewModel(): CheckoutViewModel? = checkoutViewModel
