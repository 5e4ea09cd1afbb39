package app.loyalty.topbar

import Vn.n_2
import W.M_2
import W.p0_2
import W.s0_2
import Z.a0_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import dimens.Dimens
import extensions.blurCompat
import java.util.Locale
import m0.e_2
import p.s_2
import q.l_2
import t0.q0_2
import theme.AppTypography
import app.ui.theme2.ColorPalette
import y.c_2

@Composable
fun MainTopBar(
    modifier: Modifier,
    title: String,
    backgroundColor: q0_2,
    colors: q0_2? = null,
    titleColor: s0_2? = null,
    navigateBack: () -> Unit,
    navigateBackText: String,
    subtitle: String? = null,
    actions: n_2?,
    navigateToDevOptions: () -> Unit,
    isDebug: Boolean,
) {
    // Kept across recompositions, so it is built from the first backgroundColor only; later colors
    // reach it solely through the call below.
    val primaryColor = remember { s_2.a(backgroundColor) }
    val targetColor = backgroundColor

    a0_2.e(targetColor) {
        primaryColor.f(targetColor, l_2.j(400))
    }

    Row(
        modifier = modifier
            .then(if (isDebug) modifier.blurCompat() else Modifier)
            .background(primaryColor.m()),
        horizontalArrangement = c_2.a.f(),
        verticalAlignment = e_2.a.l(),
    ) {
        val configuration = AndroidCompositionLocals_androidKt.g().current.resources.configuration
        val fontScale = configuration.fontScale
        // The threshold is inclusive: a font scale of 1.7 or 2.0 takes the alternative layout,
        // while 1.5 keeps the regular one.
        val isHighFontScale = fontScale >= 1.7f

        // Locale.ROOT keeps the uppercased title the same on every device, so a locale such as
        // Turkish cannot change how "i" is converted.
        val titleContent: @Composable () -> Unit = {
            val uppercaseTitle = title.uppercase(Locale.ROOT)
            p0_2.b(
                text = uppercaseTitle,
                color = ColorPalette.primaryText,
                style = AppTypography.titleStyle
            )
        }
        // When colors is null, the second entry falls back to the current primary color, so it
        // matches the bar background.
        val topBarColors = W.q0_2(
            primaryColor.m(),
            colors ?: primaryColor.m(),
            M_2.a.a().B(),
            M_2.a.a().B(),
            M_2.a.a().B(),
        )
        val navigationIcon: @Composable () -> Unit = {
            TopBarNavigation(
                Modifier.padding(horizontal = Dimens.topBarHorizontalPadding),
                navigateBackText,
                subtitle,
                navigateBack,
                navigateToDevOptions,
            )
        }

        // Large font scales get the alternative top bar layout
        if (isHighFontScale) {
            // Each layout has its own default actions, used when actions is null.
            W.b_2.a(
                title = titleContent,
                modifier = Modifier,
                navigationIcon = navigationIcon,
                actions = actions ?: MainTopBarComposables.instance.MainTopBarLambda1,
                colors = topBarColors,
                scrollBehavior = titleColor,
            )
        } else {
            W.b_2.e(
                title = titleContent,
                modifier = Modifier,
                navigationIcon = navigationIcon,
                actions = actions ?: MainTopBarComposables.instance.MainTopBarLambda2,
                colors = topBarColors,
                scrollBehavior = titleColor,
            )
        }
    }
}
