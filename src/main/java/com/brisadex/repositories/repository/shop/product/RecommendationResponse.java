/*
 * Points to one recommended item by id and by link, both plain strings that may be null.
 */
package com.brisadex.repositories.repository.shop.product;

import androidx.annotation.Keep;

@Keep
public final class RecommendationResponse {
    /**
     * The id and link are set separately, so nothing here guarantees they refer to the same item.
     */
    private String recommended_item_id;
    private String recommended_item_link;

    public final String getRecommended_item_id() {
        return this.recommended_item_id;
    }

    public final String getRecommended_item_link() {
        return this.recommended_item_link;
    }

    public final void setRecommended_item_id(String recommended_item_id) {
        this.recommended_item_id = recommended_item_id;
    }

    public final void setRecommended_item_link(String recommended_item_link) {
        this.recommended_item_link = recommended_item_link;
    }
}
