package app.content

/**
 * Model class for level carousel section
 */
data class MelteNix(
        var title: String?,
        var locked: String?,
        var completed: String?,
        var currentLevel: String?
)
