/*
 * Maps basket flash message type strings to enum constants; the strings mix camel case, dotted and
 * hyphenated forms and often differ from the constant names.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
enum class BasketFlashMessageType(val type: String) {
    PRODUCT_ITEMS_REQUIRED("ProductItemsRequired"),
    PAYMENT_METHOD_REQUIRED("PaymentMethodRequired"),
    PAYMENT_METHOD_NOT_APPLICABLE("PaymentMethodNotApplicable"),
    BILLING_ADDRESS_REQUIRED("BillingAddressRequired"),
    CUSTOMER_EMAIL_REQUIRED("CustomerEmailRequired"),
    CUSTOMER_EMAIL_INVALID("InvalidBuyerEmail"),
    SHIPPING_ADDRESS_REQUIRED("ShippingAddressRequired"),
    SHIPPING_METHOD_REQUIRED("ShippingMethodRequired"),
    SHIPPING_METHOD_INVALID("InvalidShippingMethod"),
    SHIPPING_METHOD_NOT_APPLICABLE("ShippingMethodNotApplicable"),
    ORDER_TOTAL_INVALID("cart.ordertotalinvalid"),
    CUSTOM_VALIDATION("custom-validation"),
    UNKNOWN("_UNKNOWN");

    companion object {
        /**
         * Matching is exact and case-sensitive: fromType("InvalidBuyerEmail") gives
         * CUSTOMER_EMAIL_INVALID, while null or any unlisted string gives UNKNOWN.
         */
        fun fromType(value: String?) = entries.find { it.type == value } ?: UNKNOWN
    }
}
