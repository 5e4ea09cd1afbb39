/*
 * Backs the checkout billing-address form. It extends the shared address form model with
 * customer-field locking, basket prefill, submit checks and the basket calls that store the
 * address. Customer and address data load lazily through resettable LiveData, and each customer
 * emission starts an address fetch. Fields are prefilled from a customer (fillFromCustomer) or a
 * basket (populateFromBasket), then isSubmittable checks the field set for the market.
 * resolveAddressLiveData, saveBasketAddress or createBasketAddress then send the data to
 * BasketRepository, and updateShippingAddress reuses the BasketAddress cached by either of the
 * latter two, so one of them must run first.
 */
package address.form

import com.brisadex.brisadex.R
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import checkout.BasketRepository
import app.checkout2.toBasketAddress
import app.checkout2.toCustomerAddress
import app.customer.registration.SalutationFormatter
import app.errors.toResourceError
import app.locator2.RepositoryLocator
import app.ui.util.HintSpinnerAdapter
import app.validation.FormValidators
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.BasketAddress
import com.brisadex.repositories.network.error.ApiError
import com.brisadex.repositories.repository.config.SitePreferencesSource
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.customer.CustomerRepository
import com.brisadex.repositories.repository.settings.SettingsRepository
import de.renrifen.mad.core.common.safeLet
import de.renrifen.mad.core.livedata.just
import de.renrifen.mad.core.livedata.resettable
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.asLiveData
import di.koin.FactoryStrategyHolder

class CheckoutBillingViewModel(
    getString: (Int) -> String,
    getColor: (Int) -> Int,
    salutationAdapter: HintSpinnerAdapter?,
    settingsRepository: SettingsRepository,
    appConfigurationRepository: SitePreferencesSource,
    getStringWithArgument: (Int, Any?) -> String,
    private val customerRepository: CustomerRepository,
    private val basketRepository: BasketRepository,
    getCIAMTranslatedSalutationUseCase: SalutationFormatter
) : AddressFormModel(
    getString,
    getColor,
    salutationAdapter,
    settingsRepository,
    appConfigurationRepository,
    getStringWithArgument,
    getCIAMTranslatedSalutationUseCase
) {

    /**
     * Each hint is resolved once, when the model is built, through the base class's
     * getStringResource.
     */
    val firstNameHint = getStringResource(R.string.form_input_hint_first_name)
    val lastNameHint = getStringResource(R.string.form_input_hint_last_name)
    val emailHint = getStringResource(R.string.form_input_hint_email)
    val salutationHint = getStringResource(R.string.form_input_hint_salutation)

    private val salutationNeeded = just(false)
    /**
     * This is true only while salutationNeeded holds false and the shared combinedValidity emits
     * true. switchMap re-subscribes to combinedValidity whenever the flag changes, so a change in
     * either source updates the result.
     */
    val salutationEnabled: LiveData<Boolean> = salutationNeeded.switchMap { isNeeded ->
        combinedValidity.map { isValid -> isNeeded == false && isValid }
    }

    private val emailFilled = just(false)
    /**
     * This follows the same pattern as salutationEnabled: the email field is editable only while
     * it was not prefilled and combinedValidity is true. firstNameEnabled and lastNameEnabled
     * below work the same way.
     */
    val emailEnabled: LiveData<Boolean> = emailFilled.switchMap { isFilled ->
        combinedValidity.map { isValid -> isFilled == false && isValid }
    }

    private val firstNameFilled = just(false)
    val firstNameEnabled: LiveData<Boolean> = firstNameFilled.switchMap { isFilled ->
        combinedValidity.map { isValid -> isFilled == false && isValid }
    }

    private val lastNameFilled = just(false)
    val lastNameEnabled: LiveData<Boolean> = lastNameFilled.switchMap { isFilled ->
        combinedValidity.map { isValid -> isFilled == false && isValid }
    }

    /**
     * When true, a valid phone becomes required in the US branch of isSubmittable and in
     * updateCustomerInBasket.
     */
    var autoFill: Boolean = true
    /**
     * It is only stored; nothing in this class reads it except the accessor below.
     */
    var addressStep: Int = 1

    init {
        requireState(mandator.country != Mandator.US.country)
    }

    var salutationId: Int? = null

    /**
     * resettable delays fetchCustomer until first use. customerAddresses switches to a fresh
     * getCustomerAddresses result on every customerResource emission and ignores the emitted value
     * itself.
     */
    var customerResource = resettable { loadCustomer() }
    var customerAddresses = resettable {
        customerResource.switchMap { res ->
            fetchCustomerAddresses(res)
        }
    }

    /** The checkout address screen's reads and writes (CheckoutAddressFragment's call forms). */
    @JvmName("loadingStateLiveData") fun getLoadingState() = loadingState
    @JvmName("customerResourceLiveData") fun getCustomerResource() = customerResource
    @JvmName("customerAddressesLiveData") fun getCustomerAddresses() = customerAddresses
    /**
     * The JvmName annotations give these functions JVM names distinct from the getAddressStep and
     * setAddressStep accessors that the var already generates, which would otherwise clash. The
     * getter and setter share one name but differ in signature.
     */
    @JvmName("addressStepValue") fun getAddressStep() = addressStep
    @JvmName("addressStepValue") fun setAddressStep(step: Int) { addressStep = step }
    @JvmName("salutationIdValue") fun setSalutationId(id: Int?) { salutationId = id }
    @JvmName("autoFillValue") fun setAutoFill(enabled: Boolean) { autoFill = enabled }

    /** The address form's sections of the market: US, AU, or the default set. */
    val usFormFields get() = getUsSections()
    /**
     * These are getters, so every read calls the section function again.
     */
    val auFormFields get() = getAuSections()
    val defaultFormFields get() = getDefaultSections()

    /** The ship-to-store option is offered (shows the store radio and its help button). */
    val shipToStoreSelected = ObservableBoolean(false)

    /** Fast checkout: the form shows the stepper and the summary. */
    val stepperField = app.validation.CustomerFormViewModel.CustomerField<Boolean?>(just(false), just(true), null)
    val summaryField = app.validation.CustomerFormViewModel.CustomerField<Boolean?>(just(false), just(true), null)

    /** Hides the fields' errors until the next submit. */
    fun resetFieldStates() {
        // This is the counterpart of isSubmittable, which sets refreshTrigger to true.
        refreshTrigger.value = false
    }

    /** Checks the form's customer data against the basket (adds the customer to it). */
    fun validateBasket() = resolveAddressLiveData()

    /** Stores the form as the basket's billing address. */
    val checkoutState: LiveData<DataResource<Basket>> get() = saveBasketAddress()

    /** Ships to the billing address (the same-address option). */
    fun updateShippingAddress() = basketRepository.updateBasketShipmentAddress(basketAddress)

    /**
     * It only delegates to the base class, and fillFromCustomer below calls it once per field
     * check.
     */
    override fun toCustomer(): Customer {
        return super.toCustomer()
    }

    override fun fillFromCustomer(value: Customer) {
        super.fillFromCustomer(value)

        // Each check calls toCustomer afresh, so it sees the values that super.fillFromCustomer
        // just wrote. A non-null name or email locks that field through the enabled LiveData
        // above, and no flag is ever cleared here.
        if (toCustomer().firstName != null) {
            firstNameFilled.value = true
        }

        if (toCustomer().lastName != null) {
            lastNameFilled.value = true
        }

        if (toCustomer().email != null) {
            emailFilled.value = true
        }

        // salutationNeeded starts false, so this only undoes an earlier true value.
        if (toCustomer().salutation != null) {
            salutationNeeded.value = false
        }
    }

    // Marks name and email as already filled, which disables editing them.
    fun markCustomerFieldsFilled() {
        salutationNeeded.value = false
        firstNameFilled.value = true
        lastNameFilled.value = true
        emailFilled.value = true
    }

    /**
     * It returns false without touching the form when the basket, its billing address or its
     * customer is missing.
     */
    fun populateFromBasket(basket: Basket?): Boolean {
        if (basket == null) return false
        val address = basket.billingAddress ?: return false
        val customer = basket.customer ?: return false
        // submitEnabled is forced true only while the fields are written and is restored
        // afterwards, so the caller's submit state is unchanged on return.
        val previousSubmitEnabled = submitEnabled.value

        submitEnabled.value = true
        fillFromAddress(address.toCustomerAddress())

        // A missing salutation is looked up in the adapter as "None".
        val salutation = address.salutation ?: "None"
        salutationSelection.data.value = salutationAdapter?.indexOfValue(salutation)

        firstName.data.value = address.firstname
        lastName.data.value = address.lastname
        // The email comes from basket.customer, not from the billing address.
        email.data.value = customer.email

        submitEnabled.value = previousSubmitEnabled

        return true
    }

    fun isSubmittable(): Boolean {
        // Turning refreshTrigger on makes field errors visible, and pendingErrors is emptied
        // before any check.
        refreshTrigger.value = true
        pendingErrors.value = emptyList<String>()

        // The checks stop at the first field whose isValid is not exactly true, so a null validity
        // counts as invalid.
        if (salutationSelection.isValid.value != true) return false
        if (firstName.isValid.value != true) return false
        if (lastName.isValid.value != true) return false
        if (city.isValid.value != true) return false
        if (zipCode.isValid.value != true) return false
        if (email.isValid.value != true) return false

        // Each market adds its own rules. The US needs a valid state, plus a valid phone only when
        // autoFill is on. AU needs street and state. Every other market needs street and street
        // number. The US branch does not check street.
        return when {
            isUsMandator -> {
                if (stateValid.value != true) return false
                if (autoFill && phone.isValid.value != true) return false
                return true
            }
            isAuMandator -> {
                if (street.isValid.value != true) return false
                if (stateValid.value != true) return false
                return true
            }
            else -> {
                if (street.isValid.value != true) return false
                if (streetNumber.isValid.value != true) return false
                return true
            }
        }
    }

    /**
     * Only saveBasketAddress and createBasketAddress assign it, so reading it in
     * updateShippingAddress before either has run throws UninitializedPropertyAccessException.
     */
    private lateinit var basketAddress: BasketAddress

    /**
     * It builds the address on the first call only and resends that cached value afterwards, so
     * later form edits are not picked up. createBasketAddress rebuilds it every time.
     */
    fun saveBasketAddress(): LiveData<DataResource<Basket>> {
        if (!::basketAddress.isInitialized) {
            basketAddress = toCustomerAddress().toBasketAddress()
        }

        return basketRepository.addBasketBillingAddress(basketAddress)
    }

    fun createBasketAddress(): LiveData<DataResource<Basket>> {
        basketAddress = toCustomerAddress().toBasketAddress()
        return basketRepository.addBasketBillingAddress(basketAddress)
    }

    fun resolveAddressLiveData(): LiveData<DataResource<Basket>> {
        // Each value passes through trimToNull. If safeLet returns null, the caller gets a
        // LiveData carrying an "unknown error" ApiError instead of a repository call. The US needs
        // seven values and other markets need five.
        if (isUsMandator) {
            val email = trimToNull(this.email.data.value)
            val firstName = trimToNull(this.firstName.data.value)
            val lastName = trimToNull(this.lastName.data.value)
            val street = trimToNull(this.street.data.value)
            val city = trimToNull(this.city.data.value)
            val state = trimToNull(this.state.value)
            val zipCode = trimToNull(this.zipCode.data.value)

            return safeLet(email, firstName, lastName, street, city, state, zipCode) { email, firstName, lastName, street, city, state, zipCode ->
                updateCustomerInBasket(
                    email, firstName, lastName,
                    street, city, state, zipCode
                )
            } ?: DataResource.toResourceError<Basket>(ApiError("unknown error")).asLiveData()
        } else {
            val email = trimToNull(this.email.data.value)
            val firstName = trimToNull(this.firstName.data.value)
            val lastName = trimToNull(this.lastName.data.value)
            val street = trimToNull(this.street.data.value)
            val city = trimToNull(this.city.data.value)

            return safeLet(email, firstName, lastName, street, city) { email, firstName, lastName, street, city ->
                updateBasketAddress(
                    email, firstName, lastName,
                    street, city
                )
            } ?: DataResource.toResourceError<Basket>(ApiError("unknown error")).asLiveData()
        }
    }

    private fun updateCustomerInBasket(email: String, firstName: String, lastName: String, street: String, city: String, state: String, zipCode: String): LiveData<DataResource<Basket>> {
        // With autoFill on, an invalid phone yields the error result. Otherwise only the email and
        // names reach addBasketCustomer.
        if (this.autoFill && phone.isValid.value != true) return DataResource.toResourceError<Basket>(ApiError("unknown error")).asLiveData()

        return basketRepository.addBasketCustomer(
            email = email,
            firstName = firstName,
            lastName = lastName
        )
    }

    private fun fetchCustomerAddresses(resource: DataResource<*>?) = customerRepository.getCustomerAddresses()

    private fun loadCustomer() = customerRepository.fetchCustomer()

    private fun updateBasketAddress(email: String, firstName: String, lastName: String, street: String, city: String): LiveData<DataResource<Basket>> {
        // For example, with a mandator outside FormValidators' set and a streetNumber of "" or
        // null, both the length test and the emptiness test hold, so the error result is returned.
        // The zip check below skips Irish markets the same way.
        if ((streetNumber.data.value?.length ?: 0) <= 0 && streetNumber.data.value.isNullOrEmpty() && !FormValidators.isInMandatorSet(mandator)) return DataResource.toResourceError<Basket>(ApiError("unknown error")).asLiveData()
        if ((zipCode.data.value?.length ?: 0) <= 0 && zipCode.data.value.isNullOrEmpty() && !isIrish) return DataResource.toResourceError<Basket>(ApiError("unknown error")).asLiveData()

        return basketRepository.addBasketCustomer(
            email = email,
            firstName = firstName,
            lastName = lastName
        )
    }

    companion object {
        /**
         * The four repositories are taken from RepositoryLocator once, when the factory is built,
         * and every model it creates shares them.
         */
        class ViewModelFactory(
            private val getString: (Int) -> String,
            private val getColor: (Int) -> Int,
            private val salutationAdapter: HintSpinnerAdapter?,
            private val getStringWithArgument: (Int, Any?) -> String
        ) : ViewModelProvider.NewInstanceFactory() {
            private val settingsRepository: SettingsRepository = RepositoryLocator.settingsRepository
            private val appConfigurationRepository: SitePreferencesSource = RepositoryLocator.configRepository
            private val customerRepository: CustomerRepository = RepositoryLocator.customerRepository
            private val basketRepository: BasketRepository = RepositoryLocator.basketRepository

            /**
             * modelClass is not consulted, and create always returns a CheckoutBillingViewModel
             * cast to T. The formatter comes from FactoryStrategyHolder. The as? cast gives null
             * for a wrong type, and the !! below throws if it is still null after checkInstance.
             */
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val salutationFormatter = FactoryStrategyHolder.factoryStrategy.getInstance(SalutationFormatter::class.java) as? SalutationFormatter
                FactoryStrategyHolder.checkInstance(salutationFormatter, SalutationFormatter::class.java)
                return CheckoutBillingViewModel(
                    getString,
                    getColor,
                    salutationAdapter,
                    settingsRepository,
                    appConfigurationRepository,
                    getStringWithArgument,
                    customerRepository,
                    basketRepository,
                    salutationFormatter!!
                ) as T
            }
        }
    }
}
