/*
 * Nested preferences object split into site and global parts, either of which may be absent.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
data class CustomPreferencesResponse(
    val site: SiteResponse?,
    val global: GlobalResponse?,
)
