/*
 * Combines five flows into one ResourceState for a single voucher: the token list, product details
 * for one symbol, the seen and favorite flags from settings, and store visits. Because combine
 * emits again whenever any source emits, the result is recomputed on each change. Any loading
 * source yields loading, and after that any failed source yields an error. Otherwise, the
 * product-details voucher is changed in place: it gets a RewardState picked by ordered checks,
 * plus the matching token's id, dates, online code, check-in count and raffle flag.
 */
package loyalty.vouchers

import app.content.RewardState
import app.content.RewardType
import app.content.TokenCollection
import app.data.StoreDataSource
import app.data.prefs.SettingsRepository2
import app.resource.ResourceState
import app.rewards.isActiveRaffle
import app.rewards.isAvailableNonVisit
import app.rewards.isExpiryInFuture
import app.rewards.isEligibleMinted
import app.rewards.isExpiredReward
import app.rewards.isMintExpired
import app.rewards.isMintedNonVisit
import app.rewards.isMintedVisitBoss
import app.rewards.isPlainReward
import app.rewards.isRaffleEnded
import app.rewards.isVisitBossAtLimit
import app.rewards.isVisitBossBelowLimit
import app.rewards.isVoucherClaimable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class VoucherStateObserver(
    private val loyaltyRepository: StoreDataSource,
    private val settingsRepository: SettingsRepository2) {

    /**
     * Either flag refreshes the token list, but only forceLoyaltyRefresh refreshes product
     * details, and store visits are never refreshed.
     */
    fun observeVoucherState(
        forceLoyaltyRefresh: Boolean = false,
        forceVoucherRefresh: Boolean = false,
        tokenSymbol: String
    ): Flow<ResourceState<TokenCollection>> {

        return combine(
            loyaltyRepository.getTokens(forceLoyaltyRefresh || forceVoucherRefresh, null, null),
            loyaltyRepository.getProductDetails(forceLoyaltyRefresh, tokenSymbol),
            settingsRepository.isTokenSeen(tokenSymbol),
            settingsRepository.isFavoriteToken(tokenSymbol),
            loyaltyRepository.getStoreVisits(false, null, null),
        ) { loyaltyState, voucherState, isTokenIdSeen, raffleTokenReceived, storeCheckInsState ->

            when {
                // Loading is checked before error, so a source that is still loading hides an
                // error from another source.
                loyaltyState.status == ResourceState.Status.LOADING -> ResourceState.loading(null)
                voucherState.status == ResourceState.Status.LOADING -> ResourceState.loading(null)
                storeCheckInsState.status == ResourceState.Status.LOADING -> ResourceState.loading(null)

                // The error payload is taken from loyaltyState first, then from voucherState, then
                // from storeCheckInsState.
                loyaltyState.status == ResourceState.Status.ERROR -> ResourceState.errorFrom(loyaltyState.error ?: voucherState.error, null)
                // On this branch, voucherState.error is used only when loyaltyState.error is null,
                // and storeCheckInsState.error is never consulted.
                voucherState.status == ResourceState.Status.ERROR -> ResourceState.errorFrom(loyaltyState.error ?: voucherState.error, null)
                storeCheckInsState.status == ResourceState.Status.ERROR -> ResourceState.errorFrom(loyaltyState.error ?: voucherState.error ?: storeCheckInsState.error, null)

                else -> {
                    val propertyTokenCollections = loyaltyState.data
                    // propertyToken stays null when no entry matches tokenSymbol. In that case
                    // only the first four checks below can pick a state; otherwise the result is
                    // UNDEFINED.
                    val propertyToken = propertyTokenCollections?.find { it.tokenCollectionSymbol == tokenSymbol }
                    val voucher = voucherState.data

                    // An empty token list still counts as present, so only null token or
                    // product-details data leads to the error below.
                    if (null  != propertyTokenCollections && voucher != null) {
                        val storeCheckInsTarget = storeCheckInsState.data
                        // For example, three visits give a count of 3, and missing visit data
                        // counts as 0.
                        val storeCheckInsCount = storeCheckInsTarget?.size ?: 0

                        // states are checked in order, the first match wins
                        val tokenState = when {
                            // Since the first match wins, a voucher for which isExpiryInFuture
                            // holds is COMING_SOON even if a later check would also match.
                            voucher.isExpiryInFuture() -> RewardState.COMING_SOON

                            voucher.isAvailableNonVisit(propertyTokenCollections) -> RewardState.LOCKED_DEFAULT

                            voucher.isVisitBossBelowLimit(propertyTokenCollections, storeCheckInsCount) -> RewardState.LOCKED_STORE_CHECKINS

                            voucher.isVisitBossAtLimit(propertyTokenCollections, storeCheckInsCount) -> RewardState.LOCKED_STORE_CHECKINS_WAITING

                            propertyToken != null && propertyToken.isMintedNonVisit(isTokenIdSeen, voucher.rewardExpiryDate) ->
                                RewardState.UNLOCKED_UNREVEALED_DEFAULT

                            propertyToken != null && propertyToken.isMintedVisitBoss(isTokenIdSeen, voucher.rewardExpiryDate) ->
                                RewardState.UNLOCKED_UNREVEALED_STORE_CHECKINS

                            propertyToken != null && propertyToken.isEligibleMinted(isTokenIdSeen, voucher.rewardExpiryDate) ->
                                RewardState.UNLOCKED_REVEALED

                            // A null rewardType is passed as RewardType.NONE to this check and the
                            // next two, while isExpiredReward and isRaffleEnded receive it
                            // unchanged.
                            propertyToken != null && propertyToken.isVoucherClaimable(voucher.rewardType ?: RewardType.NONE) -> RewardState.CLAIMED_VOUCHER

                            propertyToken != null && propertyToken.isActiveRaffle(voucher.rewardType ?: RewardType.NONE, voucher.rewardExpiryDate) ->
                                RewardState.CLAIMED_RAFFLE

                            propertyToken != null && propertyToken.isPlainReward(voucher.rewardType ?: RewardType.NONE) ->
                                RewardState.CLAIMED_NONE

                            // Two separate checks, this one and the next, both lead to
                            // EXPIRED_CLAIMED.
                            propertyToken != null && propertyToken.isExpiredReward(voucher.rewardType) -> RewardState.EXPIRED_CLAIMED

                            propertyToken != null && propertyToken.isRaffleEnded(voucher.rewardExpiryDate, voucher.rewardType) ->
                                RewardState.EXPIRED_CLAIMED

                            propertyToken != null && propertyToken.isMintExpired(voucher.rewardExpiryDate) ->
                                RewardState.EXPIRED_UNLOCKED

                            else -> RewardState.UNDEFINED
                        }
                        // These fields are written onto the emitted voucher object. The token
                        // fields become null when no propertyToken matched.
                        voucher.tokenState = tokenState
                        voucher.tokenId = propertyToken?.tokenId
                        voucher.redemptionDate = propertyToken?.redemptionDate
                        voucher.voucherOnlineCode = propertyToken?.onlineVoucher

                        voucher.checkIns = when (tokenState) {
                            // Only these three store-check-in states carry the count. For example,
                            // LOCKED_STORE_CHECKINS with 2 visits gives checkIns 2.
                            RewardState.LOCKED_STORE_CHECKINS,
                            RewardState.LOCKED_STORE_CHECKINS_WAITING,
                            RewardState.UNLOCKED_UNREVEALED_STORE_CHECKINS -> storeCheckInsCount

                            else -> null
                        }

                        // raffleEntered comes from isFavoriteToken and is set only for
                        // CLAIMED_RAFFLE.
                        voucher.raffleEntered = if (tokenState == RewardState.CLAIMED_RAFFLE) raffleTokenReceived else null

                        ResourceState.success(voucher)
                    } else {
                        // Emitted with a fixed message and no payload when the token list or the
                        // voucher is null.
                        ResourceState.error("token data not found")
                    }
                }
            }
        }
    }
}
