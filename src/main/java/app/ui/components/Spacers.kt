package app.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme2.ColorPalette
import be.BorderWidthTokens
import be.TokenDefaults

/**
 * The gap between two items of a loyalty overlay.
 */
@Composable
fun VerticalSpacer() {
    Spacer(Modifier.height(TokenDefaults.spacing))
}

/**
 * The larger gap between two sections of a loyalty overlay.
 */
@Composable
fun SectionSpacer() {
    Spacer(Modifier.height(TokenDefaults.sectionSpacing))
}

/**
 * The thin line above a loyalty text block.
 */
@Composable
fun SectionDivider() {
    HorizontalDivider(thickness = BorderWidthTokens.thin, color = ColorPalette.glassDeep)
}
