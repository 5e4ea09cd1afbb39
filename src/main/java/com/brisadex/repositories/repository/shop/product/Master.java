/*
 * Summary of a master record: its id, link, orderable flag and price, each nullable.
 */
package com.brisadex.repositories.repository.shop.product;

import androidx.annotation.Keep;

@Keep
public final class Master {
    private String link;
    private String master_id;
    private Boolean orderable;
    /**
     * A boxed Double that may be null. Binary floating point can round, so sums of prices may not
     * be exact without rounding.
     */
    private Double price;

    public final String getLink() {
        return this.link;
    }

    public final String getMaster_id() {
        return this.master_id;
    }

    public final Boolean getOrderable() {
        return this.orderable;
    }

    public final Double getPrice() {
        return this.price;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final void setMaster_id(String master_id) {
        this.master_id = master_id;
    }

    public final void setOrderable(Boolean orderable) {
        this.orderable = orderable;
    }

    public final void setPrice(Double price) {
        this.price = price;
    }
}
