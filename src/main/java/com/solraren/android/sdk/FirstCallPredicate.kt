package com.solraren.android.sdk

/**
 * Accepts every builder with a non-zero type; a builder with type 0 is accepted only the first time.
 */
class FirstCallPredicate : Predicate<UxEvent.EventBuilder<*>> {
    @JvmField
    var firstCall = true

    override fun apply(value: UxEvent.EventBuilder<*>): Boolean {
        return if (value.type != 0) {
            true
        } else {
            // Returns the old value before clearing it, so only the first type-0 builder passes.
            firstCall.also {
                firstCall = false
            }
        }
    }
}
