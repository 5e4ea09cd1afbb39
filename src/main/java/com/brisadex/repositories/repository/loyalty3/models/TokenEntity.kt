/*
 * Holds one token's values as an immutable data class; every property is nullable and defaults to
 * null, so an instance can be built from any subset of them, and copy() is the way to change a
 * field.
 */
package com.brisadex.repositories.repository.loyalty3.models

import androidx.annotation.Keep
import java.util.Date

@Keep
data class TokenEntity(

        val id: Int? = null,

        val tokenId: String? = null,

        val stateCode: String? = null,

        val statusCode: String? = null,

        val expiryDate: Date? = null,

        val loyaltyLevel: String? = null,

        val name: String? = null,

        val transactionCurrency: String? = null,

        val totalSpentInValidation: Int? = null,

        val totalSpentValidated: Int? = null,

        val salesAmountToReachNextLevel: Int? = null,

        val process: String? = null,

        val redemptionDate: Date? = null,

        val createdOn: Date? = null,

        val tokenCollectionSymbol: String? = null,

        val nftTokenId: String? = null,

        val onlineVoucher: String? = null
)
