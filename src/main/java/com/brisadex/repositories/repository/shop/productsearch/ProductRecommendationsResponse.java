/*
 * Wraps the recommendations array of a response, which Gson binds from the recommendations key
 * into a list of ProductRecommendation.
 */
package com.brisadex.repositories.repository.shop.productsearch;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public final class ProductRecommendationsResponse {

    @SerializedName("recommendations")
    private List<ProductRecommendation> recommendations;

    @Keep
    public ProductRecommendationsResponse() {
    }

    /**
     * Returns the stored list reference, which is null rather than empty if the key was missing.
     */
    public final List<ProductRecommendation> getRecommendations() {
        return this.recommendations;
    }

    public final void setRecommendations(List<ProductRecommendation> recommendations) {
        this.recommendations = recommendations;
    }
}
