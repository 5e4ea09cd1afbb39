/*
 * Holds FAQ content as an optional list of LamItem entries.
 */
package com.brisadex.repositories.repository.loyalty2.models

import androidx.annotation.Keep

@Keep
data class LamFaq(
    val items: List<LamItem>?
)
