package app.content

/**
 * A loyalty page's background video (onboarding pages), as the loyalty repository maps it from the
 * stored BackgroundVideoEntity.
 */
data class BackgroundVideoModel(
    val moduleName: String?,
    val autoPlay: Boolean?,
    val largeFallbackImageUrl: String?,
    val muted: Boolean?,
    val previewImageSet: Boolean?,
    val smallFallbackImageUrl: String?,
    val smallVideoIdDynamicMedia: String?,
    val videoIdDynamicMedia: String?,
    val transparent: Boolean?,
    val vertical: Boolean?,
)
