/*
 * Serves customer data by pairing the local database with the shop's network services. Simple
 * lookups such as the current customer read the customer DAO directly, while most operations
 * return LiveData built from resource base classes that observe a table, call the network, or call
 * it and write the result back. Authentication runs through fetchCustomer, whose request branch
 * depends on the login provider read at call time, and then handleLoginResponse, which replaces
 * the stored customer, tokens and credentials. Session-bound operations receive a Customer and
 * send its authToken and customerId. The helper classes in this package reach the services and
 * database through the internal fields.
 */
package com.brisadex.repositories.repository.customer

import de.renrifen.mad.core.livedata.just
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import app.checkout2.CustomerPushToken
import app.checkout2.RegistrationResult
import app.consent3.ConsentStore
import app.customer.sync.CustomerResourceLiveData
import app.customer.sync.CustomerSessionLiveData
import app.locator2.AppComponent
import app.login.AuthorityProvider
import app.login.usecase.GetLoginProviderUseCase
import app.mail.isDeliverable
import app.network.api.DraleLorApi
import app.network.dralelor.DraleLorNullableApi
import app.network.api.CiamApi
import app.network.hippo.HippoMailApi
import app.util5.sha256Hex
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.brisadex.repositories.database.AppDatabase
import com.brisadex.repositories.network.dralelor.dto.CIAMNetworkResponse
import com.brisadex.repositories.network.dralelor.dto.CIAMRegistrationCustomer
import com.brisadex.repositories.network.dralelor.dto.CommunicationSettingsDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.CustomerAddressDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.toCiamRegistrationUser
import com.brisadex.repositories.network.dralelor.dto.toCustomer
import com.brisadex.repositories.network.dralelor.dto.toCustomerAddress
import com.brisadex.repositories.network.dralelor.dto.toCustomerRegistrationCustomer
import com.brisadex.repositories.network.dralelor.dto.CustomerPushTokenUpdateDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.CustomerRegistrationRequest
import com.brisadex.repositories.network.dralelor.dto.EmailRegistrationStatusDralelorDTO
import com.brisadex.repositories.network.dralelor.dto.NetworkCustomerDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.PasswordResetDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.PaymentInstrumentSaveDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.PaymentInstrumentsDraleLorDTO
import com.brisadex.repositories.network.hippo.dto.HippoMailDTO
import com.brisadex.repositories.repository.basket.PaymentMethodType
import com.brisadex.repositories.repository.basket.order.OrderList
import com.brisadex.repositories.repository.basket.payment.PaymentAdyenDetails
import com.brisadex.repositories.repository.settings.SettingsRepository
import de.renrifen.mad.core.extensions.afterAddingMilliseconds
import de.renrifen.mad.core.extensions.isInPast
import de.renrifen.mad.core.livedata.firstValue
import de.renrifen.mad.core.livedata.fromAsync
import de.renrifen.mad.core.network.ApiResponse
import de.renrifen.mad.core.network.gson.gsonInstance
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.livedata.loadInBackground
import de.renrifen.mad.core.resources.mediator.LocalRemoteResourceMediator
import de.renrifen.mad.core.resources.mediator.LocalResourceMediator
import de.renrifen.mad.core.resources.mediator.RemoteResourceMediator
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Date

/**
 * Constructor parameters are copied into fields below. identityReporter may be null, and in that
 * case no consent is reported after a login.
 */
class CustomerRepositoryImpl(
    dralelorService: DraleLorApi,
    dralelorStoreService: CiamApi,
    hippoService: HippoMailApi,
    internal val appDatabase: AppDatabase,
    settingsRepository: SettingsRepository,
    private val appRepositories: AppComponent,
    private val identityReporter: ConsentStore?,
    dralelorServiceNullable: DraleLorNullableApi,
    getLoginProviderUseCase: GetLoginProviderUseCase,
) : CustomerRepository {
    /**
     * Internal so OrderListMediator can call the order and product endpoints with this client.
     */
    internal val dralelorService = dralelorService
    /**
     * Internal so EmailRegistrationStatusMediator can validate emails through it.
     */
    internal val dralelorStoreService = dralelorStoreService
    private val hippoService = hippoService
    private val settingsRepository = settingsRepository
    private val dralelorServiceNullable = dralelorServiceNullable
    private val getLoginProviderUseCase = getLoginProviderUseCase
    /**
     * The order DAO is taken once at construction, and OrderListMediator clears and refills it.
     */
    internal val orderTable = appDatabase.getOrderDao()

    /**
     * Read from the DAO on every access with no caching, so it is null until a customer has been
     * saved and always shows the latest login.
     */
    override val customer: Customer?
        get() = appDatabase.getCustomerDao().getCurrentCustomer()

    /**
     * False both when no customer is stored and when the stored customer is a guest; only
     * AuthType.REGISTERED counts.
     */
    override val isLoggedIn: Boolean
        get() {
            val c = appDatabase.getCustomerDao().getCurrentCustomer()
            return c?.authType == AuthType.REGISTERED
        }

    /**
     * Returns an empty string rather than null when no customer is stored.
     */
    override val hashedLogin: String
        get() {
            val c = appDatabase.getCustomerDao().getCurrentCustomer()
            return c?.hashedLogin ?: ""
        }

    /**
     * Null when there is no customer or no customer number. Otherwise it is the SHA-256 hex of the
     * number, the same value handleLoginResponse passes to the consent store.
     */
    override val hashedCustomerNumber: String?
        get() {
            val c = appDatabase.getCustomerDao().getCurrentCustomer()
            return c?.customerNumber?.sha256Hex()
        }

    /**
     * Drops the user-scoped components of AppComponent, then runs fetchCustomer with the defaults
     * declared by the interface. handleLoginResponse and the refresh-failure path post this call
     * on the main looper to start another login round.
     */
    override fun refreshCustomer(): LiveData<DataResource<Customer>> {
        appRepositories.clear(AppComponent.AuthSource.USER)
        return fetchCustomer()
    }

    /**
     * Observers see the DAO observation for the customer's id, and a successful network call
     * replaces the stored rows.
     */
    override fun getCustomerAddresses(): LiveData<DataResource<List<CustomerAddress>>> {
        return object : CustomerResourceLiveData<List<CustomerAddress>, CustomerAddressDraleLorDTO>(
            appDatabase,
            this@CustomerRepositoryImpl,
        ) {
            override fun saveApiCallResult(
                customer: Customer,
                apiResponse: ApiResponse<CustomerAddressDraleLorDTO>,
                local: List<CustomerAddress>?,
            ): Boolean {
                // A missing body or data array keeps the stored addresses and reports failure.
                val data = apiResponse.body?.data ?: return false
                // Entries that fail to map are dropped rather than failing the whole save.
                val addresses = data.mapNotNull { it.toCustomerAddress(customer) }
                appDatabase.getCustomerDao().clearOrders()
                appDatabase.getCustomerDao().saveAddresses(addresses)
                return true
            }

            override suspend fun loadFromDb(customer: Customer): LiveData<List<CustomerAddress>> =
                appDatabase.getCustomerDao().observeAddresses(customer.customerId)

            override suspend fun makeApiCall(
                customer: Customer,
                local: List<CustomerAddress>?,
            ): ApiResponse<CustomerAddressDraleLorDTO> =
                dralelorService.getCustomerAddresses(customer.authToken, customer.customerId)
        }
    }

    /**
     * Local only: the work runs inside SaveSizeIdTransaction, and the LiveData carries its
     * Boolean.
     */
    override fun removeProductAvailability(sizeId: String): LiveData<DataResource<Boolean>> {
        return object : LocalResourceMediator<Boolean>() {
            override fun loadFromDb(): LiveData<Boolean> =
                fromAsync { SaveSizeIdTransaction(this@CustomerRepositoryImpl, sizeId).run() }
        }
    }

    override fun getProductAvailabilityEntries(): LiveData<DataResource<List<ProductAvailabilityEntry>>> {
        return object : LocalResourceMediator<List<ProductAvailabilityEntry>>() {
            override fun loadFromDb(): LiveData<List<ProductAvailabilityEntry>> =
                appDatabase.getCustomerDao().observeAddressesForProducts()
        }
    }

    /**
     * Observes the checkout params stored under id by saveCheckoutParams; no network call is made.
     */
    override fun getCheckoutParams(id: String): LiveData<DataResource<CheckoutParams>> {
        return object : LocalResourceMediator<CheckoutParams>() {
            override fun loadFromDb(): LiveData<CheckoutParams> =
                appDatabase.getCheckoutParamsDao().observeDetails(id)
        }
    }

    /**
     * The Boolean is only the success flag of the delete request, and this override removes
     * nothing locally.
     */
    override fun removePaymentMethod(paymentInstrumentId: String): LiveData<DataResource<Boolean>> {
        return object : CustomerSessionLiveData<Boolean, Unit>(this@CustomerRepositoryImpl) {
            override suspend fun makeApiCall(customer: Customer): ApiResponse<Unit> =
                dralelorService.deletePaymentInstrument(customer.authToken, customer.customerId, paymentInstrumentId)

            override fun handleApiCallResult(apiResponse: ApiResponse<Unit>): Boolean =
                apiResponse.isSuccessful
        }
    }

    /**
     * Paging is handled by OrderListMediator. startOrderNo is the zero-based page index and
     * listSize the page length; stateChange makes it refetch each order individually.
     */
    override fun getCustomerOrders(
        startOrderNo: Int,
        listSize: Int,
        stateChange: Boolean,
    ): LiveData<DataResource<OrderList>> {
        return OrderListMediator(this, startOrderNo, listSize, stateChange, appDatabase)
    }

    /**
     * Sends the patch through the nullable API, then stores the customer the server returns;
     * observers receive it through observeCustomers.
     */
    override fun updateCustomer(patch: PatchCustomer): LiveData<DataResource<Customer>> {
        return object : CustomerResourceLiveData<Customer, NetworkCustomerDraleLorDTO>(
            appDatabase,
            this@CustomerRepositoryImpl,
        ) {
            override fun saveApiCallResult(
                customer: Customer,
                apiResponse: ApiResponse<NetworkCustomerDraleLorDTO>,
                local: Customer?,
            ): Boolean {
                // Both a missing body and a body that cannot be mapped leave the stored customer
                // untouched and report failure.
                val body = apiResponse.body ?: return false
                val updatedCustomer = body.toCustomer() ?: return false
                appDatabase.getCustomerDao().saveCustomer(updatedCustomer)
                return true
            }

            override suspend fun loadFromDb(customer: Customer): LiveData<Customer> =
                appDatabase.getCustomerDao().observeCustomers()

            override suspend fun makeApiCall(
                customer: Customer,
                local: Customer?,
            ): ApiResponse<NetworkCustomerDraleLorDTO> =
                dralelorServiceNullable.patchCustomer(customer.authToken, customer.customerId, patch)
        }
    }

    /**
     * Local only, observing the stored customer without a network call.
     */
    override fun getCustomerProfile(): LiveData<DataResource<Customer>> {
        return object : LocalResourceMediator<Customer>() {
            override fun loadFromDb(): LiveData<Customer> =
                appDatabase.getCustomerDao().observeCustomers()
        }
    }

    /**
     * Makes two requests in sequence: it updates the settings, then re-reads the customer so the
     * LiveData carries the server's updated profile.
     */
    override fun updateCommunicationSettings(
        commSettings: CommunicationSettings,
    ): LiveData<DataResource<Customer>> {
        return object : CustomerSessionLiveData<Customer, NetworkCustomerDraleLorDTO>(this@CustomerRepositoryImpl) {
            override suspend fun makeApiCall(customer: Customer): ApiResponse<NetworkCustomerDraleLorDTO> {
                val settingsResponse = dralelorService.updateCrmCustomerCommunicationSettings(
                    customer.authToken,
                    customer.customerId,
                    CommunicationSettingsDraleLorDTO.create(commSettings),
                )
                // On failure the profile is not fetched. An error response carrying the settings
                // call's status code is returned instead.
                if (!settingsResponse.isSuccessful) {
                    return ApiResponse.fromError("communication settings update failed", settingsResponse.code)
                }
                return dralelorService.getCustomer(customer.authToken, customer.customerId).await()
            }

            override fun handleApiCallResult(apiResponse: ApiResponse<NetworkCustomerDraleLorDTO>): Customer? {
                // A missing body or an unmappable one yields null data; this override writes
                // nothing to the database.
                val body = apiResponse.body ?: return null
                return body.toCustomer()
            }
        }
    }

    /**
     * Handles login and session renewal. The mediator shows the stored customer, decides through
     * shouldMakeApiCall whether to authenticate, and hands the response to handleLoginResponse.
     * credentials requests a password login, force makes a call regardless of the token, and
     * refresh uses the refresh flow and also retries through refreshCustomer on failure.
     */
    override fun fetchCustomer(
        credentials: SettingsRepository.Credentials?,
        force: Boolean,
        refresh: Boolean,
    ): LiveData<DataResource<Customer>> {
        return object : LocalRemoteResourceMediator<Customer, NetworkCustomerDraleLorDTO>(appDatabase) {
            /**
             * Assigned in makeApiCall and read by saveApiCallResult, so the call must run before
             * the save. Reading it earlier throws UninitializedPropertyAccessException.
             */
            lateinit var loginProvider: AuthorityProvider

            override fun onApiCallFailed(
                response: ApiResponse<NetworkCustomerDraleLorDTO>,
                local: Customer?,
            ): Boolean {
                // Only a refresh login retries after a failure. The new round is posted to the
                // main looper instead of being started inline.
                if (refresh) {
                    Handler(Looper.getMainLooper()).post { refreshCustomer().loadInBackground() }
                }
                return super.onApiCallFailed(response, local)
            }

            override suspend fun loadFromDb(): LiveData<Customer> =
                appDatabase.getCustomerDao().observeCustomers()

            override fun saveApiCallResult(
                response: ApiResponse<NetworkCustomerDraleLorDTO>,
                local: Customer?,
            ): Boolean = handleLoginResponse(response, local, credentials, loginProvider)

            // The token is renewed five minutes before the configured expiry offset is reached
            override fun shouldMakeApiCall(local: Customer?): Boolean {
                // A call is made when nothing is stored, when credentials were passed, when force
                // or refresh is set, or when the expiry check fires. Example: with an offset of 0,
                // a token stored as expiring at 12:00 triggers a call from 11:55 on.
                return local == null || credentials != null ||
                    local.authTokenExpiryData
                        .afterAddingMilliseconds(settingsRepository.tokenExpiryOffset + -300000L)
                        .isInPast() ||
                    force || refresh
            }

            override suspend fun makeApiCall(local: Customer?): ApiResponse<NetworkCustomerDraleLorDTO> {
                // The provider is read again on every call, so a provider change between logins
                // changes which branch runs.
                loginProvider = getLoginProviderUseCase().firstValue()
                return when (loginProvider) {
                    AuthorityProvider.SFCC -> {
                        // Explicit credentials take precedence over ones saved by an earlier SFCC
                        // login.
                        val storedCredentials = credentials ?: settingsRepository.getCredentials()
                        val authToken = local?.authToken
                        // Refresh takes priority over credentials, and it sends the stored auth
                        // token rather than a separate refresh token.
                        val response = if (refresh) {
                            dralelorService.authenticateCustomer(hashMapOf("type" to "refresh"), authToken).await()
                        } else if (storedCredentials != null) {
                            dralelorService.authenticateCustomer(
                                hashMapOf("type" to "credentials"),
                                "Basic " + storedCredentials.base64,
                            ).await()
                        } else {
                            // A guest session returns the authentication response itself and skips
                            // the customer lookup below.
                            return dralelorService.authenticateCustomer(hashMapOf("type" to "guest"), null).await()
                        }
                        // The token comes from the authorization header and the customer id from
                        // the body. If either is missing, an error response with the
                        // authentication call's status code is returned instead.
                        val token = response.header["authorization"]?.firstOrNull()
                            ?: return ApiResponse.fromError("invalid sfcc authentication response", response.code)
                        val technicalCustomerId = response.body?.technicalCustomerId
                            ?: return ApiResponse.fromError("invalid sfcc authentication response", response.code)
                        // The token and its expiry data are copied from the authentication
                        // response onto the profile body, so handleLoginResponse finds them there.
                        val customerResponse = dralelorService.getCustomer(token, technicalCustomerId).await()
                        // the shop's authorization header already carries the "Bearer " scheme
                        customerResponse.body?.authToken = token
                        customerResponse.body?.authTokenExpiresIn = response.body?.authTokenExpiresIn
                        customerResponse.body?.refreshToken = response.body?.refreshToken
                        customerResponse.body?.refreshTokenExpiresIn = response.body?.refreshTokenExpiresIn
                        customerResponse.body?.authorityProvider = loginProvider
                        customerResponse
                    }

                    AuthorityProvider.CIAM, AuthorityProvider.CIAM_TEST -> {
                        val refreshToken = settingsRepository.refreshToken
                        // New credentials log in with a username and password body plus a Basic
                        // header. Without credentials the stored refresh token renews the session,
                        // and without either the shop's guest login is used.
                        val tokenResponse: ApiResponse<CIAMNetworkResponse> = if (credentials != null) {
                            // The fourth argument joins language and country with an underscore,
                            // so language "de" and country "DE" give "de_DE".
                            dralelorStoreService.loginCiam(
                                settingsRepository.storeConfig.country,
                                settingsRepository.storeConfig.language,
                                "app",
                                settingsRepository.storeConfig.language + "_" + settingsRepository.storeConfig.country,
                                hashMapOf("username" to credentials.username, "password" to credentials.password),
                                "Basic " + credentials.base64,
                            ).await()
                        } else if (refreshToken == null) {
                            return dralelorService.authenticateCustomer(hashMapOf("type" to "guest"), null).await()
                        } else {
                            dralelorStoreService.refreshCiamSession(
                                settingsRepository.storeConfig.country,
                                settingsRepository.storeConfig.language,
                                "app",
                                settingsRepository.storeConfig.language + "_" + settingsRepository.storeConfig.country,
                                hashMapOf("refresh_token" to refreshToken),
                                null,
                            ).await()
                        }
                        // Both the access token and the customer id are required. Otherwise an
                        // error response with the token call's status code replaces the profile
                        // request.
                        val accessToken = tokenResponse.body?.access_token
                            ?: return ApiResponse.fromError("invalid ciam authentication response", tokenResponse.code)
                        val customerId = tokenResponse.body?.customer_id
                            ?: return ApiResponse.fromError("invalid ciam authentication response", tokenResponse.code)
                        // The CIAM access token arrives without a scheme, so "Bearer " is prefixed
                        // both for the request and for the stored token.
                        val customerResponse =
                            dralelorService.getCustomer("Bearer $accessToken", customerId).await()
                        customerResponse.body?.authToken = "Bearer $accessToken"
                        customerResponse.body?.authTokenExpiresIn = tokenResponse.body?.expires_in
                        customerResponse.body?.refreshToken = tokenResponse.body?.refresh_token
                        customerResponse.body?.refreshTokenExpiresIn = tokenResponse.body?.refresh_token_expires_in
                        customerResponse.body?.authorityProvider = loginProvider
                        customerResponse
                    }
                }
            }
        }
    }

    /**
     * Re-reads the profile with the current session and returns the mapped customer; this override
     * writes nothing to the database.
     */
    override fun fetchRemoteCustomer(): LiveData<DataResource<Customer>> {
        return object : CustomerSessionLiveData<Customer, NetworkCustomerDraleLorDTO>(this@CustomerRepositoryImpl) {
            override suspend fun makeApiCall(customer: Customer): ApiResponse<NetworkCustomerDraleLorDTO> =
                dralelorService.getCustomer(customer.authToken, customer.customerId).await()

            override fun handleApiCallResult(apiResponse: ApiResponse<NetworkCustomerDraleLorDTO>): Customer? {
                val body = apiResponse.body ?: return null
                return body.toCustomer()
            }
        }
    }

    /**
     * A local-only write delegated to ProductAvailabilityMediator.
     */
    override fun addProductAvailability(
        sizeId: String,
        baseId: String,
        sizeLabel: String,
    ): LiveData<DataResource<Boolean>> {
        return ProductAvailabilityMediator(sizeId, baseId, sizeLabel, this)
    }

    /**
     * Saves a new credit card from already-encrypted Adyen fields and returns the server's save
     * response body unchanged.
     */
    override fun addPaymentMethod(
        cardDetails: PaymentAdyenDetails,
    ): LiveData<DataResource<PaymentInstrumentSaveDraleLorDTO>> {
        return object : CustomerSessionLiveData<PaymentInstrumentSaveDraleLorDTO, PaymentInstrumentSaveDraleLorDTO>(
            this@CustomerRepositoryImpl,
        ) {
            override suspend fun makeApiCall(customer: Customer): ApiResponse<PaymentInstrumentSaveDraleLorDTO> {
                val request = CustomerRepository.CustomerPaymentCreditCardDetails(
                    PaymentMethodType.CREDIT_CARD.toString(),
                    CustomerRepository.CustomerPaymentCard(cardDetails.holderName, cardDetails.cardType),
                    cardDetails.encryptedCreditCardNumber,
                    cardDetails.encryptedCreditCardExpirationMonth,
                    cardDetails.encryptedCreditCardExpirationYear,
                    cardDetails.encryptedCreditCardSecurityCode,
                    true,
                    cardDetails.adyenCardBrand,
                )
                // The typed request is serialized with the shared Gson instance and parsed back
                // into a tree, because the endpoint takes a JsonObject.
                val json = JsonParser().parse(gsonInstance.toJson(request)) as JsonObject
                return dralelorService.addCustomerPaymentInstrument(customer.authToken, customer.customerId, json)
            }

            override fun handleApiCallResult(
                apiResponse: ApiResponse<PaymentInstrumentSaveDraleLorDTO>,
            ): PaymentInstrumentSaveDraleLorDTO? = apiResponse.body
        }
    }

    /**
     * Forwards an arbitrary JSON patch. The result is only whether the call succeeded.
     */
    override fun updateProfile(jsonObject: JsonObject): LiveData<DataResource<Boolean>> {
        return object : CustomerSessionLiveData<Boolean, Any>(this@CustomerRepositoryImpl) {
            override suspend fun makeApiCall(customer: Customer): ApiResponse<Any> =
                dralelorServiceNullable.updateCustomerData(customer.authToken, customer.customerId, jsonObject)

            override fun handleApiCallResult(apiResponse: ApiResponse<Any>): Boolean =
                apiResponse.isSuccessful
        }
    }

    /**
     * A synchronous DAO lookup that returns null when no customer with this id is stored.
     */
    override fun getCustomerById(customerId: String): Customer? =
        appDatabase.getCustomerDao().getCustomer(customerId)

    override fun getAddress(id: Int): LiveData<DataResource<CustomerAddress>> {
        return object : LocalResourceMediator<CustomerAddress>() {
            override fun loadFromDb(): LiveData<CustomerAddress> =
                appDatabase.getCustomerDao().observeAddress(id)
        }
    }

    /**
     * Registers a customer with CIAM using processToken, with the current session's customer
     * passed in by the base class.
     */
    override fun registerCiamCustomer(
        newCustomer: Customer,
        address: CustomerAddress?,
        optIn: Boolean,
        password: String,
        processToken: String,
        registrationSourceId: String,
    ): LiveData<DataResource<RegistrationResult>> {
        return object : CustomerSessionLiveData<RegistrationResult, Any>(this@CustomerRepositoryImpl) {
            override suspend fun makeApiCall(customer: Customer): ApiResponse<Any> {
                // Hyphens in the store locale are replaced with underscores, so "de-DE" becomes
                // "de_DE". If the mapping returns null, an IllegalStateException is thrown from
                // makeApiCall.
                val user = newCustomer.toCiamRegistrationUser(
                    address,
                    optIn,
                    settingsRepository.storeConfig.locale.replace("-", "_"),
                    password,
                    registrationSourceId,
                ) ?: throw IllegalStateException("Could not create customer object")
                val registration = CIAMRegistrationCustomer(user, processToken)
                return dralelorStoreService.registerCiamCustomer(
                    settingsRepository.storeConfig.country,
                    settingsRepository.storeConfig.language,
                    registration,
                ).await()
            }

            override fun handleApiCallResult(apiResponse: ApiResponse<Any>): RegistrationResult {
                // A failed call becomes an ERROR result carrying the response's error text. The
                // catch turns any exception raised while building the result into an ERROR with
                // its message, or "Unknown error" when there is none.
                return try {
                    if (apiResponse.isSuccessful) {
                        RegistrationResult(DataResource.Status.SUCCESS)
                    } else {
                        RegistrationResult(DataResource.Status.ERROR, errorMessage = apiResponse.error)
                    }
                } catch (e: Exception) {
                    RegistrationResult(DataResource.Status.ERROR, errorMessage = e.message ?: "Unknown error")
                }
            }
        }
    }

    /**
     * Registers through SFCC with the current session token, and on success reports crmCustomerNo.
     */
    override fun registerCustomer(
        newCustomer: Customer,
        address: CustomerAddress?,
        optIn: Boolean,
        password: String,
    ): LiveData<DataResource<RegistrationResult>> {
        return object : CustomerSessionLiveData<RegistrationResult, NetworkCustomerDraleLorDTO>(
            this@CustomerRepositoryImpl,
        ) {
            override suspend fun makeApiCall(customer: Customer): ApiResponse<NetworkCustomerDraleLorDTO> {
                val registrationCustomer = newCustomer.toCustomerRegistrationCustomer(
                    address,
                    optIn,
                    settingsRepository.storeConfig.locale,
                ) ?: throw IllegalStateException("Could not create customer object")
                val request = CustomerRegistrationRequest(registrationCustomer, password)
                return dralelorServiceNullable.registerCustomer(customer.authToken, request)
            }

            override fun handleApiCallResult(
                apiResponse: ApiResponse<NetworkCustomerDraleLorDTO>,
            ): RegistrationResult {
                // Success requires both isSuccessful and a body, so a successful response without
                // a body is reported as ERROR.
                if (apiResponse.isSuccessful && apiResponse.body != null) {
                    return RegistrationResult(DataResource.Status.SUCCESS, apiResponse.body?.crmCustomerNo)
                }
                return RegistrationResult(DataResource.Status.ERROR, errorMessage = apiResponse.error)
            }
        }
    }

    override fun getEmailRegistrationStatus(email: String): LiveData<DataResource<EmailRegistrationStatusDralelorDTO>> {
        return EmailRegistrationStatusMediator(email, this)
    }

    /**
     * Starts a password reset by email through whichever provider is active when the call runs.
     */
    override fun resetPassword(email: String): LiveData<DataResource<Unit>> {
        return object : RemoteResourceMediator<Unit, Unit>() {
            /**
             * The reset carries no payload, so the data is always null and only the resource
             * status matters.
             */
            override fun handleApiCallResult(apiResponse: ApiResponse<Unit>): Unit? = null

            override suspend fun makeApiCall(): ApiResponse<Unit> {
                return when (getLoginProviderUseCase().firstValue()) {
                    AuthorityProvider.SFCC ->
                        dralelorService.resetPassword(PasswordResetDraleLorDTO(email))

                    AuthorityProvider.CIAM, AuthorityProvider.CIAM_TEST ->
                        dralelorStoreService.resetPassword(
                            settingsRepository.storeConfig.country,
                            settingsRepository.storeConfig.language,
                            "app",
                            settingsRepository.storeConfig.language + "_" + settingsRepository.storeConfig.country,
                            hashMapOf("email" to email),
                        )
                }
            }
        }
    }

    /**
     * Checks email deliverability through the mail-validation service.
     */
    override fun validateMail(email: String): LiveData<DataResource<Boolean>> {
        return object : RemoteResourceMediator<Boolean, HippoMailDTO>() {
            override fun handleApiCallResult(apiResponse: ApiResponse<HippoMailDTO>): Boolean {
                val body = apiResponse.body
                // A missing body counts as deliverable, so a failed lookup does not block the
                // address.
                return if (body != null) body.isDeliverable() else true
            }

            override suspend fun makeApiCall(): ApiResponse<HippoMailDTO> =
                hippoService.fetchMailDetails(email)
        }
    }

    /**
     * Registers a push token for the current customer and stores the token list the server
     * returns.
     */
    override fun updatePushToken(pushToken: String?): LiveData<DataResource<Customer>> {
        return object : CustomerResourceLiveData<Customer, NetworkCustomerDraleLorDTO>(
            appDatabase,
            this@CustomerRepositoryImpl,
        ) {
            override fun saveApiCallResult(
                customer: Customer,
                apiResponse: ApiResponse<NetworkCustomerDraleLorDTO>,
                local: Customer?,
            ): Boolean {
                val body = apiResponse.body ?: return false
                // The stored tokens are the ones from the server response, not the value that was
                // sent.
                val pushTokens = body.toCustomer()?.pushToken ?: return false
                appDatabase.getCustomerDao().insertPushToken(CustomerPushToken(customer.customerId, pushTokens))
                return true
            }

            /**
             * Posts a result only for registered customers whose token list is empty or lacks this
             * token. Example: with stored ["a"] and pushToken "a", the result is suppressed.
             */
            override fun shouldPostResult(customer: Customer, dbDataBeforeNetworkCall: Customer?): Boolean {
                return customer.authType == AuthType.REGISTERED &&
                    (customer.pushToken.isEmpty() || !customer.pushToken.contains(pushToken))
            }

            override suspend fun loadFromDb(customer: Customer): LiveData<Customer> =
                appDatabase.getCustomerDao().observeCustomers()

            /**
             * A null pushToken sends an empty list.
             */
            override suspend fun makeApiCall(
                customer: Customer,
                local: Customer?,
            ): ApiResponse<NetworkCustomerDraleLorDTO> =
                dralelorService.updateCustomerPushToken(
                    customer.authToken,
                    customer.customerId,
                    CustomerPushTokenUpdateDraleLorDTO(listOfNotNull(pushToken)),
                )
        }
    }

    /**
     * Fire-and-forget: with no stored customer nothing is sent, and the response is neither
     * observed nor saved.
     */
    override fun createAddress(address: JsonObject) {
        val customer = customer ?: return
        GlobalScope.launch {
            dralelorServiceNullable.createAddress(customer.authToken, customer.customerId, address)
        }
    }

    /**
     * Returns before the insert completes; observers of getCheckoutParams see the row once it is
     * written.
     */
    override fun saveCheckoutParams(checkoutParams: CheckoutParams) {
        GlobalScope.launch {
            appDatabase.getCheckoutParamsDao().submitCheckout(checkoutParams)
        }
    }

    override fun getCustomerPaymentMethods(): LiveData<DataResource<PaymentInstrumentsDraleLorDTO>> {
        return object : CustomerSessionLiveData<PaymentInstrumentsDraleLorDTO, PaymentInstrumentsDraleLorDTO>(
            this@CustomerRepositoryImpl,
        ) {
            override suspend fun makeApiCall(customer: Customer): ApiResponse<PaymentInstrumentsDraleLorDTO> =
                dralelorService.getCustomerPaymentInstruments(customer.authToken, customer.customerId)

            override fun handleApiCallResult(
                apiResponse: ApiResponse<PaymentInstrumentsDraleLorDTO>,
            ): PaymentInstrumentsDraleLorDTO? = apiResponse.body
        }
    }

    /**
     * Returns null for a null or empty token, or for one whose payload cannot be decoded. The
     * payload's expiration is in seconds and is scaled to milliseconds, so an exp of 60 yields a
     * Date 60000 ms after the epoch.
     */
    fun parseTokenExpiry(jwt: String?): Date? {
        if (jwt.isNullOrEmpty()) return null
        val token = JWTAuthToken.decodePayload(jwt) ?: return null
        return Date(token.expirationDate * 1000)
    }

    /**
     * Exposes the private settings repository to the mediators in this package.
     */
    fun getSettingsRepository(): SettingsRepository = settingsRepository

    /**
     * Persists the result of a login. It returns true only after the customer and token have been
     * saved. A missing or unmappable body, or a token whose expiry cannot be parsed, returns false
     * and posts a new refreshCustomer round on the main looper.
     */
    fun handleLoginResponse(
        response: ApiResponse<NetworkCustomerDraleLorDTO>,
        customerBefore: Customer?,
        credentials: SettingsRepository.Credentials?,
        loginProvider: AuthorityProvider,
    ): Boolean {
        val body = response.body
        val customer = if (body != null) body.toCustomer() else null
        if (customer == null) {
            Handler(Looper.getMainLooper()).post {
                refreshCustomer().loadInBackground()
            }
            return false
        }
        // Customer groups are stored and the old rows for this customer id are removed before the
        // token check, so both change even when the login is then rejected.
        settingsRepository.setCustomerGroups(customer.customerGroups)
        appDatabase.getCustomerDao().removeCustomerData(customer.customerId)

        // The header token takes precedence. fetchCustomer returns the profile response, so
        // normally the authToken that makeApiCall copied onto the body is used.
        val tokenHeader = response.header["authorization"]?.firstOrNull()
        val token = tokenHeader ?: response.body?.authToken
        val expiryDate = parseTokenExpiry(token)
        if (token != null && expiryDate != null) {
            settingsRepository.setAccessToken(token)
            customer.authToken = token
            // The stored expiry comes from the token payload rather than authTokenExpiresIn, and
            // shouldMakeApiCall compares against it on the next fetch.
            customer.authTokenExpiryData = expiryDate
            settingsRepository.setAnalyticsOptIn(false)

            // SFCC keeps the Basic credentials for later logins, but only when new ones were
            // passed. CIAM keeps the response's refresh token and overwrites the stored one even
            // with null.
            when (loginProvider) {
                AuthorityProvider.SFCC -> {
                    credentials?.let { settingsRepository.setCredentials(it) }
                }
                AuthorityProvider.CIAM, AuthorityProvider.CIAM_TEST -> {
                    val refreshToken = response.body?.refreshToken
                    settingsRepository.setRefreshToken(refreshToken)
                }
            }

            // Only a guest-to-registered upgrade resets the sync state. A first login with nothing
            // stored, or a re-login of a registered customer, does not.
            if (customerBefore?.authType == AuthType.GUEST && customer.authType == AuthType.REGISTERED) {
                appDatabase.resetSyncState()
                settingsRepository.setAppRatingCompleted(true)
            }

            appDatabase.getCustomerDao().saveCustomer(customer)

            // Skipped when no consent store was injected.
            identityReporter?.saveConsent(
                customer.authType == AuthType.REGISTERED,
                customer.customerNumber?.sha256Hex(),
                customer.hashedLogin,
                customer.customerNumber,
            )
            return true
        } else {
            Handler(Looper.getMainLooper()).post {
                refreshCustomer().loadInBackground()
            }
            return false
        }
    }
}
