/*
 * Immutable description of one payment method: its type, display name, supported brands and a list
 * of Detail entries. Each Detail names a field by key and type and carries an optional flag. Every
 * value is stored as passed and returned by a plain getter.
 */
package com.brisadex.repositories.repository.basket.order.paymentmethods;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

@Keep
public final class AdyenPaymentMethod {
    private final List<String> brands;
    private final List<Detail> details;
    private final String name;
    private final String type;

    public AdyenPaymentMethod(String type, String name, List<String> brands, List<Detail> details) {

        this.type = type;
        this.name = name;
        this.brands = brands;
        this.details = details;
    }

    public final List<String> getBrands() {
        return this.brands;
    }

    public final List<Detail> getDetails() {
        return this.details;
    }

    public final String getName() {
        return this.name;
    }

    public final String getType() {
        return this.type;
    }

    @Keep
    public static final class Detail {
        private final String key;
        /**
         * Boxed Boolean, so null is a third state besides true and false; unboxing it without a
         * null check throws NullPointerException.
         */
        private final Boolean optional;
        private final String type;

        public Detail(String key, String type, Boolean optional) {

            this.key = key;
            this.type = type;
            this.optional = optional;
        }

        // Parameters whose bit is set in mask fall back to their default value
        public Detail(String key, String type, Boolean optional, int mask, DefaultConstructorMarker marker) {
            // Only bit 4, which belongs to the third parameter, is tested. Mask 4 therefore gives
            // optional null, key and type always pass through, and any other bits are ignored.
            this(key, type, (mask & 4) != 0 ? null : optional);
        }

        public final String getKey() {
            return this.key;
        }

        public final Boolean getOptional() {
            return this.optional;
        }

        public final String getType() {
            return this.type;
        }
    }
}
