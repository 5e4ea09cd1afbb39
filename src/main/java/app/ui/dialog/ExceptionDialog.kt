/*
 * Renders a full-width error dialog with an uppercased title and subtitle, a message and two
 * actions, one to reload and one to go to the homepage. showExceptionDialog sets the window
 * behaviour, buildDialogContent wraps the content in a padded Card, and buildCardContent lays out
 * the scrollable text column and the buttons. The caller's modifier reaches only the Card.
 */
package app.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.theme2.ColorPalette
import app.ui.theme2.HugoTypography
import be.TokenDefaults
import buttons.LoyaltyBlackButton
import buttons.LoyaltyWhiteButton

@Composable
fun showExceptionDialog(
    modifier: Modifier,
    title: String,
    subtitle: String,
    message: String,
    buttonReload: String,
    buttonHomepage: String,
    onReload: () -> Unit,
    onHomepage: () -> Unit
) {
    // Back press dismisses through onHomepage, so it acts like the homepage button; taps outside
    // are ignored, and turning off the platform width lets the Card span the screen minus its
    // padding.
    Dialog(
        onDismissRequest = onHomepage,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        buildDialogContent(modifier, title, subtitle, message, buttonReload, onReload, buttonHomepage, onHomepage)
    }
}

@Composable
private fun buildDialogContent(modifier: Modifier,
                                title: String,
                                subtitle: String,
                                message: String,
                                buttonReload: String,
                                onReload: () -> Unit,
                                buttonHomepage: String,
                                onHomepage: () -> Unit) {
    // The caller's modifier comes first in the chain, so its size or padding applies before the
    // full width and horizontal padding added here.
    Card(modifier = modifier
        .fillMaxWidth()
        .padding(TokenDefaults.horizontalPadding)) {
        buildCardContent(title, subtitle, message, buttonReload, onReload, buttonHomepage, onHomepage)
    }
}

@Composable
private fun buildCardContent(title: String,
                              subtitle: String,
                              message: String,
                              buttonReload: String,
                              onReload: () -> Unit,
                              buttonHomepage: String,
                              onHomepage: () -> Unit) {
    // Vertical scrolling keeps both buttons reachable when a long message exceeds the dialog
    // height, and because the white background comes before the padding it also fills the padded
    // area.
    Column(modifier = Modifier.fillMaxWidth()
        .background(ColorPalette.white)
        .padding(horizontal = TokenDefaults.horizontalPadding, vertical = TokenDefaults.spacing)
        .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        // Unlike the subtitle and message, the title sets no text alignment and follows the
        // column's start alignment.
        Text(modifier = Modifier.padding(bottom = TokenDefaults.spacing),
            text = title.uppercase(),
            color = ColorPalette.black,
            style = HugoTypography.typography.headlineSmall,
        )
        Text(modifier = Modifier.padding(bottom = TokenDefaults.spacing),
            text = subtitle.uppercase(),
            color = ColorPalette.black,
            style = HugoTypography.typography.titleMedium,
            textAlign = TextAlign.Center
        )
        Text(modifier = Modifier.padding(bottom = TokenDefaults.spacing),
            text = message,
            color = ColorPalette.black,
            style = HugoTypography.typography.bodyMedium,
            textAlign = TextAlign.Center
        )
        // The reload button keeps its own default width while the homepage button below stretches
        // across the column.
        LoyaltyBlackButton(modifier = Modifier, text = buttonReload, onClick = onReload)
        LoyaltyWhiteButton(modifier = Modifier.fillMaxWidth(), text = buttonHomepage, onClick = onHomepage)
    }
}
