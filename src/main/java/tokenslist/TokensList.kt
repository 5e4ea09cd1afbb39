/*
 * Stacks four token sections vertically in a fixed order: unlocked, claimed, locked, then coming
 * soon. The caller's label strings are passed through to the section that shows them. The brand is
 * passed to all four sections, but the details-navigation callback goes only to the first three.
 */
package tokenslist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.content.Brand
import app.content.TokenCollection
import claimed.ClaimedTokenSection
import comingsoon.ComingSoonTokenSection
import braraNo.LockedTokenSection
import be.TokenDefaults
import unlocked.UnlockedTokenSection

@Suppress("FunctionNaming", "LongParameterList")
@Composable
fun TokensList(
    modifier: Modifier,
    navigateToTokenDetails: (String) -> Unit,
    comingSoonStatus: String,
    comingSoonStart: String,
    lockedStatus: String,
    lockedAvailability: String,
    unlockedStatus: String,
    unlockedView: String,
    unlockedClaim: String,
    claimedStatus: String,
    claimedValid: String,
    claimedOn: String,
    tapToView: String,
    storeCheckInsAvailability: String,
    storeCheckInsTimeFrame: String,
    storeCheckInsCounter: String,
    selectedBrand: Brand,
    comingSoonTokens: List<TokenCollection>,
    lockedTokens: List<TokenCollection>,
    unlockedTokens: List<TokenCollection>,
    claimedTokens: List<TokenCollection>,
) {
    // spacedBy puts sectionSpacing only between sections, not above the first or below the last.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(TokenDefaults.sectionSpacing),
    ) {
        // The order of these calls sets the on-screen order, so unlocked tokens always appear
        // first.
        UnlockedTokenSection(
            tokens = unlockedTokens,
            selectedBrand = selectedBrand,
            navigateToTokenDetails = navigateToTokenDetails,
            unlockedStatus = unlockedStatus,
            unlockedClaim = unlockedClaim,
            unlockedView = unlockedView,
            tapToView = tapToView,
        )
        ClaimedTokenSection(
            tokens = claimedTokens,
            selectedBrand = selectedBrand,
            navigateToTokenDetails = navigateToTokenDetails,
            claimedStatus = claimedStatus,
            claimedOn = claimedOn,
        )
        // Only this section receives the store check-in availability, time frame and counter
        // labels.
        LockedTokenSection(
            tokens = lockedTokens,
            lockedAvailability = lockedAvailability,
            lockedStatus = lockedStatus,
            storeCheckInsAvailability = storeCheckInsAvailability,
            storeCheckInsTimeFrame = storeCheckInsTimeFrame,
            storeCheckInsCounter = storeCheckInsCounter,
            selectedBrand = selectedBrand,
            navigateToTokenDetails = navigateToTokenDetails,
        )
        // Gets no navigateToTokenDetails, so no details navigation is wired from here.
        // comingSoonStart is passed in as its availability text.
        ComingSoonTokenSection(
            items = comingSoonTokens,
            availability = comingSoonStart,
            status = comingSoonStatus,
            selectedBrand = selectedBrand,
        )
    }
}
