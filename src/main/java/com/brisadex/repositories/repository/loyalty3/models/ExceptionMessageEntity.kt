/*
 * Holds five mutable text fields, each nullable and defaulting to null, so any may be missing.
 */
package com.brisadex.repositories.repository.loyalty3.models

import androidx.annotation.Keep

@Keep
data class ExceptionMessageEntity(
    var title: String? = null,
    var subTitle: String? = null,
    var message: String? = null,
    var buttonReload: String? = null,
    var buttonHomepage: String? = null
)
