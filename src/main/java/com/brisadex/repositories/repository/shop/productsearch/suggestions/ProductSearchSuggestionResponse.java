/*
 * Holds one product-search suggestion reply as plain mutable fields: the query, suggested phrases,
 * and nested groups of category and product suggestions. Every field is null until its setter
 * runs, and each getter returns the stored reference itself. @Keep stops code shrinking from
 * removing or renaming the class and its members.
 */
package com.brisadex.repositories.repository.shop.productsearch.suggestions;

import androidx.annotation.Keep;

@Keep
public final class ProductSearchSuggestionResponse {
    private ProductSearchSuggestionResponseCategorySuggestions category_suggestions;
    private ProductSearchSuggestionResponseProductSuggestions product_suggestions;
    private String query;
    /**
     * The array is stored as given, with no copy, so the setter's caller and this object share one
     * array.
     */
    private String[] suggested_phrases;

    public final ProductSearchSuggestionResponseCategorySuggestions getCategory_suggestions() {
        return this.category_suggestions;
    }

    public final ProductSearchSuggestionResponseProductSuggestions getProduct_suggestions() {
        return this.product_suggestions;
    }

    public final String getQuery() {
        return this.query;
    }

    public final String[] getSuggested_phrases() {
        return this.suggested_phrases;
    }

    public final void setCategory_suggestions(ProductSearchSuggestionResponseCategorySuggestions productSearchSuggestionResponseCategorySuggestions) {
        this.category_suggestions = productSearchSuggestionResponseCategorySuggestions;
    }

    public final void setProduct_suggestions(ProductSearchSuggestionResponseProductSuggestions productSearchSuggestionResponseProductSuggestions) {
        this.product_suggestions = productSearchSuggestionResponseProductSuggestions;
    }

    public final void setQuery(String str) {
        this.query = str;
    }

    public final void setSuggested_phrases(String[] strArr) {
        this.suggested_phrases = strArr;
    }
}
