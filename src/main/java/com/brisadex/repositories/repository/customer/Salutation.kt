/*
 * Salutation options with an exact, case-sensitive name lookup that returns null when no name
 * matches.
 */
package com.brisadex.repositories.repository.customer

import androidx.annotation.Keep

@Keep
enum class Salutation {
    Mr, Ms, None;

    companion object {
        fun fromName(name: String) = Salutation.entries.firstOrNull { it.name == name }
    }
}
