/*
 * Holds two composable pieces for a benefit dialog: a decorative icon and a LevelBenefitDialog
 * filled with fixed text.
 */
package benefit.cards

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.res.painterResource
import com.brisadex.brisadex.loyalty.R
import be.TokenDefaults

internal object BenefitDialogSingletons {
    @Composable
    fun dialogIconContent() {
        // With a null contentDescription and hideFromAccessibility, screen readers skip this icon
        // entirely.
        Image(
            painter = painterResource(R.drawable.benefit_icon),
            contentDescription = null,
            modifier = Modifier
                .padding(horizontal = TokenDefaults.small)
                .semantics {
                    hideFromAccessibility()
                },
        )
    }

    @Composable
    fun dialogContent() {

        // Arguments are positional, so their order must follow LevelBenefitDialog's parameters.
        // The description contains an HTML anchor tag, and the final callback does nothing.
        LevelBenefitDialog(
            Modifier,
            "Level Benefits",
            "One alteration",
            "Tailor a new garment for the perfect fit",
            "Receive one standard alteration for purchases made both <a href=''>online</a> and in store",
            "To learn more open",
            "Terms and Conditions",
            "",
            "",
            { }
        )
    }
}
