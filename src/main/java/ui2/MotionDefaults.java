/*
 * Holds three shared tween specs and a suspending helper that moves an Animatable to a target Dp
 * value. The helper asks TransitionSpecSelector for a spec based on the new or previous
 * Interaction. It animates with that spec from the current velocity, or snaps when no spec comes
 * back. Following the Continuation convention, it returns COROUTINE_SUSPENDED while the inner call
 * suspends and Unit when it completes.
 */
package ui2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import androidx.compose.animation.core.*;
import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.ui.unit.Dp;

public abstract class MotionDefaults {
    /**
     * The control points (0.4, 0) and (0.6, 1) mirror each other, giving a symmetric ease-in-out
     * curve that the slow and fade tweens share.
     */
    private static final Easing standardEasing = new CubicBezierEasing(0.4f, 0.0f, 0.6f, 1.0f);
    /**
     * TweenSpec takes the duration in milliseconds, then a start delay: this one runs 120 ms with
     * no delay, and the slow tween runs 150 ms.
     */
    private static final TweenSpec defaultTweenSpec = new TweenSpec(120, 0, EasingKt.getFastOutSlowInEasing());
    private static final TweenSpec slowTweenSpec = new TweenSpec(150, 0, standardEasing);
    private static final TweenSpec fadeTweenSpec = new TweenSpec(120, 0, standardEasing);

    public static final TweenSpec getDefaultTweenSpec() {
        return defaultTweenSpec;
    }

    public static final TweenSpec getSlowTweenSpec() {
        return slowTweenSpec;
    }

    public static final TweenSpec getFadeTweenSpec() {
        return fadeTweenSpec;
    }

    public static final Object animateTransition(Animatable animation, float target, Interaction lastInteraction, Interaction newInteraction, Continuation continuation) {
        // A new interaction picks its enter spec; otherwise the previous one picks its exit spec.
        AnimationSpec spec;
        if (newInteraction != null) {
            spec = TransitionSpecSelector.INSTANCE.selectEnterSpec(newInteraction);
        } else if (lastInteraction != null) {
            spec = TransitionSpecSelector.INSTANCE.selectExitSpec(lastInteraction);
        } else {
            spec = null;
        }
        // A null spec skips animateTo and calls snapTo instead, e.g. when both interactions are null or of
        // an unknown type.
        if (spec != null) {
            // The float target goes into AnimationVector1D and through the Dp converter, so target
            // 8f animates to 8.dp. Passing the current velocity carries an animation that is
            // already running into the new one.
            Object result = animation.animateTo(VectorConvertersKt.getVectorConverter(Dp.Companion).getConvertFromVector().invoke(new AnimationVector1D(target)), spec, animation.getVelocity(), null, continuation);
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
            return Unit.INSTANCE;
        }
        Object result = animation.snapTo(VectorConvertersKt.getVectorConverter(Dp.Companion).getConvertFromVector().invoke(new AnimationVector1D(target)), continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
