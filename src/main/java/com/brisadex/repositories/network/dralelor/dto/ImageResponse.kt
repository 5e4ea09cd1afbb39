/*
 * Mutable holder for an image's alt text, link and title, each null until set.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class ImageResponse {
    var alt: String? = null
    var link: String? = null
    var title: String? = null
}
