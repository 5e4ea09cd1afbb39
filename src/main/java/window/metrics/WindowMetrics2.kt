package window.metrics

import android.graphics.Rect
import window.core.WindowBounds

class WindowMetrics2(
    private val _bounds: WindowBounds,
    private val density: Float
) {
    /**
     * The bounding rect of the window.
     */
    val bounds: Rect
        get() = _bounds.toRect()

    /**
     * Combines the same two fields that equals compares, so equal instances always produce equal
     * hash codes.
     */
    override fun hashCode(): Int {
        return _bounds.hashCode() * 31 + density.hashCode()
    }

    /**
     * Compares two instances of [WindowMetrics2] for equality.
     *
     * @return true if both instances have equal bounds and the same density.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Compares exact runtime classes rather than using is, so a subclass instance never equals
        // a base instance; a null other also fails here.
        if (other?.javaClass != javaClass) {
            return false
        }
        other as WindowMetrics2
        if (_bounds != other._bounds) {
            return false
        }
        if (density != other.density) {
            return false
        }
        return true
    }

    override fun toString(): String {
        return "WindowMetrics(_bounds=$_bounds, density=$density)"
    }
}
