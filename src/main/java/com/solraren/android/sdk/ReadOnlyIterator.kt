package com.solraren.android.sdk

/**
 * Delegates all calls to the inner iterator; removing elements is not supported.
 */
internal class ReadOnlyIterator<E>(private val delegate: Iterator<E>) : Iterator<E> {
    /**
     * Wrapping hides the delegate's type, so callers cannot cast back to a mutable iterator.
     */
    override fun hasNext(): Boolean = delegate.hasNext()

    override fun next(): E = delegate.next()
}
