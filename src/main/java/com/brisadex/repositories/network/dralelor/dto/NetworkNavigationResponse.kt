/*
 * Holds the navigation payload: version, cache time and three top-level category trees under the
 * keys allbrands, boss and hugo.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class NetworkNavigationResponse {
    val version: String? = null

    val cacheTime: String? = null

    val allbrands: List<NetworkNavigationCategory>? = null

    val boss: List<NetworkNavigationCategory>? = null

    val hugo: List<NetworkNavigationCategory>? = null
}
