package app.content

/**
 * A loyalty page's background image (onboarding pages) in its renditions, as the loyalty
 * repository maps it from the stored BackgroundImageEntity.
 */
data class BackgroundImageModel(
    val moduleName: String?,
    val altText: String?,
    val lurl: String?,
    val murl: String?,
    val surl: String?,
    val url: String?,
    val xlurl: String?,
    val xxlurl: String?,
    val xsurl: String?,
    val xxsurl: String?,
    val appsLargeUrl: String?,
    val appsXLargeUrl: String?,
    val smallAltText: String?,
)
