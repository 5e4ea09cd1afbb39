/*
 * Holds one FAQ entry as a nullable question and answer, with moduleName.
 */
package com.brisadex.repositories.network.aem.dto

import androidx.annotation.Keep

@Keep
data class FaqPageResultItemResponse(
    var moduleName: String?,
    var question: String?,
    var answer: String?
)
