/*
 * BasketListResponse wraps an array of BasketResponse objects, which stays null until it is set.
 */
package com.brisadex.repositories.repository.basket;

import androidx.annotation.Keep;

@Keep
public final class BasketListResponse {
    private BasketResponse[] baskets;

    public final BasketResponse[] getBaskets() {
        return this.baskets;
    }

    public final void setBaskets(BasketResponse[] baskets) {
        this.baskets = baskets;
    }
}
