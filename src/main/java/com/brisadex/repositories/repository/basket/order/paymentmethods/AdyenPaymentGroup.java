/*
 * Immutable holder pairing a group name with a list of type strings. The constructor stores both
 * references as given, with no copy or null check, and the getters return them unchanged.
 */
package com.brisadex.repositories.repository.basket.order.paymentmethods;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class AdyenPaymentGroup {
    private final String name;
    private final List<String> types;

    public AdyenPaymentGroup(String name, List<String> types) {

        this.name = name;
        this.types = types;
    }

    public final String getName() {
        return this.name;
    }

    public final List<String> getTypes() {
        return this.types;
    }

}
