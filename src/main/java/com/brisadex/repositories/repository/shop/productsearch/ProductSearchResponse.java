/*
 * Holds one page of product search results: the hits as an array of SearchProductResponse, plus
 * count, start and total kept as strings.
 */
package com.brisadex.repositories.repository.shop.productsearch;

import androidx.annotation.Keep;

@Keep
public final class ProductSearchResponse {

    /**
     * Count, start and total are Strings, so paging math such as start plus count needs parsing
     * first. None of them is checked against the length of the hits array.
     */
    private String count;
    private SearchProductResponse[] hits;
    private String start;
    private String total;

    @Keep
    public ProductSearchResponse() {
    }

    public final String getCount() {
        return this.count;
    }

    public final SearchProductResponse[] getHits() {
        return this.hits;
    }

    public final String getStart() {
        return this.start;
    }

    public final String getTotal() {
        return this.total;
    }

    public final void setCount(String count) {
        this.count = count;
    }

    public final void setHits(SearchProductResponse[] hits) {
        this.hits = hits;
    }

    public final void setStart(String start) {
        this.start = start;
    }

    public final void setTotal(String total) {
        this.total = total;
    }
}
