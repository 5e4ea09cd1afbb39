/*
 * Level text plus MP4 and WebP URL maps, whose star-projected entries read as Any? and need casts.
 */
package app.content

data class LevelVisual(
    val welcome: String?,
    val upgradeUnlocked: String?,
    val upgradeButtonText: String?,
    val animationLevelUrlsMp4: Map<*, *>?,
    val animationLevelUrlsWebP: Map<*, *>?
)
