/*
 * Holds how-it-works content as an optional list of LamItem entries.
 */
package com.brisadex.repositories.repository.loyalty2.models

import androidx.annotation.Keep

@Keep
data class LamHowItWorks(
    val items: List<LamItem>?
)
