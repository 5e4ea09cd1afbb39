/*
 * Draws a loading placeholder for the raffle web view as a card container skeleton in indigo and
 * navy, filled with shared skeleton content. It uses Compose restart-group bookkeeping: it tracks
 * whether the modifier changed and skips drawing when nothing changed. It registers a lambda that
 * re-invokes the function on recomposition.
 */
package raffle.ui;

import Z.Composer;
import Z.ComposerKt;
import Z.RecomposeScopeImplKt;
import Z.ScopeUpdateScope;

import androidx.compose.foundation.layout.C_2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import app.ui.theme2.ColorPalette;
import skeletons.CardContainerSkeletonKt;

public abstract class RaffleWebViewSkeleton {
    public static final void RaffleWebViewSkeleton(Modifier modifier, Composer composer, int changed, int defaults) {
        Composer restartingComposer = composer.startRestartGroup(-1985990310);
        int $dirty = changed;
        // Bit 1 of defaults means the caller omitted modifier.
        int $dirty1 = defaults & 1;
        if ($dirty1 != 0) {
            // An omitted modifier sets the bits as 6, so it is never compared for changes.
            $dirty |= 6;
        } else if ((changed & 6) == 0) {
            // Sets 4 if the modifier differs from last time and 2 if it matches. With changed 0
            // and an unchanged modifier, $dirty is 2, so ($dirty & 3) == 2 and shouldExecute may
            // skip the body.
            $dirty |= restartingComposer.changed(modifier) ? 4 : 2;
        }
        if (restartingComposer.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
            if ($dirty1 != 0) {
                // Resolved only inside the executing branch, so a skipped pass keeps whatever
                // modifier was passed in.
                modifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1985990310, $dirty, -1, "com.brisadex.brisadex.loyalty.ui.dashboard.tokenDetails.components.tokenSections.claimed.webView.RaffleWebViewSkeleton (RaffleWebViewSkeleton.kt:22)");
            }
            // The constant 3504 and the final 0 are the change and default flags passed to the
            // callee.
            CardContainerSkeletonKt.cardContainerSkeleton(C_2.h(modifier, 0.0f, 1, (Object) null), ColorPalette.INSTANCE.getIndigo(), ColorPalette.INSTANCE.getNavy(), RaffleWebViewSkeletonSingletons.INSTANCE.getSkeletonContent(), restartingComposer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Keeps the previously drawn content when execution is skipped.
            restartingComposer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = restartingComposer.endRestartGroup();
        // A null scope means no recomposition callback is registered.
        if (endRestartGroup != null) {
            // Copies the modifier into a final local so the lambda can capture it.
            Modifier modifier2 = modifier;
            endRestartGroup.updateScope((scopeComposer, scopeFlags) -> {
                return updateRaffleWebViewSkeleton(modifier2, changed, defaults, scopeComposer, (int) scopeFlags);
            });
        }
    }

    private static final Unit updateRaffleWebViewSkeleton(Modifier modifier, int $changed, int $default, Composer it, int version) {
        // ORs bit 1 into the original changed flags before re-running, and passes defaults through
        // unchanged.
        RaffleWebViewSkeleton(modifier, it, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }
}
