/*
 * Holds one immutable snapshot of everything a reward token's detail view may show: loading and
 * error flags, display texts, links, images, an expiry date, raffle and revelation flags, customer
 * details and a check-in count. Every property defaults to null or false, so a no-argument
 * instance carries no content; updates are made by creating new instances, for example with the
 * data class copy().
 */
package loyalty.dashboard.tokens

import app.content.Brand
import app.content.RewardState
import androidx.compose.ui.text.AnnotatedString as Label
import be.BaseUiState
import java.util.Date

/**
 * The three overridden flags are also handed to the BaseUiState constructor, so they should be set
 * through this constructor or copy(). Label is AnnotatedString under an import alias, so it can
 * hold styled text.
 */
data class TokenDetailUiState(
    override val loading: Boolean = false,
    override val error: Boolean = false,
    override val errorMessage: String? = null,
    val topBarNavigateBackText: String? = null,
    val tokenState : RewardState? = null,
    val state: String? = null,
    val stateInformation: String? = null,
    val label: Label? = null,
    val header: String? = null,
    val description: String? = null,
    val redeemOnlineDescription: String? = null,
    val redeemOfflineDescription: String? = null,
    val voucherPendingText: String? = null,
    val applyToBasketText: String? = null,
    val applyToBasketLink: String? = null,
    val findStoreText: String? = null,
    val findStoreLink: String? = null,
    val expiryDate: Date? = null,
    val lockedAvailability: String? = null,
    val unlockedTapToView: String? = null,
    val onlineVoucher: String? = null,
    val offlineVoucher: String? = null,
    val raffleUrl: String? = null,
    val raffleEnter: String? = null,
    val raffleExit: String? = null,
    val raffleEnterTitle: String? = null,
    val raffleEnterDescription: String? = null,
    val raffleEnterAnnouncementTitle: String? = null,
    val raffleEnterAnnouncementDescription: String? = null,
    val brand: Brand? = null,
    val backgroundImageUrl: String? = null,
    val revelationAnimationUrl: String? = null,
    val backToOverviewText: String? = null,
    val termsAndConditionsText: String? = null,
    val termsAndConditionsUrlText: String? = null,
    val termsAndConditionsUrl: String? = null,
    val revelationAlreadyPlayed: Boolean? = null,
    val raffleAlreadyEntered: Boolean? = null,
    val customerEmail: String? = null,
    val customerFirstName: String? = null,
    val customerLastName: String? = null,
    val checkIns: Int? = null
) : BaseUiState(loading, error, errorMessage)
