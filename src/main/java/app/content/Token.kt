/*
 * Read-only record of a token's identifiers, status, loyalty level, whole-number spending totals
 * and dates; every field is nullable, so callers must handle any value being absent.
 */
package app.content

import java.util.Date

data class Token(
  val id: Int?,
  val tokenId: String?,
  val stateCode: String?,
  val statusCode: TokenStatus?,
  val expiryDate: Date?,
  val loyaltyLevel: String?,
  val name: String?,
  val transactionCurrency: String?,
  val totalSpentInValidation: Int?,
  val totalSpentValidated: Int?,
  val salesAmountToReachNextLevel: Int?,
  val process: String?,
  val redemptionDate: Date?,
  val createdOn: Date?,
  val tokenCollectionSymbol: String?,
  val nftTokenId: String?,
  val onlineVoucher: String?,
)
