/*
 * Runs a customer login screen: it holds the email, password and remember-me fields as LiveData
 * and derives form validity and an email error message from them. When `login` is called, it
 * fetches the customer with the entered credentials and, on success, starts tracking, messaging
 * and delivery-date work. It then reloads the customer, the basket and the saved addresses, and
 * copies the preferred address into the basket. Each stage is a `switchMap` over the previous
 * `DataResource`: `LOADING` is passed along, and failures become error resources.
 * `handleLoginResult` watches the final stream to toggle `loading`, store credentials and report
 * errors.
 */
package customer.account

import app.alerts.ErrorDialogs
import app.analytics6.TrackingSetup
import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.ui.util.BaseViewModel
import braze.BrazeManager
import app.checkout2.toBasketAddress
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.error.ApiError
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.customer.CustomerAddress
import com.brisadex.repositories.repository.settings.SettingsRepository
import com.brisadex.repositories.tracking.TrackingContext
import de.renrifen.mad.core.common.safeLet
import de.renrifen.mad.core.livedata.doBeforeNext
import de.renrifen.mad.core.livedata.just
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.DataResource.Status
import de.renrifen.mad.core.resources.asLiveData
import de.renrifen.mad.core.resources.livedata.loadInBackground
import app.basket.delivery.AddressDeliveryDateSource
import app.basket.delivery.CustomerAddressMapper
import app.basket.delivery.EstimatedDeliveryDateUseCase
import app.basket.delivery.PathBuilder
import app.basket.delivery.StringNormalizer
import di.koin.FactoryStrategyHolder
import app.errors.toApiError
import app.errors.toResourceError
import app.locator2.RepositoryLocator
import app.analytics4.PageType
import app.tracking.AnalyticsTracker.ErrorEvents
import app.validation.FormValidators
import com.brisadex.brisadex.R

class CustomerLoginViewModel(app: Application) : BaseViewModel(app) {
    /**
     * Starts false and is changed only by `handleLoginResult`, so it is true only while a login
     * request is emitting `LOADING`.
     */
    val loading = just(false)

    /**
     * True whenever no login request is in flight, including a null `loading` value mapping to
     * true.
     */
    val loggedOut = loading.map { it == false }

    /**
     * Set to true by the first `login` call and never reset here, so the email error can only
     * appear after a login attempt.
     */
    private val loginRequested = just(false)

    // Email & password
    val username = just<String?>(null)
    val password = just<String?>(null)
    /**
     * Read only when a login succeeds, to decide whether the credentials are persisted.
     */
    val rememberMe = just(false)

    // Derived data
    val formValid = loggedOut.switchMap { observeFormValid(it) }
    /**
     * Recomputed on every `username` change; `emailError` and the check at the start of `login`
     * both read it.
     */
    private val emailValid = username.map { isEmailValid(it) }
    /**
     * Stays null until a login has been requested, then follows `emailValid`.
     */
    val emailError = loginRequested.switchMap { observeEmailError(it) }

    /**
     * Reduces the customer's address list to a single address through `selectPreferredAddress`.
     */
    private fun loadAddresses(): LiveData<DataResource<*>> {
        val call = RepositoryLocator.customerRepository.getCustomerAddresses().loadInBackground()
        return call.switchMap {
            it.selectPreferredAddress()
        }
    }

    /**
     * Fetches the customer again without credentials; a successful result continues into the
     * basket load.
     */
    private fun loadCustomer(): LiveData<DataResource<*>> {
        val call = RepositoryLocator.customerRepository.fetchCustomer().loadInBackground()
        return call.switchMap { handleCustomerResult(it) }
    }

    /**
     * The customer is only carried through so the address updates can use its name and email.
     */
    private fun loadBasket(customer: Customer?): LiveData<DataResource<*>> {
        val call = RepositoryLocator.basketRepository.getBasket(true).loadInBackground()
        return call.switchMap { handleBasketResult(customer, it) }
    }

    /**
     * Prefills only the username from stored credentials; the password field always starts empty.
     */
    init {
        if (RepositoryLocator.settingsRepository.isSaveCredentialsEnabled()) {
            val credentials = RepositoryLocator.settingsRepository.getCredentials()
            if (credentials != null) {
                username.value = credentials.username
            }
        }
    }

    /**
     * Both fields must be non-null by the time the `!!` assertions run; `formValid` reports when
     * both are non-empty. Callers must observe the returned LiveData, because `switchMap` chains
     * only start while they are observed.
     */
    fun login(context: Context): LiveData<DataResource<*>> {
        loginRequested.value = true

        // A null `emailValid` (not yet computed) does not block the request; only an explicit
        // false fails without a network call.
        if (emailValid.value == false) return DataResource.error<Any?>("Invalid userdata").asLiveData()

        val credentials = SettingsRepository.Credentials(username.value!!, password.value!!)

        // After the credential fetch, `updateCustomer` chains the follow-up loads. `doBeforeNext`
        // runs `handleLoginResult` on each emission before it reaches the caller.
        val call = RepositoryLocator.customerRepository.fetchCustomer(credentials).loadInBackground()
                .switchMap { updateCustomer(it) }
                .doBeforeNext {
                    handleLoginResult(context, credentials, it)
                }

        return call.loadInBackground()
    }

    /**
     * Maps the second customer fetch. Only `SUCCESS` continues to the basket, and a null customer
     * is passed on as null.
     */
    private fun handleCustomerResult(customerData: DataResource<*>): LiveData<DataResource<*>> {
        when (customerData.status) {
            Status.LOADING -> return DataResource.loading<Any?>().asLiveData()
            Status.SUCCESS -> {
                return loadBasket(customerData.data as Customer?)
            }
            else -> {
                return DataResource.error<Any?>().asLiveData()
            }
        }
    }

    private fun handleBasketResult(
            customer: Customer?,
            basketData: DataResource<*>
    ): LiveData<DataResource<*>> {
        when (basketData.status) {
            Status.LOADING -> return DataResource.loading<Any?>().asLiveData()
            Status.SUCCESS -> {
                // Checksum of the basket billing address, or null if the basket or the address is
                // missing.
                val customerAddress = (basketData.data as Basket?)
                        ?.billingAddress
                        ?.checkSum

                // The shipping address differs when its checksum is set and does not match the billing one
                val shippingAddressChanged =
                        (basketData.data as Basket?)
                                ?.shipments
                                ?.firstOrNull()
                                ?.shippingAddress
                                ?.checkSum != null
                                        && customerAddress != (basketData.data as Basket?)
                        ?.shipments
                        ?.firstOrNull()
                        ?.shippingAddress
                        ?.checkSum

                // Addresses are loaded only after the basket has succeeded, because the checksum
                // comparison above must be known first.
                val call = loadAddresses().loadInBackground()

                return call.switchMap {
                    when (it.status) {
                        Status.LOADING -> {
                            DataResource.loading<Any?>().asLiveData()
                        }
                        Status.SUCCESS -> {
                            // Example: billing checksum X and first shipment checksum Y mean the
                            // address goes only to the shipment. If the shipment checksum is null
                            // or equals X, the address is also saved as the basket billing
                            // address.
                            if (shippingAddressChanged) {
                                updateShippingAddress(
                                        customer,
                                        it.data as CustomerAddress?
                                )
                            } else {
                                updateBillingAddress(customer, it.data as CustomerAddress?)
                            }
                        }
                        else -> {
                            DataResource.error<Any?>().asLiveData()
                        }
                    }
                }
            }
            else -> {
                return DataResource.error<Any?>().asLiveData()
            }
        }

    }

    /**
     * A null resource or any status other than the three handled is ignored and leaves `loading`
     * unchanged.
     */
    private fun handleLoginResult(
            context: Context,
            credentials: SettingsRepository.Credentials,
            resource: DataResource<*>?
    ) {
        when (resource?.status) {
            Status.LOADING -> {
                loading.value = true
            }
            Status.SUCCESS -> {
                // The flag is written before it is read back, so the stored flag always mirrors
                // the checkbox at the time of a successful login. A null checkbox counts as false.
                RepositoryLocator.settingsRepository.setSaveCredentialsEnabled(rememberMe.value ?: false)

                if (RepositoryLocator.settingsRepository.isSaveCredentialsEnabled()) {
                    RepositoryLocator.settingsRepository.setCredentials(credentials)
                }
                loading.value = false
            }
            Status.ERROR -> {
                loading.value = false
                // The dialog receives whatever `toApiError` returns, but tracking is sent only
                // when a non-null `ApiError` is available.
                ErrorDialogs.showApiError(context, resource.toApiError())

                resource.toApiError()?.also {
                    ErrorEvents.trackError(
                            PageType.MY_ACCOUNT.value,
                            "CustomerAuthorization",
                            it.message,
                            it.code,
                            TrackingContext.login
                    )
                }
            }
            else -> {
            }
        }
    }

    /**
     * Handles the credential fetch. `LOADING` keeps any partial data; `SUCCESS` triggers the side
     * effects below and then the follow-up chain.
     */
    private fun updateCustomer(customerData: DataResource<*>): LiveData<DataResource<*>> {
        when (customerData.status) {
            Status.LOADING -> return DataResource.loading(customerData.data).asLiveData()
            Status.SUCCESS -> {
                TrackingSetup().setMerchantAccountId(
                        (customerData.data as Customer?)?.customerId
                )

                // The delivery-date load is started, but its returned LiveData is not kept or
                // observed here.
                AddressDeliveryDateSource(
                        RepositoryLocator.customerRepository,
                        EstimatedDeliveryDateUseCase(
                                RepositoryLocator.basketRepository,
                                RepositoryLocator.settingsRepository,
                                FactoryStrategyHolder.getService<PathBuilder>(),
                                FactoryStrategyHolder.getService<StringNormalizer>()
                        ),
                        FactoryStrategyHolder.getService<CustomerAddressMapper>()
                ).getDeliveryDateForAddress().loadInBackground()

                // Braze is logged in only on first launch and only if an access token exists;
                // otherwise Braze is disabled.
                if (RepositoryLocator.settingsRepository.isFirstLaunch()) {
                    RepositoryLocator.customerRepository.getAccessToken()?.let {
                        BrazeManager.getInstance().login(it)
                    }
                } else {
                    BrazeManager.getInstance().disable()
                }

                // The login result waits for this chain, but `mapBasketResult` reports the
                // original customer data whatever the chain ends with.
                return loadCustomer().loadInBackground().switchMap {
                    mapBasketResult(customerData, it)
                }
            }
            else -> {
                // Keeps both the error and any data from the failed fetch, so `handleLoginResult`
                // can build an `ApiError` from it.
                return DataResource.error(customerData.error, customerData.data).asLiveData()
            }
        }
    }

    /**
     * Any status other than `LOADING`, including `ERROR`, becomes success with the login
     * customer's data. A failed basket or address step therefore does not fail the login.
     */
    private fun mapBasketResult(
            resource: DataResource<*>,
            basketData: DataResource<*>
    ): LiveData<DataResource<*>> {
        when (basketData.status) {
            Status.LOADING -> return DataResource.loading(resource.data).asLiveData()
            else -> return DataResource.success(resource.data).asLiveData()
        }
    }

    /**
     * The billing address is saved once the profile and shipment update stops loading, whether
     * that update succeeded or failed.
     */
    private fun updateBillingAddress(
            customer: Customer?,
            address: CustomerAddress?
    ): LiveData<DataResource<*>> {
        return updateCustomerAddress(customer, address).loadInBackground().switchMap {
            saveAddressOnResult(address, it)
        }
    }

    /**
     * Same profile and shipment update, without the extra billing-address step.
     */
    private fun updateShippingAddress(
            customer: Customer?,
            address: CustomerAddress?
    ): LiveData<DataResource<*>> {
        return updateCustomerAddress(customer, address)
    }

    /**
     * Only `LOADING` holds back the save; every other status proceeds to `saveAddress`.
     */
    private fun saveAddressOnResult(
            address: CustomerAddress?,
            billingData: DataResource<*>
    ): LiveData<DataResource<*>> {
        when (billingData.status) {
            Status.LOADING -> return DataResource.loading<Any?>().asLiveData()
            else -> return saveAddress(address)
        }
    }

    /**
     * A null address yields an error resource instead of a basket call.
     */
    private fun saveAddress(address: CustomerAddress?): LiveData<DataResource<*>> {
        if (address != null) {
            return RepositoryLocator.basketRepository.addBasketBillingAddress(
                    address.toBasketAddress()
            ) as LiveData<DataResource<*>>
        }
        return DataResource.toResourceError<Any?>(ApiError("unknown error")).asLiveData()
    }

    /**
     * Needs both a customer and an address; if either is null, it returns an error right away. The
     * shipment address is sent only after the basket customer profile update succeeds.
     */
    private fun updateCustomerAddress(
            customer: Customer?,
            address: CustomerAddress?
    ): LiveData<DataResource<*>> {
        return safeLet(customer, address) { safeCustomer, safeAddress ->
            safeCustomer.buildProfileUpdate().loadInBackground().switchMap { customerUpdate ->
                when (customerUpdate.status) {
                    Status.LOADING -> DataResource.loading<Any?>().asLiveData()
                    Status.SUCCESS -> safeAddress.let { address ->
                        RepositoryLocator.basketRepository.updateBasketShipmentAddress(
                                address.toBasketAddress()
                        ) as LiveData<DataResource<*>>
                    }
                    else -> DataResource.toResourceError<Any?>(ApiError("unknown error")).asLiveData()
                }
            }
        } ?: DataResource.toResourceError<Any?>(ApiError("unknown error")).asLiveData()
    }

    /**
     * Declared on a nullable receiver so a null customer, or one missing email, first name or last
     * name, becomes an error resource instead of a call.
     */
    private fun Customer?.buildProfileUpdate(): LiveData<DataResource<*>> {
        return safeLet(this?.email, this?.firstName, this?.lastName) { email, firstname, lastname ->
            updateProfile(email, firstname, lastname)
        }
                ?: DataResource.toResourceError<Any?>(ApiError("unknown error")).asLiveData()
    }

    private fun isEmailValid(email: String?): Boolean {
        return FormValidators.run { email.isValidEmail() }
    }

    /**
     * The nested `switchMap`/`map` recomputes on every username or password change. Example:
     * `loggedOut` true, user "x", password "" gives false.
     */
    private fun observeFormValid(loggedOut: Boolean?): LiveData<Boolean> {
        return username.switchMap { user ->
            password.map { pass ->
                isFormValid(
                        loggedOut,
                        user,
                        pass
                )
            }
        }
    }

    /**
     * Checks only for non-empty fields; the email format is checked separately by `emailValid`.
     */
    private fun isFormValid(
            loggedOut: Boolean?,
            username: String?,
            password: String?
    ): Boolean {
        return loggedOut == true
                && !username.isNullOrEmpty()
                && !password.isNullOrEmpty()
    }

    /**
     * Returns the localized message only when a login was requested and the email failed
     * validation; otherwise null clears the error.
     */
    private fun observeEmailError(loginRequested: Boolean?): LiveData<String?> {
        return emailValid.map { isEmailValid ->
            if (loginRequested == true && !isEmailValid) {
                getApplication<Application>().getString(R.string.label_wrongUserEmail)
            } else {
                null
            }
        }
    }

    /**
     * Sets the basket's customer email and name; the result is cast to the shared wildcard
     * resource type used by this chain.
     */
    private fun updateProfile(
            email: String,
            firstname: String,
            lastname: String
    ): LiveData<DataResource<*>> {

        return RepositoryLocator.basketRepository.addBasketCustomer(
                email,
                firstname,
                lastname
        ) as LiveData<DataResource<*>>
    }

    /**
     * Example: for addresses A (preferred false) and B (preferred true), B is chosen; with no
     * preferred entry the first one, A, is used; an empty or null list gives an error.
     */
    private fun DataResource<List<CustomerAddress>?>.selectPreferredAddress(): LiveData<DataResource<*>> {
        when (status) {
            Status.LOADING -> return DataResource.loading<Any?>().asLiveData()
            Status.SUCCESS -> {
                data
                        ?.firstOrNull { it.preferred == true }
                        ?.let {
                            return DataResource.success(it).asLiveData()
                        }

                data
                        ?.firstOrNull()
                        ?.let {
                            return DataResource.success(it).asLiveData()
                        }

                return DataResource.error<Any?>().asLiveData()
            }
            else -> return DataResource.error<Any?>().asLiveData()
        }
    }
}
