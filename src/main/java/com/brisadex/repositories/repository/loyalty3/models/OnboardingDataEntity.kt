/*
 * Holds one onboarding record with its nested page items in pageResult; @Keep stops code shrinking
 * from removing or renaming it.
 */
package com.brisadex.repositories.repository.loyalty3.models

import androidx.annotation.Keep

@Keep
data class OnboardingDataEntity(
    val id: Int? = null,
    var name: String? = null,
    var path: String? = null,
    var lastReplicated: String? = null,
    var pageResult: PageResultEntity? = null
)
