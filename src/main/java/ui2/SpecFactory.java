/*
 * Singleton that builds alignment-based interpolators, each turning a rectangle, a packed size and
 * an extent into an int position. Each factory method only chooses Compose alignments and passes
 * the offset or margin through to VerticalAlignmentPairSpec, VerticalWindowMarginSpec,
 * AlignmentPairSpec or WindowMarginSpec, which do the arithmetic. The static $default bridges put
 * in 0 when mask bit 1 is set and then call the matching instance method.
 */
package ui2;

public final class SpecFactory {
    /**
     * Only instance, since the constructor is private; the $default bridges receive it as their
     * first argument.
     */
    public static final SpecFactory INSTANCE = new SpecFactory();

    private SpecFactory() {
    }

    /**
     * Bit 1 of mask resets offset to 0 and obj is ignored; the other $default bridges below follow
     * the same rule for their offset or margin.
     */
    public static IntInterpolator createSlideInSpec$default(SpecFactory specFactory, int offset, int mask, Object obj) {
        if ((mask & 1) != 0) {
            offset = 0;
        }
        // For example, mask 1 with offset 24 calls createSlideInSpec(0), while mask 0 keeps 24;
        // higher mask bits are not checked.
        return specFactory.createSlideInSpec(offset);
    }

    public static ScaleInterpolator createSlideOutSpec$default(SpecFactory specFactory, int offset, int mask, Object obj) {
        if ((mask & 1) != 0) {
            offset = 0;
        }
        return specFactory.createSlideOutSpec(offset);
    }

    /**
     * Same rule applied to a margin: mask 1 with margin 12 gives createShrinkSpec(0).
     */
    public static ScaleInterpolator createShrinkSpec$default(SpecFactory specFactory, int margin, int mask, Object obj) {
        if ((mask & 1) != 0) {
            margin = 0;
        }
        return specFactory.createShrinkSpec(margin);
    }

    public static ScaleInterpolator createExpandSpec$default(SpecFactory specFactory, int margin, int mask, Object obj) {
        if ((mask & 1) != 0) {
            margin = 0;
        }
        return specFactory.createExpandSpec(margin);
    }

    public static ScaleInterpolator createScaleOutSpec$default(SpecFactory specFactory, int offset, int mask, Object obj) {
        if ((mask & 1) != 0) {
            offset = 0;
        }
        return specFactory.createScaleOutSpec(offset);
    }

    public static IntInterpolator createSlideInMirrored$default(SpecFactory specFactory, int offset, int mask, Object obj) {
        if ((mask & 1) != 0) {
            offset = 0;
        }
        return specFactory.createSlideInMirrored(offset);
    }

    /**
     * Passes alignments Bottom then Top; createSlideInMirrored passes the same pair in reverse order.
     */
    public final IntInterpolator createSlideInSpec(int offset) {
        androidx.compose.ui.Alignment.Companion alignments = androidx.compose.ui.Alignment.Companion;
        // For example, createSlideInSpec(16) yields VerticalAlignmentPairSpec(Bottom, Top, 16),
        // and createSlideInMirrored(16) yields VerticalAlignmentPairSpec(Top, Bottom, 16).
        return new VerticalAlignmentPairSpec(alignments.getBottom(), alignments.getTop(), offset);
    }

    /**
     * Uses alignment Bottom, while createFadeInMirrored uses Top, matching the slide-in pair.
     */
    public final IntInterpolator createFadeInSpec(int margin) {
        return new VerticalWindowMarginSpec(androidx.compose.ui.Alignment.Companion.getBottom(), margin);
    }

    /**
     * Passes alignment End twice; createScaleOutSpec does the same with Start.
     */
    public final ScaleInterpolator createSlideOutSpec(int offset) {
        androidx.compose.ui.Alignment.Companion alignments = androidx.compose.ui.Alignment.Companion;
        // Both alignment slots get the same value, so this pair never mixes two edges the way the
        // vertical slide-in pair does.
        return new AlignmentPairSpec(alignments.getEnd(), alignments.getEnd(), offset);
    }

    /**
     * Shrink and expand differ only in the AbsoluteAlignment value, Left versus Right.
     */
    public final ScaleInterpolator createShrinkSpec(int margin) {
        // AbsoluteAlignment Left ignores layout direction, unlike the Start and End used by the
        // slide-out and scale-out specs.
        return new WindowMarginSpec(androidx.compose.ui.AbsoluteAlignment.INSTANCE.getLeft(), margin);
    }

    public final ScaleInterpolator createExpandSpec(int margin) {
        return new WindowMarginSpec(androidx.compose.ui.AbsoluteAlignment.INSTANCE.getRight(), margin);
    }

    public final ScaleInterpolator createScaleOutSpec(int offset) {
        androidx.compose.ui.Alignment.Companion alignments = androidx.compose.ui.Alignment.Companion;
        return new AlignmentPairSpec(alignments.getStart(), alignments.getStart(), offset);
    }

    public final IntInterpolator createSlideInMirrored(int offset) {
        androidx.compose.ui.Alignment.Companion alignments = androidx.compose.ui.Alignment.Companion;
        return new VerticalAlignmentPairSpec(alignments.getTop(), alignments.getBottom(), offset);
    }

    public final IntInterpolator createFadeInMirrored(int margin) {
        return new VerticalWindowMarginSpec(androidx.compose.ui.Alignment.Companion.getTop(), margin);
    }

    /**
     * Takes a LayoutDirection because every spec returned as this type is built from horizontal
     * alignments, and Start and End among them depend on direction.
     */
    public interface ScaleInterpolator {
        int interpolate(androidx.compose.ui.unit.IntRect rect, long size, int extent, androidx.compose.ui.unit.LayoutDirection direction);
    }

    /**
     * Has no direction parameter because every spec returned as this type is built from the
     * vertical alignments Top and Bottom.
     */
    public interface IntInterpolator {
        int interpolate(androidx.compose.ui.unit.IntRect rect, long size, int extent);
    }
}
