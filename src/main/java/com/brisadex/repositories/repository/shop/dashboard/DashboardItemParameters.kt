/*
 * Pairs a nullable category id with a nullable content id; either may be missing.
 */
package com.brisadex.repositories.repository.shop.dashboard

import androidx.annotation.Keep

@Keep
data class DashboardItemParameters(
    val categoryId: String?,
    val contentId: String?
)
