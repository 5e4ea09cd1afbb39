/*
 * Describes one benefit by icon, texts and level.
 */
package com.brisadex.repositories.repository.loyalty3.models

import androidx.annotation.Keep

/**
 * Only id has a default; every other argument must be passed, even as null.
 */
@Keep
data class BenefitsEntity(
    val id: Int? = null,
    val moduleName: String?,
    var icon: BenefitsIconEntity?,
    var name: String?,
    var title: String?,
    var description: String?,
    var level: String?
)
