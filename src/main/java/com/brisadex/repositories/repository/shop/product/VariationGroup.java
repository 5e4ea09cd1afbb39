/*
 * Holds one variation group of a product: link, orderable flag, product id and variation values,
 * the same as Variants but without a price. Fields start null and are filled through the setters
 * or reflectively through the kept no-arg constructor.
 */
package com.brisadex.repositories.repository.shop.product;

import androidx.annotation.Keep;

@Keep
public final class VariationGroup {

    private String link;
    private Boolean orderable;
    private String product_id;
    private VariationValues variation_values;

    @Keep
    public VariationGroup() {
    }

    public final String getLink() {
        return this.link;
    }

    public final Boolean getOrderable() {
        // Returns a boxed Boolean that is null when unset, so compare it with Boolean.TRUE rather
        // than unboxing it.
        return this.orderable;
    }

    public final String getProduct_id() {
        return this.product_id;
    }

    public final VariationValues getVariation_values() {
        return this.variation_values;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final void setOrderable(Boolean orderable) {
        this.orderable = orderable;
    }

    public final void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public final void setVariation_values(VariationValues variation_values) {
        this.variation_values = variation_values;
    }
}
