/*
 * Holds one state entry with an optional id and code; its text form is only the state.
 */
package com.brisadex.repositories.repository.config.state

import androidx.annotation.Keep

@Keep
data class State(
    var id: Int? = null,
    val code: String? = null,
    val state: String? = null
) {
    /**
     * A null state gives the text "null", because Kotlin's toString on a null value returns that
     * word.
     */
    override fun toString(): String = state.toString()
}
