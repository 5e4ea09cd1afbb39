package ui2;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.unit.IntRect;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.ranges.RangesKt;

/**
 * Places a menu horizontally in the window by alignment, keeping margin from both edges; a menu too
 * wide for that is centred. size is the window's packed IntSize (width in the high 32 bits).
 */
final class WindowMarginSpec implements SpecFactory.ScaleInterpolator {
    private final Alignment.Horizontal alignment;
    private final int margin;

    WindowMarginSpec(Alignment.Horizontal alignment, int margin) {
        this.alignment = alignment;
        this.margin = margin;
    }

    @Override
    public int interpolate(IntRect rect, long size, int extent, LayoutDirection direction) {
        int width = (int) (size >> 32);
        if (extent >= width - 2 * margin) {
            return Alignment.Companion.getCenterHorizontally().align(extent, width, direction);
        }
        return RangesKt.coerceIn(alignment.align(extent, width, direction), margin, width - margin - extent);
    }
}
