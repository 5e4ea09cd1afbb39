/*
 * Holds welcome and upgrade texts, plus optional maps from integer keys to MP4 and WebP animation
 * URL strings.
 */
package com.brisadex.repositories.repository.loyalty3.models

import androidx.annotation.Keep

@Keep
data class LevelVisualEntity(
    var welcome: String? = null,
    var upgradeUnlocked: String? = null,
    var upgradeButtonText: String? = null,
    var animationLevelUrlsMp4: Map<Int, String>? = null,
    var animationLevelUrlsWebP: Map<Int, String>? = null,
)
