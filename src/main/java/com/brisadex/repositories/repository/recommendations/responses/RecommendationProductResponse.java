/*
 * Immutable description of one recommended product: id, product_name, image_url and product_url
 * strings, which the getters return as is.
 */
package com.brisadex.repositories.repository.recommendations.responses;

import androidx.annotation.Keep;

@Keep
public final class RecommendationProductResponse {
    private final String id;
    private final String image_url;
    private final String product_name;
    private final String product_url;

    /**
     * Arguments come in the order id, product_name, image_url, product_url. None is null-checked,
     * so any getter may return null.
     */
    public RecommendationProductResponse(String id, String product_name, String image_url, String product_url) {
        this.id = id;
        this.product_name = product_name;
        this.image_url = image_url;
        this.product_url = product_url;
    }

    public final String getId() {
        return this.id;
    }

    public final String getImage_url() {
        return this.image_url;
    }

    public final String getProduct_name() {
        return this.product_name;
    }

    public final String getProduct_url() {
        return this.product_url;
    }
}
