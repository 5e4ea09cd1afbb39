/*
 * Wraps a list of NetworkCategory entries in one data field, which stays null until setData is
 * called or the field is filled.
 */
package com.brisadex.repositories.repository.shop.categories;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class CategoryResponse {
    private List<NetworkCategory> data;

    public final List<NetworkCategory> getData() {
        return data;
    }

    public final void setData(List<NetworkCategory> data) {
        this.data = data;
    }
}
