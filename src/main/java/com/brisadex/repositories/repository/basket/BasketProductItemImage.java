/*
 * BasketProductItemImage holds one nullable image link for a basket product item, and the link can
 * be changed after construction.
 */
package com.brisadex.repositories.repository.basket;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class BasketProductItemImage {
    private String link;

    public BasketProductItemImage() {
        // The mask 1 sets bit 1, so the no-argument constructor leaves link null.
        this((String) null, 1, (DefaultConstructorMarker) null);
    }

    public BasketProductItemImage(String link) {
        this.link = link;
    }

    /**
     * DefaultConstructorMarker is never read; when bit 1 is set, link is replaced with null.
     */
    public BasketProductItemImage(String link, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : link);
    }

    public final String getLink() {
        return this.link;
    }

    /**
     * The setter accepts null, so a link can be cleared.
     */
    public final void setLink(String link) {
        this.link = link;
    }
}
