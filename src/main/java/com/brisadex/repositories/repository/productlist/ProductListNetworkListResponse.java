/*
 * Mutable page of product lists: an array of ProductListNetworkModel plus count and total, where
 * only the array is held to be non-null.
 */
package com.brisadex.repositories.repository.productlist;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class ProductListNetworkListResponse {
    private Integer count;
    private ProductListNetworkModel[] data;
    private Integer total;

    public ProductListNetworkListResponse(Integer count, ProductListNetworkModel[] data, Integer total) {
        // data is checked here and again in setData, so getData never returns null. count and
        // total are not checked and may be null.
        Intrinsics.checkNotNullParameter(data, "data");
        this.count = count;
        this.data = data;
        this.total = total;
    }

    public final Integer getCount() {
        return this.count;
    }

    public final ProductListNetworkModel[] getData() {
        return this.data;
    }

    public final Integer getTotal() {
        return this.total;
    }

    public final void setCount(Integer count) {
        this.count = count;
    }

    public final void setData(ProductListNetworkModel[] data) {
        Intrinsics.checkNotNullParameter(data, "<set-?>");
        this.data = data;
    }

    public final void setTotal(Integer total) {
        this.total = total;
    }
}
