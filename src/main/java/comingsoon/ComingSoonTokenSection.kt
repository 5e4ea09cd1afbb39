package comingsoon

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import app.content.Brand
import app.content.TokenCollection
import app.format.DateFormatter
import app.ui.animation.ComingSoonCard
import extensions.getBrandColor

/**
 * One ComingSoonCard per token, in list order, with no tap action. The availability text's "{0}" is
 * the token's start date; a token without a start date shows no availability line.
 */
@Composable
fun ComingSoonTokenSection(
    items: List<TokenCollection>,
    availability: String,
    status: String,
    selectedBrand: Brand,
) {
    items.forEach { token ->
        ComingSoonCard(
            modifier = Modifier,
            state = status,
            title = token.startDate?.let { availability.replace("{0}", DateFormatter().format(it)) },
            subtitle = token.name,
            description = token.description,
            cardBackgroundColor = selectedBrand.getBrandColor().toArgb().toLong(),
        )
    }
}
