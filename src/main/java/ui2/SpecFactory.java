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
     * Passes alignments Bottom then Top; createSlideInMirrored passes the same pair in reverse order.
     */
    public final IntInterpolator createSlideInSpec(int i) {
        androidx.compose.ui.Alignment.Companion alignments = androidx.compose.ui.Alignment.Companion;
        return new VerticalAlignmentPairSpec(alignments.getBottom(), alignments.getTop(), i);
    }

    /**
     * Uses alignment Bottom, while createFadeInMirrored uses Top, matching the slide-in pair.
     */
    public final IntInterpolator createFadeInSpec(int i) {
        return new VerticalWindowMarginSpec(androidx.compose.ui.Alignment.Companion.getBottom(), i);
    }

    /**
     * Passes alignment End twice; createScaleOutSpec does the same with Start.
     */
    public final ScaleInterpolator createSlideOutSpec(int i) {
        androidx.compose.ui.Alignment.Companion alignments = androidx.compose.ui.Alignment.Companion;
        return new AlignmentPairSpec(alignments.getEnd(), alignments.getEnd(), i);
    }

    /**
     * Shrink and expand differ only in the AbsoluteAlignment value, Left versus Right.
     */
    public final ScaleInterpolator createShrinkSpec(int i) {
        return new WindowMarginSpec(androidx.compose.ui.AbsoluteAlignment.INSTANCE.getLeft(), i);
    }

    public final ScaleInterpolator createExpandSpec(int i) {
        return new WindowMarginSpec(androidx.compose.ui.AbsoluteAlignment.INSTANCE.getRight(), i);
    }

    public final ScaleInterpolator createScaleOutSpec(int i) {
        androidx.compose.ui.Alignment.Companion alignments = androidx.compose.ui.Alignment.Companion;
        return new AlignmentPairSpec(alignments.getStart(), alignments.getStart(), i);
    }

    public final IntInterpolator createSlideInMirrored(int i) {
        androidx.compose.ui.Alignment.Companion alignments = androidx.compose.ui.Alignment.Companion;
        return new VerticalAlignmentPairSpec(alignments.getTop(), alignments.getBottom(), i);
    }

    public final IntInterpolator createFadeInMirrored(int i) {
        return new VerticalWindowMarginSpec(androidx.compose.ui.Alignment.Companion.getTop(), i);
    }

    /**
     * Unlike IntInterpolator, this also receives a layout direction.
     */
    public interface ScaleInterpolator {
        int interpolate(androidx.compose.ui.unit.IntRect rect, long size, int extent, androidx.compose.ui.unit.LayoutDirection direction);
    }

    public interface IntInterpolator {
        int interpolate(androidx.compose.ui.unit.IntRect rect, long size, int extent);
    }
}
