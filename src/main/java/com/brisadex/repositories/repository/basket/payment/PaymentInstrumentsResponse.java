/*
 * Immutable wrapper whose single list of PaymentInstrument entries is read by Gson from the JSON
 * key data. The no-argument constructor yields an instance whose list is null.
 */
package com.brisadex.repositories.repository.basket.payment;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

@Keep
public final class PaymentInstrumentsResponse {
    @SerializedName("data")
    private final List<PaymentInstrument> paymentInstruments;

    public PaymentInstrumentsResponse() {
        // Mask 1 sets bit 1, so the list argument is replaced by null. Callers of
        // getPaymentInstruments must handle null, not just an empty list.
        this(null, 1, null);
    }

    public PaymentInstrumentsResponse(List<PaymentInstrument> paymentInstruments) {
        this.paymentInstruments = paymentInstruments;
    }

    // Parameters whose bit is set in mask fall back to null
    public PaymentInstrumentsResponse(List<PaymentInstrument> paymentInstruments, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : paymentInstruments);
    }

    public final List<PaymentInstrument> getPaymentInstruments() {
        return this.paymentInstruments;
    }
}
