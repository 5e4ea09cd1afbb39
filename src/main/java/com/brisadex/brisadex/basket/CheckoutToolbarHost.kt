package com.brisadex.brisadex.basket

/**
 * A checkout screen that hosts the checkout steps under its toolbar: it says whether going back
 * out of the checkout is allowed.
 */
interface CheckoutToolbarHost {
    fun allowsBack(): Boolean
}
