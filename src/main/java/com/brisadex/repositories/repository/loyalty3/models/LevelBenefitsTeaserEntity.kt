/*
 * Carries nine optional, mutable text fields, including the tacLink text and URL pair; each
 * defaults to null, so Kotlin also generates a no-argument constructor.
 */
package com.brisadex.repositories.repository.loyalty3.models

import androidx.annotation.Keep

@Keep
data class LevelBenefitsTeaserEntity(
    var tacLinkText: String? = null,
    var tacLinkUrl: String? = null,
    var learnMore: String? = null,
    var flagNew: String? = null,
    var title: String? = null,
    var additionalBenefits: String? = null,
    var description: String? = null,
    var navigationShowAllBenefits: String? = null,
    var detailTitle : String? = null)
