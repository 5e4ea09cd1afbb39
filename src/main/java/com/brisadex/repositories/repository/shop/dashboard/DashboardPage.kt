/*
 * Describes one dashboard page by its required category id and gender, an optional title and an
 * integer order.
 */
package com.brisadex.repositories.repository.shop.dashboard

import androidx.annotation.Keep
import com.brisadex.repositories.repository.settings.Gender

@Keep
data class DashboardPage(
    val categoryId: String,
    val gender: Gender,
    val title: String?,
    val pageOrder: Int
)
