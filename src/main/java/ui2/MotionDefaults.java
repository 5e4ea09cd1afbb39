package ui2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import q.E_2;
import q.N_2;
import q.a1_2;
import q.b_2;

public abstract class MotionDefaults {
    private static final E_2 standardEasing = new q.y_2(0.4f, 0.0f, 0.6f, 1.0f);
    /**
     * Slow and fade share an easing and differ only in duration, 150 versus 120; default and fade
     * share 120 but differ in easing.
     */
    private static final a1_2 defaultTweenSpec = new a1_2(120, 0, N_2.d(), 2, null);
    private static final a1_2 slowTweenSpec = new a1_2(150, 0, standardEasing, 2, null);
    private static final a1_2 fadeTweenSpec = new a1_2(120, 0, standardEasing, 2, null);

    public static final a1_2 getDefaultTweenSpec() {
        return defaultTweenSpec;
    }

    public static final a1_2 getSlowTweenSpec() {
        return slowTweenSpec;
    }

    public static final a1_2 getFadeTweenSpec() {
        return fadeTweenSpec;
    }

    public static final Object animateTransition(b_2 animation, float target, w.i_2 lastInteraction, w.i_2 newInteraction, Continuation continuation) {
        // A new interaction picks its enter spec; otherwise the previous one picks its exit spec.
        q.k_2 spec;
        if (newInteraction != null) {
            spec = TransitionSpecSelector.INSTANCE.selectEnterSpec(newInteraction);
        } else if (lastInteraction != null) {
            spec = TransitionSpecSelector.INSTANCE.selectExitSpec(lastInteraction);
        } else {
            spec = null;
        }
        // A null spec skips b_2.f and calls t instead, e.g. when both interactions are null or of
        // an unknown type.
        if (spec != null) {
            Object result = b_2.f(animation, h1.h_2.q(target), spec, null, null, continuation, 12, null);
            // COROUTINE_SUSPENDED must be returned unchanged so the caller suspends; any other
            // result completes with Unit.
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
            return Unit.INSTANCE;
        }
        Object result = animation.t(h1.h_2.q(target), continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
