/*
 * Gathers one record's property sections into a single holder. Every section is nullable and
 * defaults to null, so any subset may be missing when the object is built.
 */
package com.brisadex.repositories.repository.loyalty3.models

import androidx.annotation.Keep

@Keep
data class PropertiesEntity(
    val id: Int? = null,
    var onboarding: OnboardingEntity? = null,
    var faq: FaqPropertyEntity? = null,
    var navigationBar: NavigationBarEntity? = null,
    var levelVisual: LevelVisualEntity? = null,
    var talreTor: TalreTorEntity? = null,
    var qrCode: QrCodeEntity? = null,
    var melteNix: MelteNixEntity? = null,
    var levelProgress: LevelProgressEntity? = null,
    var levelTabsLevel: String? = null,
    var exceptionMessage: ExceptionMessageEntity? = null,
    var levelBenefitsTeaser: LevelBenefitsTeaserEntity? = null,
    var token: PropertyTokenEntity? = null,
    var tokenList: TokenListEntityt? = null,
    var storeCheckIns: StoreCheckInsEntity? = null,
)
