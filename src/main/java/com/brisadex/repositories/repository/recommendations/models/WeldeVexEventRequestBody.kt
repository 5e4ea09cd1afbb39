/*
 * Request body carrying a list of named events, each with a properties object, plus optional user
 * and session handed to the base body. Only dyType is required in the properties and every other
 * field defaults to null, so one shape can hold differing event payloads.
 */
package com.brisadex.repositories.repository.recommendations.models

import androidx.annotation.Keep

@Keep
class WeldeVexEventRequestBody(
    user: User? = null,
    session: Session? = null,
    val events: List<WeldeVexEventItem>
) : WeldeVexRequestBody(user, session) {

    @Keep
    data class WeldeVexEventItem(
        val name: String,
        val properties: Properties
    ) {
        /**
         * All fields except dyType may be left null.
         */
        @Keep
        data class Properties(
            val dyType: String,
            val value: Double? = null,
            val productId: String? = null,
            val itemPrice: Double? = null,
            val quantity: Int? = null,
            val cart: List<CartItem>? = null,
            val cuid: String? = null,
            val cuidType: String? = null,
            val keywords: String? = null,
            val currency: String? = null,
            val uniqueTransactionId: String? = null
        ) {
            /**
             * A cart line needs a product id and quantity, while its price may stay null.
             */
            @Keep
            data class CartItem(
                val productId: String,
                val quantity: Int,
                val itemPrice: Double? = null
            )
        }
    }
}
