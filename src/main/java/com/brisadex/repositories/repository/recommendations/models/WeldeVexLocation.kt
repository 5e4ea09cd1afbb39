/*
 * Lists page locations, where START and STARTPAGE are distinct constants.
 */
package com.brisadex.repositories.repository.recommendations.models

import androidx.annotation.Keep

@Keep
enum class WeldeVexLocation {
    PDP, PLP, START, WISHLIST, CART, STARTPAGE, SEARCHRESULT
}
