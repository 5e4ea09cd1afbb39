/*
 * Maps a Compose Interaction to the tween that animates its start or its end. Both methods return
 * null for any other interaction type. On enter, press, drag start, hover enter and focus all
 * share the 120 ms default tween. MotionDefaults.animateTransition calls both methods and snaps to
 * the target when it gets null.
 */
package ui2;

import androidx.compose.foundation.interaction.*;

final class TransitionSpecSelector {
    public static final TransitionSpecSelector INSTANCE = new TransitionSpecSelector();

    private TransitionSpecSelector() {}

    public final androidx.compose.animation.core.AnimationSpec selectEnterSpec(Interaction profile) {
        // The instanceof checks run in order, so a null profile matches none of them and yields
        // null.
        if (profile instanceof PressInteraction.Press) {
            return MotionDefaults.getDefaultTweenSpec();
        }
        if (profile instanceof DragInteraction.Start) {
            return MotionDefaults.getDefaultTweenSpec();
        }
        if (profile instanceof HoverInteraction.Enter) {
            return MotionDefaults.getDefaultTweenSpec();
        }
        if (profile instanceof FocusInteraction.Focus) {
            return MotionDefaults.getDefaultTweenSpec();
        }
        return null;
    }

    /**
     * On exit HoverInteraction.Enter uses the fade tween and the other three use the slow tween; unknown types
     * yield null.
     */
    public final androidx.compose.animation.core.AnimationSpec selectExitSpec(Interaction profile) {
        if (profile instanceof PressInteraction.Press) {
            return MotionDefaults.getSlowTweenSpec();
        }
        if (profile instanceof DragInteraction.Start) {
            return MotionDefaults.getSlowTweenSpec();
        }
        if (profile instanceof HoverInteraction.Enter) {
            return MotionDefaults.getFadeTweenSpec();
        }
        if (profile instanceof FocusInteraction.Focus) {
            return MotionDefaults.getSlowTweenSpec();
        }
        return null;
    }
}
