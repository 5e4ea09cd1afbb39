/*
 * Describes a PayPal order request: an intent string, the purchase units, and an application
 * context with locale, user action, return and cancel URLs and a shipping preference. Both enums
 * carry their wire strings, and UserAction.fromStatus maps a string back to an action.
 */
package com.brisadex.repositories.repository.order.paypal

import androidx.annotation.Keep
import json.JsonFieldName

/***
 * This class represent a PayPal Order
 */
@Keep
data class PaypalOrder(
    val intent: String,
    @JsonFieldName("purchase_units")
    val purchaseUnits: List<PaypalPurchaseUnit>,
    val application_context: ApplicationContext
)
{
    companion object

    @Keep
    class ApplicationContext(
        val locale: String,
        @JsonFieldName("user_action")
        val user_action: UserAction,
        val return_url: String,
        val cancel_url: String,
        val shipping_preference: ShippingPreference
    )

    @Keep
    enum class ShippingPreference(val preference: String)
    {
        /**
         * Each constant's string is identical to its name.
         */
        GET_FROM_FILE("GET_FROM_FILE"),
        NO_SHIPPING("NO_SHIPPING"),
        SET_PROVIDED_ADDRESS("SET_PROVIDED_ADDRESS");
    }

    @Keep
    enum class UserAction(val status: String)
    {
        CONTINUE("CONTINUE"),
        /**
         * fromStatus("PAY_NOW") returns PAY_NOW, while fromStatus("pay_now") returns CONTINUE,
         * because the match is case-sensitive.
         */
        PAY_NOW("PAY_NOW");

        companion object
        {
            // Falls back to CONTINUE when no action has the given status
            fun fromStatus(status: String): UserAction = values().find { it.status == status } ?: CONTINUE
        }
    }

    internal fun ShippingPreference.shippingPreference(): PaypalIntent = PaypalIntent.fromType(preference)

    /**
     * Every status is unique, so PAY_NOW.userStatus() returns PAY_NOW.
     */
    internal fun UserAction.userStatus(): UserAction = UserAction.fromStatus(status)
}
