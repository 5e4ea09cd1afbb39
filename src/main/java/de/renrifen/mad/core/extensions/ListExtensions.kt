package de.renrifen.mad.core.extensions

import java.util.LinkedList

/**
 * Removes and returns the first List element, or null if the List is empty.
 */
fun <T> LinkedList<T>.popOrNull(): T? = if (!isEmpty()) {
    // The isEmpty check avoids NoSuchElementException from pop; a stored null element also returns
    // null.
    pop()
} else null
