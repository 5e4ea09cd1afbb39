/*
 * Mutable holder pairing a view type with nullable image and variation-attribute arrays.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class ImageGroup {
    var view_type: String? = null
    var images: Array<ImageResponse>? = null
    var variation_attributes: Array<VariationAttribute>? = null
}
