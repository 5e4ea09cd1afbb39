/*
 * Holds one selectable value with a display name, an underlying value string and a nullable
 * orderable flag.
 */
package com.brisadex.repositories.repository.shop.product;

import androidx.annotation.Keep;

@Keep
public final class Values {
    /**
     * name and value are stored separately, and either may be null independently of the other.
     */
    private String name;
    private Boolean orderable;
    private String value;

    public final String getName() {
        return this.name;
    }

    public final Boolean getOrderable() {
        return this.orderable;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOrderable(Boolean orderable) {
        this.orderable = orderable;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
