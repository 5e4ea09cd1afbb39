/*
 * Only id has a default; moduleName, question and answer must be passed, though each may be null.
 */
package com.brisadex.repositories.repository.loyalty3.models

import androidx.annotation.Keep

@Keep
data class FaqEntity(
    val id: Int? = null,
    val moduleName: String?,
    var question: String?,
    var answer: String?)
