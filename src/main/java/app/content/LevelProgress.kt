package app.content

/**
 * Model class for level progress elements
 */
data class LevelProgress(
        var levelProgress: String?,
        var pointsToGo: String?,
        var points: String?,
        var level: String?,
        var finalLevelAchievementMessage: String?,
        var pending: String?,
        var details: String?,
        var info: LevelProgressInfo?
)
