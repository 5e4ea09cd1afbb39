package app.content

/**
 * One loyalty level as the unlock-level dialog shows it (title, per-brand description).
 */
data class UnlockLevelModel(
    val level: String?,
    val title: String?,
    val bossDescription: String?,
    val hugoDescription: String?
)
