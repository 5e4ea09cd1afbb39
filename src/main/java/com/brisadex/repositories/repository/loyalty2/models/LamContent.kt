/*
 * Bundles the six nullable loyalty section models; only id has a default, so every section must be
 * passed explicitly.
 */
package com.brisadex.repositories.repository.loyalty2.models

import androidx.annotation.Keep

@Keep
data class LamContent (
    val id: String = "default",
    val noActivePromotion: LamNoActivePromotion?,
    val activePromotion: LamActivePromotion?,
    val howItWorks: LamHowItWorks?,
    val faq: LamFaq?,
    val campaignOver: LamCampaignOver?,
    val vouchers: LamVouchers?
)
