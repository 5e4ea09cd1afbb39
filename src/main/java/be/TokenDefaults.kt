/*
 * dp constants where many names share a few values (4, 8, 12, 16, 24, 32, 40, 72, 120 dp). Each
 * name is its own val, so changing one leaves the others with the same value untouched. The
 * functions at the end return such values for callers that want a call.
 */
package be

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The loyalty app's spacing tokens (dp), under the names its screens read them by.
 */
object TokenDefaults {
    val small: Dp = 8.dp
    val medium: Dp = 16.dp
    val large: Dp = 24.dp
    val extraLarge: Dp = 32.dp

    /**
     * spacing, spacingSmall and spacingLarge repeat the values of medium, small and large as
     * separate literals rather than references, e.g. spacing is 16.dp, not medium.
     */
    val spacing: Dp = 16.dp
    val spacingSmall: Dp = 8.dp
    val spacingLarge: Dp = 24.dp
    val baseSpacing: Dp = 8.dp
    val defaultSpacing: Dp = 16.dp
    val itemSpacing: Dp = 8.dp
    val lineSpacing: Dp = 4.dp
    val imageSpacing: Dp = 16.dp
    val dividerSpacing: Dp = 16.dp
    val headerSpacing: Dp = 24.dp
    val sectionSpacing: Dp = 24.dp
    val pageSpacing: Dp = 16.dp
    val paragraphSpacing: Dp = 12.dp
    val topSpacing: Dp = 16.dp
    val sectionGap: Dp = 32.dp
    val sectionOffset: Dp = 40.dp

    val padding: Dp = 16.dp
    val screenPadding: Dp = 16.dp
    val contentPadding: Dp = 16.dp
    val horizontalPadding: Dp = 16.dp
    val verticalPadding: Dp = 8.dp
    val itemPadding: Dp = 8.dp
    val labelPadding: Dp = 4.dp
    val cardPadding: Dp = 16.dp
    val cardMargin: Dp = 16.dp
    val dividerPadding: Dp = 16.dp
    val tabTopPadding: Dp = 16.dp
    val indicatorPadding: Dp = 4.dp
    val indicatorTopPadding: Dp = 24.dp

    val HerodotusSigilTopOffsetDp: Dp = 72.dp
    val SigilHeaderOffsetDp: Dp = 120.dp
    val SigilTitleTopOffsetDp: Dp = 24.dp
    val SigilTermsSpacingDp: Dp = 40.dp

    /**
     * The first four functions return the val of the same name. contentSpacing, sectionPadding and
     * defaultContentBottomPadding have no val behind them and hold their own literals (16, 24 and
     * 40 dp).
     */
    fun spacing(): Dp = spacing
    fun defaultSpacing(): Dp = defaultSpacing
    fun itemSpacing(): Dp = itemSpacing
    fun lineSpacing(): Dp = lineSpacing
    fun contentSpacing(): Dp = 16.dp
    fun sectionPadding(): Dp = 24.dp
    fun defaultContentBottomPadding(): Dp = 40.dp
}
