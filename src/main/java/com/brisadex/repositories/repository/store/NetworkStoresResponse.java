/*
 * Holds a list of network stores with start and total counts; all three are mutable and null until
 * set.
 */
package com.brisadex.repositories.repository.store;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class NetworkStoresResponse {
    private List<? extends NetworkStore> data;
    private Integer start;
    private Integer total;

    public final List<NetworkStore> getData() {
        List<? extends NetworkStore> list = this.data;
        if (list == null) {
            return null;
        }
        // The wildcard list is cast to List<NetworkStore> and returned as the same object, not a
        // copy, so callers see later changes made through it.
        return (List) list;
    }

    public final Integer getStart() {
        return this.start;
    }

    public final Integer getTotal() {
        return this.total;
    }

    public final void setData(List<? extends NetworkStore> list) {
        this.data = list;
    }

    public final void setStart(Integer num) {
        this.start = num;
    }

    public final void setTotal(Integer num) {
        this.total = num;
    }
}
