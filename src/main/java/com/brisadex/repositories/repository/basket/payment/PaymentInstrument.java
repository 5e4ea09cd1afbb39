/*
 * Immutable payment instrument record read and written as JSON through Gson. @SerializedName binds
 * fields to keys, several of them with a c_ prefix, while amount has no annotation and keeps its
 * own field name. The record links a PaymentCard and an AuthorizationStatus to payment method and
 * instrument ids. It also carries four encrypted card strings, an Adyen result code and payment
 * data, a preferred-method flag, a payment option and an amount. Every field is a nullable
 * reference, and the masked constructor nulls chosen fields bit by bit.
 */
package com.brisadex.repositories.repository.basket.payment;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class PaymentInstrument {
    @SerializedName("c_adyenPaymentData")
    private final String adyenPaymentData;

    @SerializedName("c_adyenResultCode")
    private final String adyenResultCode;

    private final Double amount;

    /**
     * Nested object built from the authorization_status JSON object; null when that key is absent.
     */
    @SerializedName("authorization_status")
    private final AuthorizationStatus authorizationStatus;

    /**
     * These four strings are stored and returned unchanged; this class does no encryption or
     * decoding of them.
     */
    @SerializedName("c_encryptedCreditCardExpirationMonth")
    private final String cEncryptedCreditCardExpirationMonth;

    @SerializedName("c_encryptedCreditCardExpirationYear")
    private final String cEncryptedCreditCardExpirationYear;

    @SerializedName("c_encryptedCreditCardNumber")
    private final String cEncryptedCreditCardNumber;

    @SerializedName("c_encryptedCreditCardSecurityCode")
    private final String cEncryptedCreditCardSecurityCode;

    @SerializedName("c_paymentOption")
    private final String cPaymentOption;

    /**
     * Boxed Boolean whose null is a distinct third state, so test it with Boolean.TRUE.equals
     * rather than by unboxing.
     */
    @SerializedName("c_preferredPaymentMethod")
    private final Boolean cPreferredPaymentMethod;

    @SerializedName("payment_card")
    private final PaymentCard paymentCard;

    @SerializedName("payment_instrument_id")
    private final String paymentInstrumentId;

    @SerializedName("payment_method_id")
    private final String paymentMethodId;

    /**
     * Parameter order differs from field declaration order. The masked constructor's bits follow
     * this parameter order, not the field order.
     */
    public PaymentInstrument(PaymentCard paymentCard, String paymentMethodId, String paymentInstrumentId, String cEncryptedCreditCardNumber, String cEncryptedCreditCardExpirationMonth, String cEncryptedCreditCardExpirationYear, String cEncryptedCreditCardSecurityCode, String adyenResultCode, AuthorizationStatus authorizationStatus, String adyenPaymentData, Boolean cPreferredPaymentMethod, String cPaymentOption, Double amount) {

        this.paymentCard = paymentCard;
        this.paymentMethodId = paymentMethodId;
        this.paymentInstrumentId = paymentInstrumentId;
        this.cEncryptedCreditCardNumber = cEncryptedCreditCardNumber;
        this.cEncryptedCreditCardExpirationMonth = cEncryptedCreditCardExpirationMonth;
        this.cEncryptedCreditCardExpirationYear = cEncryptedCreditCardExpirationYear;
        this.cEncryptedCreditCardSecurityCode = cEncryptedCreditCardSecurityCode;
        this.adyenResultCode = adyenResultCode;
        this.authorizationStatus = authorizationStatus;
        this.adyenPaymentData = adyenPaymentData;
        this.cPreferredPaymentMethod = cPreferredPaymentMethod;
        this.cPaymentOption = cPaymentOption;
        this.amount = amount;
    }

    // Parameters whose bit is set in mask fall back to null
    public PaymentInstrument(PaymentCard paymentCard, String paymentMethodId, String paymentInstrumentId, String cEncryptedCreditCardNumber, String cEncryptedCreditCardExpirationMonth, String cEncryptedCreditCardExpirationYear, String cEncryptedCreditCardSecurityCode, String adyenResultCode, AuthorizationStatus authorizationStatus, String adyenPaymentData, Boolean cPreferredPaymentMethod, String cPaymentOption, Double amount, int mask, DefaultConstructorMarker marker) {
        // Bit 1 is paymentCard. Bit 2 would be paymentMethodId but is never tested, so that id
        // always passes through. Bits 4 to 0x1000 cover paymentInstrumentId through amount.
        // Example: mask 0x1001 nulls paymentCard and amount, while mask 2 changes nothing.
        this((mask & 1) != 0 ? null : paymentCard, paymentMethodId, (mask & 4) != 0 ? null : paymentInstrumentId, (mask & 8) != 0 ? null : cEncryptedCreditCardNumber,
                (mask & 0x10) != 0 ? null : cEncryptedCreditCardExpirationMonth, (mask & 0x20) != 0 ? null : cEncryptedCreditCardExpirationYear, (mask & 0x40) != 0 ? null : cEncryptedCreditCardSecurityCode,
                (mask & 0x80) != 0 ? null : adyenResultCode, (mask & 0x100) != 0 ? null : authorizationStatus, (mask & 0x200) != 0 ? null : adyenPaymentData,
                (mask & 0x400) != 0 ? null : cPreferredPaymentMethod, (mask & 0x800) != 0 ? null : cPaymentOption, (mask & 0x1000) != 0 ? null : amount);
    }

    public final String getAdyenPaymentData() {
        return this.adyenPaymentData;
    }

    public final String getAdyenResultCode() {
        return this.adyenResultCode;
    }

    public final Double getAmount() {
        return this.amount;
    }

    public final AuthorizationStatus getAuthorizationStatus() {
        return this.authorizationStatus;
    }

    public final String getCEncryptedCreditCardExpirationMonth() {
        return this.cEncryptedCreditCardExpirationMonth;
    }

    public final String getCEncryptedCreditCardExpirationYear() {
        return this.cEncryptedCreditCardExpirationYear;
    }

    public final String getCEncryptedCreditCardNumber() {
        return this.cEncryptedCreditCardNumber;
    }

    public final String getCEncryptedCreditCardSecurityCode() {
        return this.cEncryptedCreditCardSecurityCode;
    }

    public final String getCPaymentOption() {
        return this.cPaymentOption;
    }

    public final Boolean getCPreferredPaymentMethod() {
        return this.cPreferredPaymentMethod;
    }

    public final PaymentCard getPaymentCard() {
        return this.paymentCard;
    }

    public final String getPaymentInstrumentId() {
        return this.paymentInstrumentId;
    }

    public final String getPaymentMethodId() {
        return this.paymentMethodId;
    }

}
