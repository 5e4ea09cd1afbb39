/*
 * Wraps a list iterator and passes every navigation call through to it, so callers get only
 * read-only ListIterator methods.
 */
package com.solraren.android.sdk

internal class ReadOnlyListIterator<E>(private val delegate: ListIterator<E>) : ListIterator<E> {
    override fun hasNext(): Boolean = delegate.hasNext()

    override fun hasPrevious(): Boolean = delegate.hasPrevious()

    override fun next(): E = delegate.next()

    override fun nextIndex(): Int = delegate.nextIndex()

    override fun previous(): E = delegate.previous()

    override fun previousIndex(): Int = delegate.previousIndex()
}
