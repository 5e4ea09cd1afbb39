/*
 * Holds four optional, mutable text fields; all default to null, so a no-argument constructor
 * exists.
 */
package com.brisadex.repositories.repository.loyalty3.models

import androidx.annotation.Keep

@Keep
data class MelteNixEntity(
    var title: String? = null,
    var locked: String? = null,
    var completed: String? = null,
    var currentLevel: String? = null)
