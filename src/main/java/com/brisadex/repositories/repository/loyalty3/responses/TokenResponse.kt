/*
 * Holds one loyalty token record as plain values; every property is nullable, so a missing field
 * ends up null and callers must check before use.
 */
package com.brisadex.repositories.repository.loyalty3.responses

import androidx.annotation.Keep

@Keep
data class TokenResponse(
    val tokenId: String?,
    val stateCode: String?,
    val statusCode: String?,
    val expiryDate: String?,
    val loyaltyLevel: String?,
    val name: String?,
    val transactionCurrency: String?,
    val totalSpentInValidation: Int?,
    val totalSpentValidated: Int?,
    val salesAmountToReachNextLevel: Int?,
    val process: String?,
    val redemptionDate: String?,
    val createdOn: String?,
    val tokenCollectionSymbol: String?,
    val nftTokenId: String?,
    val onlineVoucher: String?
)
