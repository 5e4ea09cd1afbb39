package com.brisadex.repositories.repository.customer

import androidx.lifecycle.LiveData
import json.JsonFieldName
import com.google.gson.JsonObject
import com.brisadex.repositories.repository.basket.payment.PaymentAdyenDetails
import com.brisadex.repositories.repository.settings.SettingsRepository

/**
 * Results arrive as Lce values in LiveData, and several calls declare the value itself nullable,
 * so observers must handle null before reading the Lce.
 */
interface CustomerRepository {
    fun getCustomerWishlist(): LiveData<Lce<List<WishlistProductDto>>>
    fun getCustomerPaymentMethods(): LiveData<Lce<List<PaymentMethods>>>
    fun getCustomerAddresses(customerId: String): LiveData<Lce<Customer>>
    fun getCustomer(): Customer
    fun isLoggedIn(): Boolean
    fun requestPasswordReset(email: String): LiveData<Lce<ResetPasswordResponseDto>?>
    fun getCustomerId(): String
    fun getCustomerByEmail(email: String): LiveData<Lce<CustomerOdi>?>
    /**
     * When only page is given, the page size defaults to 20.
     */
    fun getCustomerOrders(page: Int, pageSize: Int = 20, refresh: Boolean = false): LiveData<Lce<SignatureCollectionDto>>
    fun updateCustomer(patch: PatchCustomer): LiveData<Lce<Customer>>
    fun getCustomerProfile(): LiveData<Lce<Customer>>
    fun updateCommunicationSettings(settings: CommunicationSettings): LiveData<Lce<Customer>>
    /**
     * A call to getCustomer() with no arguments resolves to the synchronous overload, because
     * Kotlin prefers the candidate that needs no defaults. Pass an argument to get this LiveData
     * version.
     */
    fun getCustomer(credentials: SettingsRepository.Credentials? = null, refresh: Boolean = false, keepSession: Boolean = false): LiveData<Lce<Customer>>
    fun logout(): LiveData<Lce<Boolean>>
    fun changePassword(oldPassword: String, newPassword: String, confirmPassword: String): LiveData<Lce<ChangePasswordResponseDto>?>
    fun addPaymentMethod(details: PaymentAdyenDetails): LiveData<Lce<PaymentMethods>>
    fun updateProfile(profile: JsonObject): LiveData<Lce<Customer>>
    fun getCustomerById(it: String): Customer
    fun getAccessToken(): String
    fun getAddress(addressId: Int): LiveData<Lce<Customer>>
    fun saveAddress(customer: Customer, address: CustomerAddress, isPrimary: Boolean, first: String, last: String, newPhone: String): LiveData<Lce<Customer>?>
    fun updateAddress(customer: Customer, address: CustomerAddress, isPrimary: Boolean, addressId: String): LiveData<Lce<Customer>?>
    fun deleteAddress(addressId: String): LiveData<Lce<Customer>?>
    fun setDefaultAddress(addressId: String): LiveData<Lce<Customer>?>
    /**
     * Both the LiveData value and the wrapped response may be null.
     */
    fun resetPassword(password: String): LiveData<Lce<ResetPasswordResponseDto?>?>
    fun removePaymentMethod(paymentMethodId: String): LiveData<Lce<Customer>?>
    fun saveCheckoutParams(params: CheckoutParams)
    fun clearSession(): LiveData<Lce<Boolean?>?>

    /**
     * JsonFieldName gives each field's key in the serialized form, so renaming a property leaves
     * its key unchanged.
     */
    data class CustomerPaymentCard(
            @JsonFieldName("holder") private var holder: String,
            @JsonFieldName("card_type") private var cardType: String
    )

    /**
     * Only the card brand may be null. Every other field, including the nested card, is required
     * at construction.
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
