/*
 * Draws a loading placeholder for the token list with four skeleton cards: one unlocked, two
 * locked, then one past. Each card has horizontal padding of itemSpacing, and Spacers of the same
 * height separate the cards.
 */
package tokenslist

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import be.TokenDefaults
import dortaRo.LockedTokenCardSkeleton
import dortaRo.PastTokensCardSkeleton
import dortaRo.UnlockedTokenCardSkeleton

@Composable
fun TokensListSkeleton(
    modifier: Modifier,
) {
    // No verticalArrangement is set, so the explicit Spacers alone create the gaps between cards.
    Column(
        modifier = modifier,
    ) {
        UnlockedTokenCardSkeleton(
            modifier =
                Modifier
                    .padding(
                        horizontal = TokenDefaults.itemSpacing,
                    ),
        )
        Spacer(modifier = Modifier.height(TokenDefaults.itemSpacing))
        // Drawn twice in a row, so the placeholder shows two locked cards.
        LockedTokenCardSkeleton(
            modifier =
                Modifier
                    .padding(
                        horizontal = TokenDefaults.itemSpacing,
                    ),
        )
        Spacer(modifier = Modifier.height(TokenDefaults.itemSpacing))
        LockedTokenCardSkeleton(
            modifier =
                Modifier
                    .padding(
                        horizontal = TokenDefaults.itemSpacing,
                    ),
        )
        Spacer(modifier = Modifier.height(TokenDefaults.itemSpacing))
        // The last card gets no Spacer after it, so no gap is added below it.
        PastTokensCardSkeleton(
            modifier =
                Modifier
                    .padding(
                        horizontal = TokenDefaults.itemSpacing,
                    ),
        )
    }
}
