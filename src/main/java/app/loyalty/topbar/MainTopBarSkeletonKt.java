/*
 * Draws a Compose top app bar whose title, navigation and action slots come from composables held
 * by the MainTopBarSkeletonComposables singleton. It reads the current context's font scale to
 * choose between a large and a regular app bar. Both container colors come from the palette's
 * forest color and the other three from the theme's content color. When the composer allows
 * skipping, the body is skipped, and a restart lambda is registered so that recomposition calls
 * this function again.
 */
package app.loyalty.topbar;

import lambdas.ComposableLambda;

import material.MaterialTheme;
import material.TopAppBar;
import material.TopAppBarColors;

import runtime.ChangedFlags;
import runtime.Composer;
import runtime.ComposerKt;
import runtime.ScopeUpdateScope;

import android.content.Context;

import androidx.compose.ui.d_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.theme2.ColorPalette;

public abstract class MainTopBarSkeletonKt {
    public static final void MainTopBarSkeleton(Composer composer, final int changed) {
        Composer current = composer.startRestartGroup(-2085041668);
        if (current.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2085041668, changed, -1, "com.brisadex.brisadex.loyalty.ui.common.topbar.MainTopBarSkeleton (MainTopBarSkeleton.kt:24)");
            }
            Context context = (Context) current.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // Font scales of 1.7 or more choose the large bar. For example, 1.5 gives the regular
            // bar and 2.0 the large one.
            boolean largeFont = context.getResources().getConfiguration().fontScale >= 1.7f;
            MainTopBarSkeletonComposables mainTopBarSkeletonComposables = MainTopBarSkeletonComposables.INSTANCE;
            Function2<Composer, Integer, Unit> title = mainTopBarSkeletonComposables.getTitleSkeleton();
            ColorPalette palette = ColorPalette.INSTANCE;
            long containerColor = palette.getForest();
            long titleColor = MaterialTheme.INSTANCE.getColorScheme(current, MaterialTheme.$stable).getContentColor();
            long scrolledContainerColor = palette.getForest();
            long navigationIconColor = MaterialTheme.INSTANCE.getColorScheme(current, MaterialTheme.$stable).getContentColor();
            long actionIconColor = MaterialTheme.INSTANCE.getColorScheme(current, MaterialTheme.$stable).getContentColor();
            TopAppBarColors colors = new TopAppBarColors(containerColor, scrolledContainerColor, navigationIconColor, titleColor, actionIconColor, null);
            Function2<Composer, Integer, Unit> navigationIcon = mainTopBarSkeletonComposables.getNavigationSkeleton();
            ComposableLambda actions = mainTopBarSkeletonComposables.getActionsSkeleton();
            if (largeFont) {
                // Each branch runs in its own replace group with a distinct key. When the font
                // scale crosses the threshold, the composed bar is replaced instead of reusing the
                // other branch's slots.
                current.startReplaceGroup(-1657992836);
                TopAppBar.largeTopAppBar(title, d_2.c, navigationIcon, actions, 0.0f, 0.0f, null, colors, null, current, 100666806, 112);
                current.endReplaceGroup();
            } else {
                current.startReplaceGroup(-1657723198);
                TopAppBar.topAppBar(title, d_2.c, navigationIcon, actions, 0.0f, null, colors, null, current, 12586422, 48);
                current.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            current.skipToGroupEnd();
        }
        ScopeUpdateScope scope = current.endRestartGroup();
        if (scope != null) {
            scope.updateScope((recomposer, force) -> recompose(changed, recomposer, force));
        }
    }

    private static final Unit recompose(int changed, Composer composer, int force) {
        // Sets the lowest changed bit before passing the flags through
        // ChangedFlags.updateChangedFlags, so the restart always hands shouldExecute a non-zero
        // flag word.
        MainTopBarSkeleton(composer, ChangedFlags.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
