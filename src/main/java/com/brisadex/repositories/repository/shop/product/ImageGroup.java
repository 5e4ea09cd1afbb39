/*
 * Groups product images with the variation attributes they belong to and a view type string. The
 * arrays are stored and returned by reference, so editing a getter's result edits this object.
 */
package com.brisadex.repositories.repository.shop.product;

import androidx.annotation.Keep;

@Keep
public final class ImageGroup {
    /**
     * May be null or empty; check both before indexing.
     */
    private ImageResponse[] images;
    private VariationAttribute[] variation_attributes;
    private String view_type;

    public final ImageResponse[] getImages() {
        return this.images;
    }

    public final VariationAttribute[] getVariation_attributes() {
        return this.variation_attributes;
    }

    public final String getView_type() {
        return this.view_type;
    }

    public final void setImages(ImageResponse[] images) {
        this.images = images;
    }

    public final void setVariation_attributes(VariationAttribute[] variation_attributes) {
        this.variation_attributes = variation_attributes;
    }

    public final void setView_type(String view_type) {
        this.view_type = view_type;
    }
}
