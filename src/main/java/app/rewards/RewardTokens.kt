/*
 * Extension predicates that sort tokens and token collections into reward states by status code,
 * reward type and dates cut to the start of the day. "Consumed" means status REDEEMED or
 * REDEMPTION_STARTED, and the redeemed, expired-reward, raffle-ended and voucher checks build on
 * it. A collection is available when no minted token shares its symbol, its expiry is not before
 * today and its start is on or before today. The VISIT_BOSS symbol then splits available
 * collections by a cap of five, and the minted-token checks add raffle-entry and VISIT_BOSS
 * filters on top of isMintedNotExpired. Every date check reads the current date when it runs, so
 * results change as days pass.
 */
package app.rewards

import app.content.Token
import app.content.TokenCollection
import app.content.RewardType
import app.content.TokenStatus
import app.datetime.isOnOrBefore
import app.datetime.toInstantAtDayStart
import loyalty.redemption.RedemptionWindow
import java.time.Instant
import java.util.Date

private const val VISIT_BOSS_TOKEN_SYMBOL = "VISIT_BOSS"
private const val MAX_VISIT_BOSS_TOKENS = 5

fun Token.isPlainReward(rewardType: RewardType): Boolean =
    isRedeemed() &&
        rewardType == RewardType.NONE &&
        !isExpiredReward(rewardType)

fun Token.isRedeemed(): Boolean =
    isConsumed(statusCode)

fun TokenCollection.isRedeemedToken(): Boolean =
    isConsumed(statusCode)

fun TokenCollection.isExpiryInFuture(): Boolean {
    val expired = startDate?.toInstantAtDayStart()?.isAfter(Date().toInstantAtDayStart())
    return expired ?: false
}

/**
 * RAFFLE rewards never count as expired here. Other types count only when consumed and
 * RedemptionWindow accepts the redemption date; a null redemption date gives false.
 */
fun Token.isExpiredReward(rewardType: RewardType?) =
    when (rewardType) {
        RewardType.RAFFLE -> false
        else -> {
            isConsumed(statusCode) &&
                (redemptionDate?.let { RedemptionWindow().isWithinRedemptionWindow(it) } ?: false)
        }
    }

/**
 * Only consumed RAFFLE tokens can have ended, and only when the end date is strictly before today:
 * an end date of yesterday gives true, today gives false, and null gives false.
 */
fun Token.isRaffleEnded(raffleEndDate: Date?, rewardType: RewardType?): Boolean {
    return when (rewardType) {
        RewardType.RAFFLE -> {
            if (!isConsumed(statusCode)) {
                return false
            }

            val now = Date().toInstantAtDayStart()
            raffleEndDate?.let { it.toInstantAtDayStart()?.isBefore(now) == true } ?: false
        }
        else -> false
    }
}

/**
 * Only MINTED tokens can expire here, and a null expiry date never expires.
 */
fun Token.isMintExpired(mintExpiryDate: Date?): Boolean {
    return when (statusCode) {
        TokenStatus.MINTED -> {
            val now = Date().toInstantAtDayStart()
            mintExpiryDate?.let { it.toInstantAtDayStart()?.isBefore(now) == true } ?: false
        }
        else -> false
    }
}

/**
 * Checks run in order: any minted token with exactly the same symbol blocks the collection, then
 * an expiry before today blocks it. A null expiry does not block, but a null start date does.
 */
fun TokenCollection.isTokenAvailable(mintedTokens: List<Token>): Boolean {
    return when {
        mintedTokens.find { it.tokenCollectionSymbol == symbol } != null -> false
        else -> {
            val today: Instant = Date().toInstantAtDayStart()
            when {
                expiryDate?.let { it.toInstantAtDayStart()?.isBefore(today) == true } ?: false -> {
                    false
                }
                else -> {
                    startDate?.let { date ->
                        date.toInstantAtDayStart()?.isOnOrBefore(today) ?: false
                    } ?: false
                }
            }
        }
    }
}

fun TokenCollection.isAvailableNonVisit(mintedTokens: List<Token>): Boolean {
    return when {
        !isTokenAvailable(mintedTokens) -> false
        symbol == VISIT_BOSS_TOKEN_SYMBOL -> false
        else -> true
    }
}

/**
 * Example: an available VISIT_BOSS collection with a total of 4 gives true and with 5 gives false;
 * isVisitBossAtLimit gives the opposite, so the two never agree on true.
 */
fun TokenCollection.isVisitBossBelowLimit(mintedTokens: List<Token>, totalVisitBossTokens: Int): Boolean {
    return when {
        !isTokenAvailable(mintedTokens) -> false
        symbol != VISIT_BOSS_TOKEN_SYMBOL -> false
        totalVisitBossTokens >= MAX_VISIT_BOSS_TOKENS -> false
        else -> true
    }
}

fun TokenCollection.isVisitBossAtLimit(mintedTokens: List<Token>, totalVisitBossTokens: Int): Boolean {
    return when {
        !isTokenAvailable(mintedTokens) -> false
        symbol != VISIT_BOSS_TOKEN_SYMBOL -> false
        totalVisitBossTokens < MAX_VISIT_BOSS_TOKENS -> false
        else -> true
    }
}

/**
 * raffleEndDate serves both as the raffle end for consumed raffle tokens and as the mint expiry
 * for MINTED tokens.
 */
fun Token.isUnavailable(raffleEndDate: Date?, rewardType: RewardType?) =
    isExpiredReward(rewardType) || isRaffleEnded(raffleEndDate, rewardType) || isMintExpired(raffleEndDate)

/**
 * Only consumed RAFFLE tokens qualify, and mintExpiryDate is handed on as the raffle end date.
 */
fun Token.isActiveRaffle(rewardType: RewardType, mintExpiryDate: Date?): Boolean =
    when {
        !isRedeemed() -> false
        rewardType != RewardType.RAFFLE -> false
        else -> {
            // return true if is not ended raffle
            !isRaffleEnded(mintExpiryDate, rewardType)
        }
    }

/**
 * A null status counts as not consumed.
 */
private fun isConsumed(status: TokenStatus?): Boolean =
    status == TokenStatus.REDEEMED || status == TokenStatus.REDEMPTION_STARTED

/**
 * True only for a MINTED, unexpired token that is a raffle entry; isMintedNotRaffle requires the
 * opposite entry flag.
 */
fun Token.isEligibleMinted(isRaffleEntry: Boolean, mintExpiryDate: Date?): Boolean =
    when {
        !isMintedNotExpired(mintExpiryDate) -> false
        !isRaffleEntry -> false
        else -> true
    }

fun Token.isMintedNotExpired(mintExpiryDate: Date?): Boolean =
    when {
        isMintExpired(mintExpiryDate) -> false
        else -> statusCode == TokenStatus.MINTED
    }

fun Token.isMintedNotRaffle(isRaffleEntry: Boolean, mintExpiryDate: Date?): Boolean =
    when {
        !isMintedNotExpired(mintExpiryDate) -> false
        else -> !isRaffleEntry
    }

/**
 * Separates the tokens that isMintedNotRaffle accepts by VISIT_BOSS symbol; isMintedVisitBoss
 * below takes the other side.
 */
fun Token.isMintedNonVisit(isRaffleEntry: Boolean, mintExpiryDate: Date?) =
    when {
        !isMintedNotRaffle(isRaffleEntry, mintExpiryDate) -> false
        tokenCollectionSymbol == VISIT_BOSS_TOKEN_SYMBOL -> false
        else -> true
    }

fun Token.isMintedVisitBoss(isRaffleEntry: Boolean, mintExpiryDate: Date?) =
    when {
        !isMintedNotRaffle(isRaffleEntry, mintExpiryDate) -> false
        tokenCollectionSymbol != VISIT_BOSS_TOKEN_SYMBOL -> false
        else -> true
    }

/**
 * Only consumed VOUCHER_ONLINE or VOUCHER_OFFLINE tokens can be claimed, and only while
 * isExpiredReward is false for them.
 */
fun Token.isVoucherClaimable(rewardType: RewardType): Boolean =
    when {
        !isRedeemed() -> false
        rewardType in listOf(RewardType.VOUCHER_ONLINE, RewardType.VOUCHER_OFFLINE) -> {
            !isExpiredReward(rewardType)
        }
        else -> false
    }
