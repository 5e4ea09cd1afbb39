package coil.size

import T4.a_2

/**
 * A [width, height] pair.
 *
 * [ORIGINAL] has both dimensions undefined.
 */
data class Size(
    val width: a_2,
    val height: a_2,
) {

    companion object {

        /**
         * Data class equality makes any Size with two undefined dimensions equal to this one.
         */
        @JvmField val ORIGINAL = Size(a_2.b_2.a, a_2.b_2.a)
    }
}
