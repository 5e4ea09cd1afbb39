/*
 * Models one product recommendation read with Gson, where @SerializedName binds each field to a
 * snake_case JSON key. The Java names can change freely, but the annotation strings must match the
 * payload. The recommendation type arrives as a nested ProductRecommendationType object.
 */
package com.brisadex.repositories.repository.shop.productsearch;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class ProductRecommendation {

    /**
     * Parsed as a nested object, not a string; null here means the key was absent or null in the
     * payload.
     */
    @SerializedName("recommendation_type")
    private ProductRecommendationType recommendationType;

    @SerializedName("recommended_item_id")
    private String recommendedItemId;

    @SerializedName("recommended_item_link")
    private String recommendedItemLink;

    /**
     * Holds this object's own _type key, a string kept apart from the _type inside the nested
     * recommendation type.
     */
    @SerializedName("_type")
    private String type;

    @Keep
    public ProductRecommendation() {
    }

    public final ProductRecommendationType getRecommendationType() {
        return this.recommendationType;
    }

    public final String getRecommendedItemId() {
        return this.recommendedItemId;
    }

    public final String getRecommendedItemLink() {
        return this.recommendedItemLink;
    }

    public final String getType() {
        return this.type;
    }

    public final void setRecommendationType(ProductRecommendationType recommendationType) {
        this.recommendationType = recommendationType;
    }

    public final void setRecommendedItemId(String recommendedItemId) {
        this.recommendedItemId = recommendedItemId;
    }

    public final void setRecommendedItemLink(String recommendedItemLink) {
        this.recommendedItemLink = recommendedItemLink;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
