/*
 * Describes one image by link, alt text and title. All three are plain strings with no checks, so
 * each may be null.
 */
package com.brisadex.repositories.repository.shop.product;

import androidx.annotation.Keep;

@Keep
public final class ImageResponse {
    private String alt;
    private String link;
    private String title;

    public final String getAlt() {
        return this.alt;
    }

    public final String getLink() {
        return this.link;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setAlt(String alt) {
        this.alt = alt;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
