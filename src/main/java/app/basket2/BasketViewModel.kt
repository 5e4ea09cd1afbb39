/*
 * Builds the row list for the basket and checkout screen. Setting basketTrigger starts a chain of
 * switchMap calls: it waits for the click-and-collect store, then loads base products, site
 * preferences, the customer and the delivery-date prediction. The last step maps over the PayPal
 * flag and calls buildItems. Any new emission at one of these stages discards the later loads and
 * rebuilds the whole list. The hosting screen registers the click callbacks. Rows read those
 * callbacks only when clicked, so a callback that is set late still takes effect and one left null
 * does nothing.
 */
package app.basket2

import android.content.Context
import android.text.Spannable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.basket.delivery.LiveDataProvider
import app.cart.adapter.BasketAdapter
import app.deployment.DeployedCountryStatus
import app.deployment.GetDeployedCountryStatusUseCase
import app.locator2.RepositoryLocator
import app.product.dao.findProductById
import app.settings2.BaseMandatorCheck
import app.util5.CityZone
import checkout.BasketRepository
import checkout.summary.BasketSummaryViewModel
import com.brisadex.brisadex.R
import com.brisadex.brisadex.common.view.HBButton
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.BasketAddress
import com.brisadex.repositories.network.dralelor.dto.BasketFlashMessage
import com.brisadex.repositories.network.dralelor.dto.BasketFlashMessageType
import com.brisadex.repositories.network.dralelor.dto.SitePreferences
import com.brisadex.repositories.network.dralelor.dto.toCouponStatus
import com.brisadex.repositories.network.dralelor.dto.toFlashMessageType
import com.brisadex.repositories.repository.basket.BasketPaymentMethods
import com.brisadex.repositories.repository.basket.PaymentMethodType
import com.brisadex.repositories.repository.basket.estimateddeliverydate.EstimatedDeliveryDatePrediction
import com.brisadex.repositories.repository.config.SitePreferencesSource
import com.brisadex.repositories.repository.customer.AuthType
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.customer.CustomerRepository
import com.brisadex.repositories.repository.order.CCStore
import com.brisadex.repositories.repository.order.StoreTime
import com.brisadex.repositories.repository.order.paypal.PaypalOrderResponse
import com.brisadex.repositories.repository.settings.SettingsRepository
import com.brisadex.repositories.repository.shop.ProductRepository
import com.brisadex.repositories.repository.shop.aem.modules.AEMLegalTextField
import com.brisadex.repositories.repository.shop.product.Product
import de.renrifen.mad.core.livedata.just
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.livedata.loadInBackground
import de.renrifen.mad.core.resources.map
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import di.koin.FactoryStrategyHolder

/**
 * The Factory in the companion object gets every dependency from RepositoryLocator or
 * FactoryStrategyHolder. getString turns a string resource id into text, and context is used for
 * payment method labels.
 */
class BasketViewModel(
    private val shopRepository: ProductRepository,
    private val appConfigurationRepository: SitePreferencesSource,
    private val customerRepository: CustomerRepository,
    private val basketRepository: BasketRepository,
    private val settingsRepository: SettingsRepository,
    private val getString: (Int) -> String,
    private val getDeployedCountryStatusUseCase: GetDeployedCountryStatusUseCase,
    private val getCurrentEDDInfoNonDeployedCountryUseCase: LiveDataProvider,
    private val isGlobalECountryUseCase: BaseMandatorCheck,
    private val context: Context,
) : ViewModel() {
    /**
     * Row click callbacks are read with ?.invoke at click time, so they can be assigned after
     * basketState has emitted.
     */
    var onItemClick: ((id: String, category: String?) -> Unit)? = null
    /**
     * Runs only after submitCheckout has seen a successful site-preferences load with ecommerce
     * enabled or with no preferences data.
     */
    var onCheckoutClick: ((basket: Basket, loadingButton: HBButton) -> Unit)? = null

    var onRetry: (() -> Unit)? = null

    var onBasketChanged: ((basket: Basket) -> Unit)? = null

    var onCouponChanged: ((basket: Basket) -> Unit)? = null

    var onShippingChanged: ((basket: Basket) -> Unit)? = null

    var onGiftWrapChanged: ((basket: Basket) -> Unit)? = null
    var onBillingChanged: ((basket: Basket) -> Unit)? = null

    var onCheckoutConfirmed: (() -> Unit)? = null

    /**
     * Set through onCreateLegalText. While it is null, the legal text row's formatter returns
     * null.
     */
    var legalTextFormatter: ((String, () -> Unit) -> Spannable)? = null
    /**
     * buildItems receives this value through combineCheckoutState, and it starts as false. Because
     * the row list maps over it, each new value rebuilds the rows.
     */
    private val paypalAvailability: MutableLiveData<Boolean> = just(false)

    /**
     * Its current value is copied into the legal text row when the rows are built. A later change
     * shows up only after some stage of basketState emits again.
     */
    val termsTextField: MutableLiveData<AEMLegalTextField?> = just(null)

    val privacyTextField: MutableLiveData<AEMLegalTextField?> = just(null)

    /**
     * Created without a value, and switchMap calls its function only for a value that has been
     * set. basketState therefore emits nothing for a non-null basket until this LiveData is given
     * a value; null counts and means home delivery.
     */
    val storeLiveData: MutableLiveData<CCStore?> = MutableLiveData()
    /**
     * Read while building the store row and the summary, and not observed. Assigning it does not
     * rebuild the rows by itself.
     */
    var storeTime: StoreTime? = null

    // The order summary's callbacks and state (OrderSummaryFragment).
    private var emptyCartAction: (() -> Unit)? = null
    /**
     * Edit actions for the summary rows. Each is invoked with ?.invoke, so an action that was
     * never registered makes the edit button do nothing.
     */
    private var editCcStoreAction: (() -> Unit)? = null
    private var editBillingAddressAction: (() -> Unit)? = null
    private var editShippingAddressAction: (() -> Unit)? = null
    private var editShippingMethodAction: (() -> Unit)? = null
    private var editPaymentMethodAction: ((Basket) -> Unit)? = null
    private var liveChatAction: (() -> Unit)? = null
    /**
     * When true, summaryRows gives the payment row no edit action.
     */
    private var expressCheckout = false
    private var customerName: String? = null
    /**
     * Basket id for which emptyCartAction last fired. Rows are rebuilt on every upstream emission,
     * and this keeps the action from firing again for the same empty basket.
     */
    private var emptyBasketId: String? = null

    /**
     * Both properties return the same MutableLiveData objects as termsTextField and
     * privacyTextField, so writing through either name changes the same value.
     */
    val legalTextBasketCheckout: MutableLiveData<AEMLegalTextField?> get() = termsTextField
    val legalTextBasketCheckoutAdditional: MutableLiveData<AEMLegalTextField?> get() = privacyTextField

    fun onEmptyCart(action: () -> Unit) { emptyCartAction = action }
    fun onEditCcStoreClick(action: () -> Unit) { editCcStoreAction = action }
    fun onEditBillingAddressClick(action: () -> Unit) { editBillingAddressAction = action }
    fun onEditShippingAddressClick(action: () -> Unit) { editShippingAddressAction = action }
    fun onEditShippingMethodClick(action: () -> Unit) { editShippingMethodAction = action }
    fun onEditPaymentMethodClick(action: (Basket) -> Unit) { editPaymentMethodAction = action }
    fun onLiveChatClick(action: () -> Unit) { liveChatAction = action }

    /** The legal texts are formatted by the fragment; a link click runs the row's click action. */
    fun onCreateLegalText(formatter: (String, (String) -> Unit) -> Spannable) {
        // Adapts a formatter that passes the clicked link's text into one that drops that text.
        // Whichever link is tapped, the row's single click action runs.
        legalTextFormatter = { text, clickAction -> formatter(text) { clickAction() } }
    }

    /** In an express checkout (PayPal Express) the payment method can't be edited. */
    fun setIsExpressCheckout(isExpressCheckout: Boolean) { expressCheckout = isExpressCheckout }

    /**
     * The customer name the order confirmation greets: the ordered basket's customer or billing name, which the summary hands on with
     * a leading space. The basket the payment makes after the order has no name and leaves it as it was.
     */
    fun setCustomerName(name: String) { if (name.isNotBlank()) customerName = name.trim() }
    fun getCustomerName(): String? = customerName

    /** The basket the order is placed from, loaded again. */
    fun getOrder(): LiveData<DataResource<Basket>> = basketRepository.getBasket()

    /**
     * Fetches the basket from the backend again (it may have been edited in the checkout meanwhile): loading, then this
     * fetch's one result, not each basket that later calls store (the summary loads the basket again on its success).
     */
    fun getRefreshLiveData(): LiveData<DataResource<Unit>?> = basketRepository.refreshBasket().loadInBackground().map { it.map { } }

    /** The summary's address, store, shipping and payment rows, each with its edit button. */
    private fun Basket.summaryRows(store: CCStore?): List<RecyclerViewViewModel> {
        // Example: basket b1 arrives with no products, so the action fires and b1 is stored. A
        // rebuild of b1 stays quiet. An empty basket b2 fires again.
        if (productItems.isEmpty() && emptyBasketId != basketId) {
            emptyBasketId = basketId
            emptyCartAction?.invoke()
        }
        val shipment = shipments.firstOrNull()
        val rows = mutableListOf<RecyclerViewViewModel>()
        // Ids and row order are fixed: billing, then either store or shipping address, then
        // shipping method, then payment. Only the first shipment is shown.
        rows += BasketAdapter.SummaryRowViewModel("billing", getString(R.string.summary_billing_address), billingAddress.summaryText()) { editBillingAddressAction?.invoke() }
        // A non-null store replaces the shipping address row with the store's name, address,
        // postal code plus city, and opening time. Each part is on its own line, and null parts
        // are dropped.
        rows += if (store != null) {
            BasketAdapter.SummaryRowViewModel("store", getString(R.string.summary_cc_store),
                listOfNotNull(store.name, store.address, listOfNotNull(store.postalCode, store.city).joinToString(" "), storeTime?.display).joinToString("\n")) { editCcStoreAction?.invoke() }
        } else {
            BasketAdapter.SummaryRowViewModel("shipping", getString(R.string.summary_shipping_address), shipment?.shippingAddress.summaryText()) { editShippingAddressAction?.invoke() }
        }
        rows += BasketAdapter.SummaryRowViewModel("shipping-method", getString(R.string.summary_shipping_method), shipment?.shippingMethod?.name) { editShippingMethodAction?.invoke() }
        // One line per payment instrument, showing the masked card number or otherwise the payment
        // method label. The payment edit action receives this basket.
        rows += BasketAdapter.SummaryRowViewModel("payment", getString(R.string.summary_payment_method),
            paymentInstruments.joinToString("\n") { it.paymentCard?.maskedNumber ?: BasketSummaryViewModel.getPaymentMethodLabel(context, it) },
            if (expressCheckout) null else ({ editPaymentMethodAction?.invoke(this) }))
        return rows
    }

    /**
     * A null address gives null text. Otherwise the parts are joined with newlines: the full name
     * or else first and last name, then street plus number, extra line, zip plus city, and country
     * code. A pair whose parts are both null still adds an empty line, because joinToString
     * returns an empty string, not null.
     */
    private fun BasketAddress?.summaryText(): String? = this?.let {
        listOfNotNull(fullName ?: listOfNotNull(firstname, lastname).joinToString(" "), listOfNotNull(street, streetNumber).joinToString(" "),
            addressExtra, listOfNotNull(zipCode, city).joinToString(" "), countryCode).joinToString("\n")
    }

    /**
     * Can only be changed inside the class, through updatePromoCode.
     */
    var promoCode: String = ""
        private set

    // only takes the first non-blank promo code
    fun updatePromoCode(promoCode: String) {
        // Example: "" then "SAVE" stores SAVE. Later calls with "" or "MORE" keep SAVE.
        if (this.promoCode.isBlank() && promoCode.isNotBlank()) {
            this.promoCode = promoCode
        }
    }

    var paypalOrderResponse: PaypalOrderResponse? = null
    /**
     * Passed into BasketSummaryViewModel when rows are built. Changing it does not trigger a
     * rebuild.
     */
    var checkoutEnabled = false

    /**
     * SUCCESS and ERROR resources map to a CityZone from the omsProvider preference, and other
     * statuses map to null; see mapOmsProvider.
     */
    private val omsProviderLiveData = appConfigurationRepository.getSitePreferences(false)
        .map { it.mapOmsProvider() }

    /**
     * Posting a basket starts a fresh load chain. Posting null empties the list.
     */
    val basketTrigger: MutableLiveData<Basket?> = MutableLiveData()
    val basketState: LiveData<List<RecyclerViewViewModel>> = basketTrigger.switchMap { basket -> basket.loadCheckoutData() }

    /**
     * Asks the repository again on every read, so callers should keep the returned LiveData
     * instead of reading this property repeatedly.
     */
    val basketFlow: LiveData<Basket?>
        get() = basketRepository.getBasketLiveData()

    /**
     * Every emission becomes a success resource whose value is true only for DEPLOYED_COUNTRY.
     */
    fun loadDeployedCountryStatus(): LiveData<DataResource<Boolean>> {
        return getDeployedCountryStatusUseCase.execute().map { deployedCountryStatus ->
            DataResource.success(deployedCountryStatus == DeployedCountryStatus.DEPLOYED_COUNTRY)
        }
    }

    private fun Basket?.loadCheckoutData(): LiveData<List<RecyclerViewViewModel>> {
        if (this == null) {
            return just(emptyList())
        }
        // A new store value rebuilds everything below it, including the product lookup.
        return storeLiveData.switchMap { store -> loadBaseProducts(store) }
    }
    private fun Basket.loadBaseProducts(
        store: CCStore?
    ): LiveData<List<RecyclerViewViewModel>> {
        // Products are looked up by sku. The same list is later matched back to basket items with
        // findProductById.
        val productIds = this.productItems.map { it.sku }
        return shopRepository
            .getBaseProducts(productIds, false).let { it as LiveData<DataResource<*>> }
            .switchMap { baseProductResource ->
                loadSitePreferences(baseProductResource, store)
            }
    }

    private fun Basket.loadSitePreferences(baseProductResource: DataResource<*>, store: CCStore?): LiveData<List<RecyclerViewViewModel>> {
        // Each stage passes its resource on as DataResource<*> whatever its status, so rows are
        // built even while data is loading or has failed, and missing data falls back to defaults
        // in buildItems.
        return appConfigurationRepository.fetchSitePreferences().switchMap { sitePreferences ->
            loadCustomer(baseProductResource = baseProductResource, store = store, sitePreferencesResource = sitePreferences)
        }
    }

    private fun Basket.loadCustomer(
        baseProductResource: DataResource<*>,
        store: CCStore?,
        sitePreferencesResource: DataResource<*>
    ): LiveData<List<RecyclerViewViewModel>> {
        return customerRepository
            .fetchCustomer()
            .switchMap { customer ->
                loadEddInfo(customer, sitePreferencesResource, baseProductResource, store)
            }
    }

    private fun Basket.loadEddInfo(
        customer: DataResource<*>,
        sitePreferences: DataResource<*>,
        baseProducts: DataResource<*>,
        store: CCStore?
    ): LiveData<List<RecyclerViewViewModel>> {
        // The provider's LiveData is cast to a DataResource stream, and every emission, including
        // loading ones, rebuilds the rows.
        return (getCurrentEDDInfoNonDeployedCountryUseCase.liveData as LiveData<DataResource<*>>).switchMap { currentEdd ->
            loadCurrentEdd(customer, sitePreferences, baseProducts, store, currentEdd)
        }
    }

    private fun Basket.loadCurrentEdd(
        customer: DataResource<*>,
        sitePreferences: DataResource<*>,
        baseProducts: DataResource<*>,
        store: CCStore?,
        currentEdd: DataResource<*>
    ): LiveData<List<RecyclerViewViewModel>> {
        // A resource without data yields a null prediction. Data of any other type would throw on
        // the cast.
        return combineCheckoutState(
            basket = this,
            customerResource = customer,
            sitePreferencesResource = sitePreferences,
            baseProductResource = baseProducts,
            store = store,
            prediction = currentEdd.data as EstimatedDeliveryDatePrediction?
        )
    }

    private fun combineCheckoutState(
        basket: Basket,
        customerResource: DataResource<*>?,
        sitePreferencesResource: DataResource<*>?,
        baseProductResource: DataResource<*>?,
        store: CCStore?,
        prediction: EstimatedDeliveryDatePrediction?
    ): LiveData<List<RecyclerViewViewModel>> {
        // Maps instead of switching, so a change in PayPal availability rebuilds the rows from the
        // resources already loaded.
        return paypalAvailability.map { paypalAvailability ->
            basket.buildItems(
                customerResource = customerResource,
                sitePreferencesResource = sitePreferencesResource,
                baseProductResource = baseProductResource,
                store = store,
                prediction = prediction,
                paypalAvailable = paypalAvailability
            )
        }
    }

    private fun Basket.buildItems(
        customerResource: DataResource<*>?,
        sitePreferencesResource: DataResource<*>?,
        baseProductResource: DataResource<*>?,
        store: CCStore?,
        prediction: EstimatedDeliveryDatePrediction?,
        paypalAvailable: Boolean?
    ): List<RecyclerViewViewModel> {
        val basket = this

        val items = mutableListOf<RecyclerViewViewModel>()

        // Only flash messages of these two types become rows. Their presence also hides the legal
        // checkboxes through showLegalText.
        val flashMessages = this.flashMessages
            .filter {
                it.toFlashMessageType() == BasketFlashMessageType.ORDER_TOTAL_INVALID ||
                it.toFlashMessageType() == BasketFlashMessageType.CUSTOM_VALIDATION
            }

        // A checkout message is kept only if its text is non-empty and isPatchable is explicitly
        // false. Null isPatchable is dropped.
        val checkoutMessages = this.ocapiMessages?.let { ocapiMessages ->
            ocapiMessages.checkout?.filter { !it.message.isNullOrEmpty() && it.isPatchable == false }
        } ?: emptyList()

        val showLegalText = flashMessages.isEmpty()
        // Needs showTrxCheckbox to be true and a customer with GUEST auth type. Missing customer
        // data hides the checkbox.
        val showConfirmCheckbox = this.showTrxCheckbox == true &&
            (customerResource?.data as Customer?)?.authType == AuthType.GUEST
        // If site preferences or the flag are missing, the privacy checkbox is shown.
        val showPrivacyCheckbox =
            (sitePreferencesResource?.data as SitePreferences?)?.marketingPermissionCheckboxValue ?: true

        // Failed or loading product data gives an empty list, so rows get a null product and the
        // category passed to onItemClick is null.
        @Suppress("UNCHECKED_CAST")
        val baseProducts: List<Product> = baseProductResource?.data as List<Product>? ?: emptyList()

        items += flashMessages.map { BasketAdapter.FlashMessageViewModel(it) }

        // display a message if gift wrap fails to apply
        if (basketRepository.isBasketEmpty()) {
            // Added whenever the repository reports an empty basket, and placed after the flash
            // message rows.
            items += BasketAdapter.FlashMessageViewModel(
                BasketFlashMessage(
                    type = "giftwrap_failure",
                    message = getString(R.string.basket_flash_message_giftwrap_failure)
                )
            )
        }

        items += checkoutMessages.map { BasketAdapter.CheckoutMessageViewModel(it) }

        // Gift wrapping and greeting card items are left out of the product rows.
        val productItems = this.productItems.filter { !it.giftWrapping && it.hasGreetingCard != true }

        items += productItems
            .map {
                val product = baseProducts.findProductById(it.sku)
                // Bonus products get the plain item row without click, retry or PayPal handling.
                if (it.isBonusProduct == true) {
                    BasketAdapter.BasketItemViewModel(basket, it, product)
                } else {
                    BasketAdapter.BasketProductViewModel(
                        basket = basket,
                        productItem = it,
                        information = product,
                        isPaypalAvailable = paypalAvailable ?: false,
                        isLoggedIn = customerRepository.isLoggedIn,
                        onItemClick = {
                            onItemClick?.invoke(
                                /* id */ it.sku,
                                /* category */ product?.brand?.toString()
                            )
                        },
                        isVisible = true,
                        onRetry = { onRetry?.invoke() }
                    )
                }
            }

        // Coupon rows are still listed under PayPal and PayPal Express payment, but are marked
        // with showCoupons set to false.
        val showCoupons = BasketPaymentMethods.getPaymentMethod(this).type !in listOf(
            PaymentMethodType.PAYPAL,
            PaymentMethodType.PAYPAL_EXPRESS,
        )
        // Invalid coupons are not shown.
        items += this.coupons
            .filter { it.valid }
            .map { coupon ->
                BasketAdapter.CouponViewModel(
                    coupon.code,
                    coupon.toCouponStatus(),
                    showCoupons
                )
            }

        // May invoke emptyCartAction as a side effect; see summaryRows.
        items += summaryRows(store)

        // Each change callback captures the basket this list was built from, not a later one.
        items.add(
            BasketSummaryViewModel(
                basket,
                true,
                store,
                { onBasketChanged?.invoke(basket) },
                { onCouponChanged?.invoke(basket) },
                { onGiftWrapChanged?.invoke(basket) },
                { onShippingChanged?.invoke(basket) },
                { onBillingChanged?.invoke(basket) },
                storeTime,
                false,
                prediction,
            checkoutEnabled,
            isGlobalECountryUseCase,
                appConfigurationRepository,
            basketRepository,
                settingsRepository
            )
        )

        // The checkout button calls submitCheckout on this basket with the button that was tapped.
        items += BasketAdapter.LegalTextViewModel(
            checkBoxesVisible = showLegalText,
            confirmCheckboxVisible = showConfirmCheckbox,
            privacyCheckboxVisible = showPrivacyCheckbox,
            termsText = termsTextField.value,
            privacyTextField = privacyTextField.value,
            onCheckoutButtonClick = { loadingButton ->
                this.submitCheckout(
                    loadingButton = loadingButton
                )
            },
            onCheckoutConfirmed = {
                onCheckoutConfirmed?.invoke()
            },
            formatLegalText = { text, clickAction ->
                legalTextFormatter?.invoke(text, clickAction)
            }
        )

        // The footer is always the last row. The returned list is a read-only copy of what was
        // built.
        items += BasketAdapter.FooterItem { liveChatAction?.invoke() }

        return items.toList()
    }

    private fun Basket.submitCheckout(
        loadingButton: HBButton
    ) {
        // Asks for site preferences again at tap time through the shared locator, not the injected
        // repository.
        val liveData = RepositoryLocator.instance
            .configRepository
            .getSitePreferences()
        // A one-shot observer: it removes itself on the first status that is not LOADING. While
        // the status stays LOADING it stays registered.
        val observer = object : Observer<DataResource<SitePreferences>> {
            override fun onChanged(dataResource: DataResource<SitePreferences>) {
                // Only SUCCESS can start checkout. Any other status ends the attempt silently.
                when (dataResource.status) {
                    DataResource.Status.LOADING -> Unit
                    DataResource.Status.SUCCESS -> {
                        val sitePreferences = dataResource.data as SitePreferences?
                        if (sitePreferences == null || sitePreferences.ecommerceEnabled) {
                            // Checkout proceeds when preferences are missing or ecommerceEnabled
                            // is true. Disabled ecommerce ignores the tap.
                            onCheckoutClick?.invoke(this@submitCheckout, loadingButton)
                        }
                        liveData.removeObserver(this)
                    }
                    else -> liveData.removeObserver(this)
                }
            }
        }
        // observeForever needs no lifecycle owner, so the observer stays registered until one of
        // its own removeObserver calls runs.
        liveData.observeForever(observer)
    }

    companion object {
        /**
         * LOADING and any status other than SUCCESS or ERROR give null. SUCCESS and ERROR both
         * read omsProvider from whatever data is present.
         */
        private fun DataResource<*>.mapOmsProvider():  CityZone? {
            return when (this.status) {
                DataResource.Status.SUCCESS, DataResource.Status.ERROR ->
                    CityZone.fromName((data as SitePreferences?)?.omsProvider)
                else -> null
            }
        }

        /**
         * Builds the view model whatever modelClass is requested and casts it to T unchecked.
         */
        class Factory(private val context: Context) : ViewModelProvider.NewInstanceFactory() {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // getString captures the given context. The view model's own context field
                // receives the application context.
                return BasketViewModel(
                    RepositoryLocator.instance.productRepository,
                    RepositoryLocator.instance.configRepository,
                    RepositoryLocator.instance.customerRepository,
                    RepositoryLocator.instance.basketService,
                    RepositoryLocator.instance.settingsRepository,
                    { context.getString(it) },
                    FactoryStrategyHolder.getService<GetDeployedCountryStatusUseCase>(),
                    FactoryStrategyHolder.getService<LiveDataProvider>(),
                    FactoryStrategyHolder.getService<BaseMandatorCheck>(),
                    context.applicationContext
                ) as T
            }
        }
    }
}
