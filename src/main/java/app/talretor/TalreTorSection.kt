/*
 * Shows a titled section with two brand tabs and a description line that follows the selected
 * brand. The description sits in a remembered state, seeded by selectTitle and refreshed by a
 * LaunchedEffect keyed on the brand and both descriptions. The same MutableState is passed to
 * tabSelector, and each tab's current flag is read from it. When selectedBrand changes, the effect
 * reruns and the text under the tabs switches.
 */
package app.talretor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.sp
import app.content.Brand
import app.ui.theme2.ColorPalette
import app.ui.theme2.HugoTypography
import app.ui.theme2.SecondaryColorPalette
import app.ui.theme2.HugoTypography.typography
import be.TokenDefaults
import com.brisadex.brisadex.loyalty.R
import tabSelector.TabData
import tabSelector.tabSelector

@Composable
fun TalreTorSection(
    modifier: Modifier,
    title: String,
    bossDescription: String,
    bossBadgeCount: Int,
    hugoDescription: String,
    hugoBadgeCount: Int,
    selectedBrand: MutableState<Brand>? = null,
    stateTitle: String? = null
) {
    // remember has no keys, so only the LaunchedEffect below replaces this value, and only when
    // the selected brand or a description changes.
    var stateTitle by remember {
        // The seed uses the same rule as the effect: only Brand.HUGO picks hugoDescription, and
        // both BOSS and a null brand pick bossDescription.
        mutableStateOf(
            selectTitle(
                hugoDescription,
                bossDescription,
                selectedBrand?.value
            )
        )
    }
    // Keeps the description in sync with the selected brand
    LaunchedEffect(selectedBrand?.value, hugoDescription, bossDescription) {
        val newTitle = selectTitle(hugoDescription, bossDescription, selectedBrand?.value)
        // The comparison skips a state write when the text would not change. For example, a change
        // to hugoDescription while BOSS is selected reruns the effect but leaves the shown text
        // alone.
        if (newTitle != stateTitle) {
            stateTitle = newTitle
        }
    }

    // The contentDescription gives the whole column a fixed semantics label, so tests or
    // accessibility tools can find the section by it.
    Column(
        modifier = modifier.semantics { contentDescription = "TalreTorSection" }
    ) {

        Text(
            text = title,
            style = HugoTypography.title,
            modifier = Modifier.padding(horizontal = TokenDefaults.defaultSpacing())
        )

        // Tab 1 is current only when selectedBrand holds BOSS, and tab 2 only when it holds HUGO.
        // When selectedBrand is null, neither tab is marked current, while the description still
        // falls back to the BOSS text.
        tabSelector(
            modifier = Modifier.fillMaxWidth().padding(vertical = TokenDefaults.defaultSpacing()),
            tabData = listOf(
                TabData(
                    tab = 1,
                    textImageId = R.drawable.ic_tab_boss,
                    color = ColorPalette.green,
                    selectedTextColor = ColorPalette.white,
                    badgeCount = bossBadgeCount,
                    current = selectedBrand?.value == Brand.BOSS,
                    title = "BOSS",
                    testTag = "Boss Tab Tag"
                ),
                TabData(
                    tab = 2,
                    textImageId = R.drawable.ic_tab_hugo,
                    color = SecondaryColorPalette.cloud,
                    selectedTextColor = ColorPalette.white,
                    badgeCount = hugoBadgeCount,
                    current = selectedBrand?.value == Brand.HUGO,
                    title = "HUGO",
                    testTag = "Hugo Tab Tag"
                )
            ),
            selectedBrand = selectedBrand,
            isLoading = false,
            letterSpacing = 0.sp,
        )

        // This reads the local remembered stateTitle, which shadows the parameter of the same
        // name.
        Text(
            text = stateTitle,
            style = typography.body,
            color = ColorPalette.orange,
            modifier = Modifier.padding(horizontal = TokenDefaults.defaultSpacing())
        )
    }
}

/**
 * Any value other than HUGO, including null, maps to the BOSS description.
 */
private fun selectTitle(hugoDescription: String, bossDescription: String, brand: Brand?): String =
    if (brand == Brand.HUGO) hugoDescription else bossDescription
