/*
 * Holds one page of customer addresses as a mutable bean: a list of NetworkCustomerAddress
 * entries, plus the count, start and total counters that describe the page.
 */
package com.brisadex.repositories.repository.customer;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class CustomerAddressResponse {
    private Integer count;
    private List<NetworkCustomerAddress> data;
    private Integer start;
    private Integer total;

    /**
     * The counters start at zero rather than null, so reading them before any setter runs gives 0.
     * Only data stays null until setData is called.
     */
    public CustomerAddressResponse() {
        Integer zero = 0;
        this.total = zero;
        this.count = zero;
        this.start = zero;
    }

    public final Integer getCount() {
        return this.count;
    }

    public final List<NetworkCustomerAddress> getData() {
        return this.data;
    }

    public final Integer getStart() {
        return this.start;
    }

    public final Integer getTotal() {
        return this.total;
    }

    public final void setCount(Integer count) {
        this.count = count;
    }

    public final void setData(List<NetworkCustomerAddress> data) {
        this.data = data;
    }

    public final void setStart(Integer start) {
        this.start = start;
    }

    public final void setTotal(Integer total) {
        this.total = total;
    }
}
