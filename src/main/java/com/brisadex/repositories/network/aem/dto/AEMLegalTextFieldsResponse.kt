/*
 * Holds one legal text entry, with id, textId and text all nullable.
 */
package com.brisadex.repositories.network.aem.dto

import androidx.annotation.Keep

@Keep
data class AEMLegalTextFieldsResponse
        (
        val id: String?,
        val textId: String?,
        val text: String?,
)
