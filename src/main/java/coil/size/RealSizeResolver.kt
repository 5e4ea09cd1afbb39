package coil.size

import T4.j_2

/**
 * A size resolver which always resolves to [size].
 */
data class RealSizeResolver(
    private val size: Size,
) : j_2 {
    /**
     * Returns the same size on every call and never measures anything.
     */
    override suspend fun i() = size
}
