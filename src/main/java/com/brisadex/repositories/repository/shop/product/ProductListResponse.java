/*
 * One batch of product results: an array of ProductResponse plus count and total.
 */
package com.brisadex.repositories.repository.shop.product;

import androidx.annotation.Keep;

@Keep
public final class ProductListResponse {
    /**
     * count and total are strings, so arithmetic such as total minus count needs parsing first,
     * and either may be null.
     */
    private String count;
    private ProductResponse[] data;
    private String total;

    public final String getCount() {
        return this.count;
    }

    public final ProductResponse[] getData() {
        return this.data;
    }

    public final String getTotal() {
        return this.total;
    }

    public final void setCount(String count) {
        this.count = count;
    }

    public final void setData(ProductResponse[] data) {
        this.data = data;
    }

    public final void setTotal(String total) {
        this.total = total;
    }
}
