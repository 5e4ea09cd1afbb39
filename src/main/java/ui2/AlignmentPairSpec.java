package ui2;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.unit.IntRect;
import androidx.compose.ui.unit.LayoutDirection;

/**
 * Places a menu horizontally against its anchor: the menu's alignment point on the anchor's, moved by
 * offset (mirrored in right-to-left layouts).
 */
final class AlignmentPairSpec implements SpecFactory.ScaleInterpolator {
    private final Alignment.Horizontal menuAlignment;
    private final Alignment.Horizontal anchorAlignment;
    private final int offset;

    AlignmentPairSpec(Alignment.Horizontal menuAlignment, Alignment.Horizontal anchorAlignment, int offset) {
        this.menuAlignment = menuAlignment;
        this.anchorAlignment = anchorAlignment;
        this.offset = offset;
    }

    @Override
    public int interpolate(IntRect rect, long size, int extent, LayoutDirection direction) {
        int anchorOffset = anchorAlignment.align(0, rect.getWidth(), direction);
        int menuOffset = -menuAlignment.align(0, extent, direction);
        return rect.getLeft() + anchorOffset + menuOffset + (direction == LayoutDirection.Ltr ? offset : -offset);
    }
}
