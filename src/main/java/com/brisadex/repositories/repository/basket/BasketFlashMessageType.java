/*
 * BasketFlashMessageType turns a message type string into a constant. Each constant stores its
 * string, and Companion.fromType scans the constants for the one whose string equals the input.
 * Strings that match nothing map to UNKNOWN.
 */
package com.brisadex.repositories.repository.basket;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public enum BasketFlashMessageType {
    PRODUCT_ITEMS_REQUIRED("ProductItemsRequired"),
    PAYMENT_METHOD_REQUIRED("PaymentMethodRequired"),
    PAYMENT_METHOD_NOT_APPLICABLE("PaymentMethodNotApplicable"),
    BILLING_ADDRESS_REQUIRED("BillingAddressRequired"),
    CUSTOMER_EMAIL_REQUIRED("CustomerEmailRequired"),
    /**
     * Constant names and their strings do not always line up, as here and in
     * SHIPPING_METHOD_INVALID, so lookups must use the string, not the name.
     */
    CUSTOMER_EMAIL_INVALID("InvalidBuyerEmail"),
    SHIPPING_ADDRESS_REQUIRED("ShippingAddressRequired"),
    SHIPPING_METHOD_REQUIRED("ShippingMethodRequired"),
    SHIPPING_METHOD_INVALID("InvalidShippingMethod"),
    SHIPPING_METHOD_NOT_APPLICABLE("ShippingMethodNotApplicable"),
    /**
     * Matching is exact and case-sensitive, so these lowercase and hyphenated strings must arrive
     * exactly as written.
     */
    ORDER_TOTAL_INVALID("cart.ordertotalinvalid"),
    CUSTOM_VALIDATION("custom-validation"),
    /**
     * Looking up _UNKNOWN itself also yields UNKNOWN, the same result as an unmatched string.
     */
    UNKNOWN("_UNKNOWN");
    
    public static final Lookup Companion = new Lookup(null);
    private final String type;

    public static final class Lookup {
        private Lookup() {
        }

        /**
         * The DefaultConstructorMarker argument is ignored; Companion passes null.
         */
        public Lookup(DefaultConstructorMarker marker) {
            this();
        }

        // Falls back to UNKNOWN when no constant carries the given type
        public final BasketFlashMessageType fromType(String type) {
            BasketFlashMessageType match;
            BasketFlashMessageType[] values = BasketFlashMessageType.values();
            int length = values.length;
            int i = 0;
            // The first constant in declaration order that Intrinsics.areEqual accepts wins; if none does, match
            // becomes null and UNKNOWN is returned.
            while (true) {
                if (i >= length) {
                    match = null;
                    break;
                }
                match = values[i];
                // Intrinsics.areEqual is null-safe, so a null type compares unequal to every
                // constant's string and ends as UNKNOWN instead of throwing.
                if (Intrinsics.areEqual(match.getType(), type)) {
                    break;
                }
                i++;
            }
            BasketFlashMessageType basketFlashMessageType = match;
            return basketFlashMessageType == null ? BasketFlashMessageType.UNKNOWN : basketFlashMessageType;
        }
    }

    private BasketFlashMessageType(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }
}
