/*
 * Immutable response holding payment groups and payment methods, each list stored as passed. It
 * also exposes string constants, reachable statically, for the credit card name, the card scheme
 * type and a payment processor id.
 */
package com.brisadex.repositories.repository.basket.order.paymentmethods;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

@Keep
public final class AdyenPaymentMethodsApiResponse {
    public static final String NAME_CREDIT_CARD = "Credit Card";
    public static final String NAME_CREDIT_CARD_SCHEME = "scheme";
    public static final String NAME_PAYMENT_PROCESSOR_ID = "ADYEN_CREDIT";
    /**
     * Stateless instance created once at class load; Companion declares nothing beyond its two
     * constructors.
     */
    public static final Companion Companion = new Companion(null);
    private final List<AdyenPaymentGroup> groups;
    private final List<AdyenPaymentMethod> paymentMethods;

    public AdyenPaymentMethodsApiResponse(List<AdyenPaymentGroup> groups, List<AdyenPaymentMethod> paymentMethods) {
        this.groups = groups;
        this.paymentMethods = paymentMethods;
    }

    public final List<AdyenPaymentGroup> getGroups() {
        return this.groups;
    }

    public final List<AdyenPaymentMethod> getPaymentMethods() {
        return this.paymentMethods;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
