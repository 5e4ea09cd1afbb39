/*
 * Wraps a single image link, built either with a link or through Kotlin's default-argument form,
 * which leaves it null.
 */
package com.brisadex.repositories.repository.shop.productsearch;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class SearchProductResponseImage {

    private String link;

    public SearchProductResponseImage() {
        // Passes mask 1, whose bit 0 is set, so the link argument is ignored and link becomes
        // null.
        this(null, 1, null);
    }

    public SearchProductResponseImage(String link) {
        this.link = link;
    }

    // Default-argument constructor: bit 0 of mask set means link was omitted.
    public /* synthetic */ SearchProductResponseImage(String link, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, mask 0 keeps the given link, while mask 1 or 3 replaces it with null, since
        // only bit 0 is tested.
        this((mask & 1) != 0 ? null : link);
    }

    public final String getLink() {
        return this.link;
    }

    public final void setLink(String link) {
        this.link = link;
    }
}
