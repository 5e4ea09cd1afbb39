/*
 * Exposes dispatchScrollEvent as a function value, forwarding all three arguments unchanged.
 */
package com.solraren.android.sdk

internal class ScrollEventFunction(
    private val receiver: ScrollEventDispatcher
) : Function3<Int, Int, Long, Unit> {
    override fun invoke(p1: Int, p2: Int, p3: Long) {
        receiver.dispatchScrollEvent(p1, p2, p3)
    }
}
