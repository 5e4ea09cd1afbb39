/*
 * Carries a background image's module name, alt texts and several URL variants as mutable fields,
 * each of which may be null.
 */
package com.brisadex.repositories.network.aem.dto

import androidx.annotation.Keep

/**
 * Stops code shrinking from removing or renaming this class and its properties.
 */
@Keep
data class BackgroundImageResponse(
    var moduleName: String?,
    var altText: String?,
    var lurl: String?,
    var murl: String?,
    var surl: String?,
    var url: String?,
    var xlurl: String?,
    var xxlurl: String?,
    var xsurl: String?,
    var xxsurl: String?,
    var appsLargeUrl: String?,
    var appsXLargeUrl: String?,
    var smallAltText: String?
)
