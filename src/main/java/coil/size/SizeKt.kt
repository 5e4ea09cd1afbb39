package coil.size

import T4.a_2
import T4.b_2

/** Creates a [Size] with the given width and height. */
fun createSize(width: Int, height: Int): Size {
    return Size(a_2.a_3.a(b_2.a(width)), a_2.a_3.a(b_2.a(height)))
}

/**
 * Structural equality, so this is true for any Size whose width and height are both undefined.
 */
fun Size.isOriginal() = this == Size.ORIGINAL
