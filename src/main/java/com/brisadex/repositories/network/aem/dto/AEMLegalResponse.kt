/*
 * Top level of a legal page response; every field, pageResult included, may be null.
 */
package com.brisadex.repositories.network.aem.dto

import androidx.annotation.Keep

@Keep
data class AEMLegalResponse(
    val name: String?,
    val path: String?,
    val lastReplicated: String?,
    val pageResult: AEMLegalResultResponse?
)
