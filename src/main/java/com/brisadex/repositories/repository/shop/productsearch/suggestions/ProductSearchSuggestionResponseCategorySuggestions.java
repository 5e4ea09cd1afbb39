/*
 * Wraps the category suggestions of a search suggestion reply in one array field; the array is
 * stored and returned by reference and is null until setCategories runs.
 */
package com.brisadex.repositories.repository.shop.productsearch.suggestions;

import androidx.annotation.Keep;

@Keep
public final class ProductSearchSuggestionResponseCategorySuggestions {
    private ProductSearchSuggestionResponseCategory[] categories;

    public final ProductSearchSuggestionResponseCategory[] getCategories() {
        return this.categories;
    }

    public final void setCategories(ProductSearchSuggestionResponseCategory[] productSearchSuggestionResponseCategoryArr) {
        this.categories = productSearchSuggestionResponseCategoryArr;
    }
}
