package ui2;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.unit.IntRect;

import kotlin.ranges.RangesKt;

/**
 * Places a menu vertically in the window by alignment, keeping margin from both edges; a menu too
 * tall for that is centred. size is the window's packed IntSize (height in the low 32 bits).
 */
final class VerticalWindowMarginSpec implements SpecFactory.IntInterpolator {
    private final Alignment.Vertical alignment;
    private final int margin;

    VerticalWindowMarginSpec(Alignment.Vertical alignment, int margin) {
        this.alignment = alignment;
        this.margin = margin;
    }

    @Override
    public int interpolate(IntRect rect, long size, int extent) {
        int height = (int) size;
        if (extent >= height - 2 * margin) {
            return Alignment.Companion.getCenterVertically().align(extent, height);
        }
        return RangesKt.coerceIn(alignment.align(extent, height), margin, height - margin - extent);
    }
}
