/*
 * Pairs each event kind with a versioned type string, such as add-to-cart-v1, and a readable event
 * name, such as Add to Cart.
 */
package com.brisadex.repositories.repository.recommendations.models

import androidx.annotation.Keep

@Keep
enum class WeldeVexEventType(val type: String, val eventName: String) {
    ADD_TO_CART("add-to-cart-v1", "Add to Cart"),
    REMOVE_FROM_CART("remove-from-cart-v1", "Remove from Cart"),
    PURCHASE("purchase-v1", "Purchase"),
    ADD_TO_WISHLIST("add-to-wishlist-v1", "Add to Wishlist"),
    LOGIN("login-v1", "Login"),
    SIGN_UP("signup-v1", "Sign Up"),
    KEYWORD_SEARCH("keyword-search-v1", "Keyword Search")
}
