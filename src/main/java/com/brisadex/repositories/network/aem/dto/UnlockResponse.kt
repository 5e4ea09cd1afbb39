/*
 * Pairs a nullable name and path with an unlock page result that is declared non-null.
 */
package com.brisadex.repositories.network.aem.dto

import androidx.annotation.Keep

@Keep
data class UnlockResponse(

    val name: String?,

    val path: String?,

    val pageResult: UnlockPageResultResponse
)
