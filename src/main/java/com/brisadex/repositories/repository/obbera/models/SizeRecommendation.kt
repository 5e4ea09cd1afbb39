/*
 * One scored size option; the stock and scale flags may be null.
 */
package com.brisadex.repositories.repository.obbera.models

import androidx.annotation.Keep

@Keep
data class SizeRecommendation(val name: String, val score: Int, val isOutOfScale: Boolean?, val isInStock: Boolean?)
