/*
 * Wraps the product suggestions of a search suggestion reply in one array field; the array is
 * stored and returned by reference and is null until setProducts runs.
 */
package com.brisadex.repositories.repository.shop.productsearch.suggestions;

import androidx.annotation.Keep;

@Keep
public final class ProductSearchSuggestionResponseProductSuggestions {
    private ProductSearchSuggestionResponseProduct[] products;

    public final ProductSearchSuggestionResponseProduct[] getProducts() {
        return this.products;
    }

    public final void setProducts(ProductSearchSuggestionResponseProduct[] productSearchSuggestionResponseProductArr) {
        this.products = productSearchSuggestionResponseProductArr;
    }
}
