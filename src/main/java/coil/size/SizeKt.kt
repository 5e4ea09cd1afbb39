package coil.size

/** Creates a [Size] with the given width and height. */
fun createSize(width: Int, height: Int): Size {
    return Size(Dimension(width), Dimension(height))
}

/**
 * Structural equality, so this is true for any Size whose width and height are both undefined.
 */
fun Size.isOriginal() = this == Size.ORIGINAL
