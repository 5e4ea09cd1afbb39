/*
 * Maps personalization kinds to string type values; PATCH is the only kind.
 */
package com.brisadex.repositories.repository.shop.product

import androidx.annotation.Keep

@Keep
enum class PersonalizationType(val type: String) {

    PATCH("CreateMePatchPersonalization")
}
