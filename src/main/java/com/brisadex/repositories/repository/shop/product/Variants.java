/*
 * Holds one product variant: its link, orderable flag, price, product id and the variation values
 * that pick it out. The kept no-arg constructor and plain setters let a reflective reader build it
 * and fill each field, and every value stays null until set.
 */
package com.brisadex.repositories.repository.shop.product;

import androidx.annotation.Keep;

@Keep
public final class Variants {

    private String link;
    /**
     * Boxed Boolean and Double stay null when a value is absent, so unboxing a missing orderable
     * or price throws NullPointerException.
     */
    private Boolean orderable;
    private Double price;
    private String product_id;
    private VariationValues variation_values;

    @Keep
    public Variants() {
    }

    public final String getLink() {
        return this.link;
    }

    public final Boolean getOrderable() {
        return this.orderable;
    }

    public final Double getPrice() {
        return this.price;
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

    public final void setPrice(Double price) {
        this.price = price;
    }

    public final void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public final void setVariation_values(VariationValues variation_values) {
        this.variation_values = variation_values;
    }
}
