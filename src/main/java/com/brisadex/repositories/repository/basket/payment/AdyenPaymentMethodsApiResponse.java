/*
 * Immutable response carrying a list of stored payment methods, typed with the Adyen checkout
 * library's StoredPaymentMethod, plus a static scheme constant.
 */
package com.brisadex.repositories.repository.basket.payment;

import androidx.annotation.Keep;

import com.adyen.checkout.base.model.paymentmethods.StoredPaymentMethod;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

@Keep
public final class AdyenPaymentMethodsApiResponse {
    public static final String NAME_CREDIT_CARD_SCHEME = "scheme";
    public static final Companion Companion = new Companion(null);
    private final List<StoredPaymentMethod> storedPaymentMethods;

    public AdyenPaymentMethodsApiResponse(List<? extends StoredPaymentMethod> storedPaymentMethods) {
        // The cast only changes the generic view from a wildcard list to
        // List<StoredPaymentMethod>. The same list object is kept, and no element is checked or
        // copied.
        this.storedPaymentMethods =(List<StoredPaymentMethod>) storedPaymentMethods;
    }

    public final List<StoredPaymentMethod> getStoredPaymentMethods() {
        return this.storedPaymentMethods;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
