/*
 * Computes a menu's top edge from its anchor rectangle: the anchor's alignment point, minus the
 * menu's own alignment point, plus a fixed offset.
 */
package ui2;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.unit.IntRect;

/** Places a menu vertically against its anchor: the menu's alignment point on the anchor's, plus offset. */
final class VerticalAlignmentPairSpec implements SpecFactory.IntInterpolator {
    private final Alignment.Vertical menuAlignment;
    private final Alignment.Vertical anchorAlignment;
    private final int offset;

    VerticalAlignmentPairSpec(Alignment.Vertical menuAlignment, Alignment.Vertical anchorAlignment, int offset) {
        this.menuAlignment = menuAlignment;
        this.anchorAlignment = anchorAlignment;
        this.offset = offset;
    }

    @Override
    public int interpolate(IntRect rect, long size, int extent) {
        int anchorOffset = anchorAlignment.align(0, rect.getHeight());
        int menuOffset = -menuAlignment.align(0, extent);
        return rect.getTop() + anchorOffset + menuOffset + offset;
    }
}
