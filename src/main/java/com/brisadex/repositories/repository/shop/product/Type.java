/*
 * Two nullable Boolean flags marking a product as a variant and as a variation group. Each may be
 * true, false or null, and no rule ties them together.
 */
package com.brisadex.repositories.repository.shop.product;

import androidx.annotation.Keep;

@Keep
public final class Type {
    private Boolean variant;
    private Boolean variation_group;

    public final Boolean getVariant() {
        return this.variant;
    }

    public final Boolean getVariation_group() {
        return this.variation_group;
    }

    public final void setVariant(Boolean variant) {
        this.variant = variant;
    }

    public final void setVariation_group(Boolean variation_group) {
        this.variation_group = variation_group;
    }
}
