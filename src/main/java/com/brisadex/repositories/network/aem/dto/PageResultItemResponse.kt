/*
 * One page item's title, description, background image, background video and module name, each of
 * them nullable.
 */
package com.brisadex.repositories.network.aem.dto

import androidx.annotation.Keep

@Keep
data class PageResultItemResponse(

    var title: String?,

    var description: String?,

    var backgroundImage: BackgroundImageResponse?,

    var backgroundVideo: BackgroundVideoResponse?,

    var moduleName: String?
)
