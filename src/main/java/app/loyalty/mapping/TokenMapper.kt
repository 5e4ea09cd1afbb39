/*
 * Copies TokenResponse fields one to one into TokenEntity and runs the three date strings through
 * toBffDate. That function chooses a day-only parse or a UTC timestamp parse by whether the text
 * contains 'T'.
 */
package app.loyalty.mapping

import com.brisadex.repositories.repository.loyalty3.models.TokenEntity
import com.brisadex.repositories.repository.loyalty3.responses.TokenResponse
import de.renrifen.mad.core.extensions.toDate
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The loyalty BFF's token as the loyalty tables store it; the ISO dates become Dates.
 */
object TokenMapper {
    fun toTokenEntityCustom(response: TokenResponse): TokenEntity = TokenEntity(
        tokenId = response.tokenId,
        stateCode = response.stateCode,
        statusCode = response.statusCode,
        expiryDate = response.expiryDate.toBffDate(),
        loyaltyLevel = response.loyaltyLevel,
        name = response.name,
        transactionCurrency = response.transactionCurrency,
        totalSpentInValidation = response.totalSpentInValidation,
        totalSpentValidated = response.totalSpentValidated,
        salesAmountToReachNextLevel = response.salesAmountToReachNextLevel,
        process = response.process,
        redemptionDate = response.redemptionDate.toBffDate(),
        createdOn = response.createdOn.toBffDate(),
        tokenCollectionSymbol = response.tokenCollectionSymbol,
        nftTokenId = response.nftTokenId,
        onlineVoucher = response.onlineVoucher,
    )
}

/**
 * The BFF sends timestamps in UTC ("2026-05-01T10:00:00.000Z") and plain days ("2027-12-31").
 */
internal fun String?.toBffDate(): Date? {
    if (this == null) return null
    // Text without 'T' is treated as a plain day, e.g. 2027-12-31, and is parsed by the shared
    // toDate helper.
    if (!contains('T')) return toDate("yyyy-MM-dd")
    // A fresh formatter on each call avoids sharing a SimpleDateFormat. The pattern stops at
    // seconds, and parse reads only from the start of the text, so 2026-05-01T10:00:00.000Z
    // becomes 10:00:00 UTC with the millis and the Z ignored.
    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }
    return try {
        format.parse(this)
    } catch (e: ParseException) {
        null
    }
}
