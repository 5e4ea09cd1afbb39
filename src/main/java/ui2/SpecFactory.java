package ui2;

/**
 * Stateless singleton; each call builds a new spec object.
 */
public final class SpecFactory {
    public static final SpecFactory INSTANCE = new SpecFactory();

    private SpecFactory() {
    }

    /**
     * Bit 1 of mask resets i to 0 and obj is ignored; the other $default bridges below follow the
     * same rule.
     */
    public static IntInterpolator createSlideInSpec$default(SpecFactory specFactory, int i, int mask, Object obj) {
        if ((mask & 1) != 0) {
            i = 0;
        }
        return specFactory.createSlideInSpec(i);
    }

    public static ScaleInterpolator createSlideOutSpec$default(SpecFactory specFactory, int i, int mask, Object obj) {
        if ((mask & 1) != 0) {
            i = 0;
        }
        return specFactory.createSlideOutSpec(i);
    }

    public static ScaleInterpolator createShrinkSpec$default(SpecFactory specFactory, int i, int mask, Object obj) {
        if ((mask & 1) != 0) {
            i = 0;
        }
        return specFactory.createShrinkSpec(i);
    }

    public static ScaleInterpolator createExpandSpec$default(SpecFactory specFactory, int i, int mask, Object obj) {
        if ((mask & 1) != 0) {
            i = 0;
        }
        return specFactory.createExpandSpec(i);
    }

    public static ScaleInterpolator createScaleOutSpec$default(SpecFactory specFactory, int i, int mask, Object obj) {
        if ((mask & 1) != 0) {
            i = 0;
        }
        return specFactory.createScaleOutSpec(i);
    }

    public static IntInterpolator createSlideInMirrored$default(SpecFactory specFactory, int i, int mask, Object obj) {
        if ((mask & 1) != 0) {
            i = 0;
        }
        return specFactory.createSlideInMirrored(i);
    }

    /**
     * Passes alignments a then l; createSlideInMirrored passes the same pair in reverse order.
     */
    public final IntInterpolator createSlideInSpec(int i) {
        m0.e_2.a_2 alignments = m0.e_2.a;
        return new Modifier(alignments.a(), alignments.l(), i);
    }

    /**
     * Uses alignment a, while createFadeInMirrored uses l, matching the slide-in pair.
     */
    public final IntInterpolator createFadeInSpec(int i) {
        return new CheckoutFragment(m0.e_2.a.a(), i);
    }

    /**
     * Passes alignment j twice; createScaleOutSpec does the same with k.
     */
    public final ScaleInterpolator createSlideOutSpec(int i) {
        m0.e_2.a_2 alignments = m0.e_2.a;
        return new AlignmentPairSpec(alignments.j(), alignments.j(), i);
    }

    /**
     * Shrink and expand differ only in the m0.a_2 value, a versus b.
     */
    public final ScaleInterpolator createShrinkSpec(int i) {
        return new BasketRepository(m0.a_2.a.a(), i);
    }

    public final ScaleInterpolator createExpandSpec(int i) {
        return new BasketRepository(m0.a_2.a.b(), i);
    }

    public final ScaleInterpolator createScaleOutSpec(int i) {
        m0.e_2.a_2 alignments = m0.e_2.a;
        return new AlignmentPairSpec(alignments.k(), alignments.k(), i);
    }

    public final IntInterpolator createSlideInMirrored(int i) {
        m0.e_2.a_2 alignments = m0.e_2.a;
        return new Modifier(alignments.l(), alignments.a(), i);
    }

    public final IntInterpolator createFadeInMirrored(int i) {
        return new CheckoutFragment(m0.e_2.a.l(), i);
    }

    /**
     * Unlike IntInterpolator, this also receives a layout direction.
     */
    public interface ScaleInterpolator {
        int interpolate(h1.p_2 rect, long size, int extent, h1.t_2 direction);
    }

    public interface IntInterpolator {
        int interpolate(h1.p_2 rect, long size, int extent);
    }
}
