/*
 * Holds a model's measurements and worn size: bust, height, hips, waist and size.
 */
package com.brisadex.repositories.repository.shop.product;

import androidx.annotation.Keep;

@Keep
public final class ModelInfoResponse {
    /**
     * All five values are kept as strings, with no units or parsing. Comparing them as numbers
     * needs parsing first, with null and non-numeric text handled.
     */
    private String bust;
    private String height;
    private String hips;
    private String size;
    private String waist;

    public final String getBust() {
        return this.bust;
    }

    public final String getHeight() {
        return this.height;
    }

    public final String getHips() {
        return this.hips;
    }

    public final String getSize() {
        return this.size;
    }

    public final String getWaist() {
        return this.waist;
    }

    public final void setBust(String bust) {
        this.bust = bust;
    }

    public final void setHeight(String height) {
        this.height = height;
    }

    public final void setHips(String hips) {
        this.hips = hips;
    }

    public final void setSize(String size) {
        this.size = size;
    }

    public final void setWaist(String waist) {
        this.waist = waist;
    }
}
