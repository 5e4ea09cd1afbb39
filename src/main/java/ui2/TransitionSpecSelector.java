package ui2;

import w.b_2;

final class TransitionSpecSelector {
    public static final TransitionSpecSelector INSTANCE = new TransitionSpecSelector();

    private TransitionSpecSelector() {}

    /**
     * All four known profile types enter with the default tween; any other type, or null, yields
     * null.
     */
    public final q.k_2 selectEnterSpec(w.i_2 profile) {
        if (profile instanceof w.n_2.b_2) {
            return MotionDefaults.getDefaultTweenSpec();
        }
        if (profile instanceof b_2) {
            return MotionDefaults.getDefaultTweenSpec();
        }
        if (profile instanceof w.g_2) {
            return MotionDefaults.getDefaultTweenSpec();
        }
        if (profile instanceof w.d_2) {
            return MotionDefaults.getDefaultTweenSpec();
        }
        return null;
    }

    /**
     * On exit w.g_2 uses the fade tween and the other three use the slow tween; unknown types
     * yield null.
     */
    public final q.k_2 selectExitSpec(w.i_2 profile) {
        if (profile instanceof w.n_2.b_2) {
            return MotionDefaults.getSlowTweenSpec();
        }
        if (profile instanceof b_2) {
            return MotionDefaults.getSlowTweenSpec();
        }
        if (profile instanceof w.g_2) {
            return MotionDefaults.getFadeTweenSpec();
        }
        if (profile instanceof w.d_2) {
            return MotionDefaults.getSlowTweenSpec();
        }
        return null;
    }
}
