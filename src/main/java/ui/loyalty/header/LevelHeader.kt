package ui.loyalty.header

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.theme2.HugoTypography

/**
 * The header above a locked level's benefit cards: its title, as LevelBenefitsComponent shows it.
 */
@Composable
fun LevelHeader() {
    Text(text = "Additional Benefits".uppercase(), style = HugoTypography.typography.sectionTitle)
}
