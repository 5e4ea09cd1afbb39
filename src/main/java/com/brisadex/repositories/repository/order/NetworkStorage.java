/*
 * Holds four string-to-string maps, one each for visa, mastercard, amex and paypal. All four are
 * fixed at construction and returned as is by the getters.
 */
package com.brisadex.repositories.repository.order;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
public final class NetworkStorage {
    private final Map<String, String> amex;
    private final Map<String, String> mastercard;
    private final Map<String, String> paypal;
    private final Map<String, String> visa;

    /**
     * No argument is null-checked, so any of the four maps may be null, and callers must test
     * before reading from one.
     */
    public NetworkStorage(Map<String, String> visa, Map<String, String> mastercard, Map<String, String> amex, Map<String, String> paypal) {
        this.visa = visa;
        this.mastercard = mastercard;
        this.amex = amex;
        this.paypal = paypal;
    }

    public final Map<String, String> getAmex() {
        return this.amex;
    }

    public final Map<String, String> getMastercard() {
        return this.mastercard;
    }

    public final Map<String, String> getPaypal() {
        return this.paypal;
    }

    public final Map<String, String> getVisa() {
        return this.visa;
    }
}
