/*
 * Stock details for one inventory record: an id, two counts and three orderability flags, all
 * nullable.
 */
package com.brisadex.repositories.repository.shop.product;

import androidx.annotation.Keep;

@Keep
public final class Inventory {
    /**
     * ats and stock_level are separate boxed Integers. Nothing here derives one from the other,
     * and unboxing either while null throws NullPointerException.
     */
    private Integer ats;
    /**
     * orderable, backorderable and preorderable are independent flags; this class enforces no rule
     * between them.
     */
    private Boolean backorderable;
    private String id;
    private Boolean orderable;
    private Boolean preorderable;
    private Integer stock_level;

    public final Integer getAts() {
        return this.ats;
    }

    public final Boolean getBackorderable() {
        return this.backorderable;
    }

    public final String getId() {
        return this.id;
    }

    public final Boolean getOrderable() {
        return this.orderable;
    }

    public final Boolean getPreorderable() {
        return this.preorderable;
    }

    public final Integer getStock_level() {
        return this.stock_level;
    }

    public final void setAts(Integer ats) {
        this.ats = ats;
    }

    public final void setBackorderable(Boolean backorderable) {
        this.backorderable = backorderable;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setOrderable(Boolean orderable) {
        this.orderable = orderable;
    }

    public final void setPreorderable(Boolean preorderable) {
        this.preorderable = preorderable;
    }

    public final void setStock_level(Integer stock_level) {
        this.stock_level = stock_level;
    }
}
