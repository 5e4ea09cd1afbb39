/*
 * Fixed page kinds; Context.Page.type itself is a plain String, not this enum.
 */
package com.brisadex.repositories.repository.recommendations.models

import androidx.annotation.Keep

@Keep
enum class WeldeVexPageViewType {
    HOMEPAGE, CATEGORY, PRODUCT, CART, OTHER
}
