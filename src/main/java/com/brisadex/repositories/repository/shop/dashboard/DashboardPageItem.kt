/*
 * Describes one dashboard entry with required identity, type, image and title fields, plus many
 * nullable extras: a login flag, platform and version strings, a start and end date, a link type,
 * nested parameters and text styling.
 */
package com.brisadex.repositories.repository.shop.dashboard

import androidx.annotation.Keep
import com.brisadex.repositories.repository.settings.Gender
import java.util.Date

/**
 * Equality, hashCode and copy() use all nineteen constructor properties, including the nested
 * parameters and text appearance objects.
 */
@Keep
data class DashboardPageItem(
    val id: Int,
    val dashboardPageId: String,
    val marketingId: String,
    val gender: Gender,
    val type: String,
    val image: String,
    val loginRequired: Boolean?,
    val platform: String?,
    val appVersion: String?,
    val startDate: Date?,
    val endDate: Date?,
    val title: String,
    val subtitle: String?,
    val cta: String?,
    val linkType: String?,
    val parameters: DashboardItemParameters?,
    val titleTextAppearance: TextAppearance?,
    val subTitleTextAppearance: TextAppearance?,
    val textPosition: TextPosition?

)
