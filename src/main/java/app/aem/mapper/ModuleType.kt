package app.aem.mapper

/**
 * The AEM page modules the app shows: id is the module name the content delivery sends, and the ordinal
 * is the view type of the module's row in the teaser list.
 */
enum class ModuleType(val id: String) {
    HEADTEASER("headteaser"),
    VIDEOTEASER("videoteaser"),
    STORIES_TEASER_ROW("storiesteaserrow"),
    HOME_HUB_SLIDER("homehubslider"),
    HOME_HUB_STAGE("homehubstage"),
    FULL_BLEED_GRID_TEASER("fullbleedgridteaser"),
    PRODUCT_CHOICE("productchoice"),
    RECOMMENDATION("recommendation"),
}
