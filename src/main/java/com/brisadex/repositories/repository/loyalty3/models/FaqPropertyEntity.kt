/*
 * Groups a title with link text and a link URL, all optional and mutable.
 */
package com.brisadex.repositories.repository.loyalty3.models

import androidx.annotation.Keep

@Keep
data class FaqPropertyEntity(
    var title: String? = null,
    var linkUrl: String? = null,
    var linkText : String? = null)
