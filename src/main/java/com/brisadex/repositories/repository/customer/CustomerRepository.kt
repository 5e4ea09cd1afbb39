/*
 * Declares the customer data contract: profile, addresses, orders, saved payment instruments,
 * back-in-stock entries, registration, password reset and push token. Most methods hand back
 * LiveData that callers observe rather than a direct value. The exceptions are createAddress and
 * saveCheckoutParams, which return nothing, and getCustomerById and the two default getters, which
 * return plain values. Both default getters read from the customer property, so they yield null
 * whenever it is null. Nested data classes bind card payment fields to JSON keys through
 * JsonFieldName.
 */
package com.brisadex.repositories.repository.customer

import androidx.lifecycle.LiveData
import json.JsonFieldName
import com.google.gson.JsonObject
import app.checkout2.RegistrationResult
import com.brisadex.repositories.network.dralelor.dto.EmailRegistrationStatusDralelorDTO
import com.brisadex.repositories.network.dralelor.dto.PaymentInstrumentSaveDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.PaymentInstrumentsDraleLorDTO
import com.brisadex.repositories.repository.basket.order.OrderList
import de.renrifen.mad.core.resources.DataResource
import com.brisadex.repositories.repository.basket.payment.PaymentAdyenDetails
import com.brisadex.repositories.repository.settings.SettingsRepository

/**
 * Results arrive as DataResource values in LiveData; the customer itself is read from the local database.
 */
interface CustomerRepository {
    val customer: Customer?
    val isLoggedIn: Boolean
    val hashedLogin: String
    /**
     * Unlike hashedLogin, this may be null, so callers must handle its absence.
     */
    val hashedCustomerNumber: String?

    fun getCustomerId(): String? = customer?.customerId
    /**
     * Same pattern as getCustomerId, but for authToken; an absent customer gives a null token.
     */
    fun getAccessToken(): String? = customer?.authToken
    fun refreshCustomer(): LiveData<DataResource<Customer>>
    fun getCustomerAddresses(): LiveData<DataResource<List<CustomerAddress>>>
    /**
     * Removal needs only sizeId, while adding at addProductAvailability also takes baseId and
     * sizeLabel.
     */
    fun removeProductAvailability(sizeId: String): LiveData<DataResource<Boolean>>

    /**
     * The sizes the customer asked to be told about when they are back in stock.
     */
    fun getProductAvailabilityEntries(): LiveData<DataResource<List<ProductAvailabilityEntry>>>
    fun getCheckoutParams(id: String): LiveData<DataResource<CheckoutParams>>
    fun removePaymentMethod(paymentInstrumentId: String): LiveData<DataResource<Boolean>>

    /**
     * When only the start is given, the page size defaults to 20.
     */
    fun getCustomerOrders(startOrderNo: Int, listSize: Int = 20, stateChange: Boolean = false): LiveData<DataResource<OrderList>>
    fun updateCustomer(patch: PatchCustomer): LiveData<DataResource<Customer>>
    fun getCustomerProfile(): LiveData<DataResource<Customer>>
    fun updateCommunicationSettings(commSettings: CommunicationSettings): LiveData<DataResource<Customer>>
    /**
     * Every parameter has a default, so a bare call passes null credentials with force and refresh
     * both false.
     */
    fun fetchCustomer(credentials: SettingsRepository.Credentials? = null, force: Boolean = false, refresh: Boolean = false): LiveData<DataResource<Customer>>
    fun fetchRemoteCustomer(): LiveData<DataResource<Customer>>
    fun addProductAvailability(sizeId: String, baseId: String, sizeLabel: String): LiveData<DataResource<Boolean>>
    /**
     * The result is the network DTO type rather than a domain model, as with
     * getEmailRegistrationStatus and getCustomerPaymentMethods.
     */
    fun addPaymentMethod(cardDetails: PaymentAdyenDetails): LiveData<DataResource<PaymentInstrumentSaveDraleLorDTO>>
    /**
     * Emits a Boolean, whereas updateCustomer and updateCommunicationSettings emit a Customer.
     */
    fun updateProfile(jsonObject: JsonObject): LiveData<DataResource<Boolean>>
    /** Stores [address] (OCAPI customer address JSON) in the logged-in customer's address book, in the background. */
    fun createAddress(address: JsonObject)
    fun getCustomerById(customerId: String): Customer?
    fun getAddress(id: Int): LiveData<DataResource<CustomerAddress>>
    /**
     * Takes the same inputs as registerCustomer plus processToken and registrationSourceId;
     * address may be null in both.
     */
    fun registerCiamCustomer(newCustomer: Customer, address: CustomerAddress?, optIn: Boolean, password: String, processToken: String, registrationSourceId: String): LiveData<DataResource<RegistrationResult>>
    fun registerCustomer(newCustomer: Customer, address: CustomerAddress?, optIn: Boolean, password: String): LiveData<DataResource<RegistrationResult>>
    fun getEmailRegistrationStatus(email: String): LiveData<DataResource<EmailRegistrationStatusDralelorDTO>>
    fun resetPassword(email: String): LiveData<DataResource<Unit>>
    fun validateMail(email: String): LiveData<DataResource<Boolean>>
    fun updatePushToken(pushToken: String?): LiveData<DataResource<Customer>>
    fun saveCheckoutParams(checkoutParams: CheckoutParams)
    fun getCustomerPaymentMethods(): LiveData<DataResource<PaymentInstrumentsDraleLorDTO>>

    /**
     * The properties are private, so outside code cannot read them; the annotations give the JSON
     * keys holder and card_type.
     */
    data class CustomerPaymentCard(
            @JsonFieldName("holder") private var holder: String,
            @JsonFieldName("card_type") private var cardType: String
    )

    /**
     * Card number, expiry month, expiry year and security code travel only in encrypted form under
     * c_-prefixed keys. cAdyenCardBrand is the only nullable field.
     */
    data class CustomerPaymentCreditCardDetails(
            @JsonFieldName("payment_method_id") private var paymentMethodId: String,
            @JsonFieldName("payment_card") private var paymentCard: CustomerPaymentCard,
            @JsonFieldName("c_encryptedCreditCardNumber") private var cEncryptedCreditCardNumber: String,
            @JsonFieldName("c_encryptedCreditCardExpirationMonth") private var cEncryptedCreditCardExpirationMonth: String,
            @JsonFieldName("c_encryptedCreditCardExpirationYear") private var cEncryptedCreditCardExpirationYear: String,
            @JsonFieldName("c_encryptedCreditCardSecurityCode") private var cEncryptedCreditCardSecurityCode: String,
            @JsonFieldName("c_preferredPaymentMethod") private var cPreferredPaymentMethod: Boolean,
            @JsonFieldName("c_adyenCardBrand") private var cAdyenCardBrand: String?
    )
}
