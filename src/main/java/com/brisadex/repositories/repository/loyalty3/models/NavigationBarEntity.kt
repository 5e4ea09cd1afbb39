/*
 * Holds three nullable strings for a navigation bar, each defaulting to null.
 */
package com.brisadex.repositories.repository.loyalty3.models

import androidx.annotation.Keep

@Keep
data class NavigationBarEntity(
    var myAccount: String? = null,
    var memberId: String? = null,
    var dashboard: String? = null
)
