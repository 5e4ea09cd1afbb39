/*
 * Describes one suggested product by id, name, price and currency, as mutable fields that @Keep
 * protects from shrinking.
 */
package com.brisadex.repositories.repository.shop.productsearch.suggestions;

import androidx.annotation.Keep;

@Keep
public final class ProductSearchSuggestionResponseProduct {
    private String currency;
    /**
     * Price is a boxed Double, so a missing price stays null and unboxing it unchecked throws a
     * NullPointerException; currency is a separate string that nothing here ties to the price.
     */
    private Double price;
    private String product_id;
    private String product_name;

    public final String getCurrency() {
        return this.currency;
    }

    public final Double getPrice() {
        return this.price;
    }

    public final String getProduct_id() {
        return this.product_id;
    }

    public final String getProduct_name() {
        return this.product_name;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    public final void setPrice(Double price) {
        this.price = price;
    }

    public final void setProduct_id(String productId) {
        this.product_id = productId;
    }

    public final void setProduct_name(String productName) {
        this.product_name = productName;
    }
}
