/*
 * Describes a background image as a module name, alt texts and one URL per size variant, all
 * nullable.
 */
package com.brisadex.repositories.repository.loyalty3.models

import androidx.annotation.Keep

/**
 * Not a data class, so equality is by reference; every property defaults to null.
 */
@Keep
class BackgroundImageEntity(
    var moduleName: String? = null,
    var altText: String? = null,
    var lurl: String? = null,
    var murl: String? = null,
    var surl: String? = null,
    var url: String? = null,
    var xlurl: String? = null,
    var xxlurl: String? = null,
    var xsurl: String? = null,
    var xxsurl: String? = null,
    var appsLargeUrl: String? = null,
    var appsXLargeUrl: String? = null,
    var smallAltText: String? = null
)
