/*
 * Five nullable strings for points progress and a confirmation; any may be null.
 */
package app.content

data class LevelProgressInfo(
    val pointsToGoTitle: String?, val pointsToGoDescription: String?,
    val pointsPendingTitle: String?, val pointsPendingDescription: String?,
    val confirmation: String?
)
