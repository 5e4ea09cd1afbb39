/*
 * Immutable response binding a PaymentCard and instrument and method ids to their JSON keys
 * through Gson. The no-argument constructor delegates through the masked constructor, so an
 * instance can be built with every field null.
 */
package com.brisadex.repositories.repository.basket.payment;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class PaymentInstrumentSaveResponse {
    @SerializedName("payment_card")
    private final PaymentCard paymentCard;

    @SerializedName("payment_instrument_id")
    private final String paymentInstrumentId;

    @SerializedName("payment_method_id")
    private final String paymentMethodId;

    public PaymentInstrumentSaveResponse() {
        // Mask 7 sets bits 1, 2 and 4, so all three parameters become null and the instance is
        // empty.
        this(null, null, null, 7, null);
    }

    public PaymentInstrumentSaveResponse(PaymentCard paymentCard, String paymentInstrumentId, String paymentMethodId) {

        this.paymentCard = paymentCard;
        this.paymentInstrumentId = paymentInstrumentId;
        this.paymentMethodId = paymentMethodId;
    }

    // Parameters whose bit is set in mask fall back to null
    public PaymentInstrumentSaveResponse(PaymentCard paymentCard, String paymentInstrumentId, String paymentMethodId, int mask, DefaultConstructorMarker marker) {
        // Each bit maps to one parameter in order; for example, mask 2 nulls only
        // paymentInstrumentId.
        this((mask & 1) != 0 ? null : paymentCard, (mask & 2) != 0 ? null : paymentInstrumentId, (mask & 4) != 0 ? null : paymentMethodId);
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
