/*
 * Carries an id, body text and custom CSS file value, each nullable.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
data class MoreContentModelNetworkDraleLorDTO(
    val id: String?,
    val c_body: String?,
    val c_customCSSFile: String?,
)
