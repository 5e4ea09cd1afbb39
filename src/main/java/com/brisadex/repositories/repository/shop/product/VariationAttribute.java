/*
 * Describes one variation attribute by id and name with its array of Values, and is kept from
 * shrinking so it can be created reflectively.
 */
package com.brisadex.repositories.repository.shop.product;

import androidx.annotation.Keep;

@Keep
public final class VariationAttribute {

    private String id;
    private String name;
    private Values[] values;

    @Keep
    public VariationAttribute() {
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Returns the stored array itself, so changes to its elements show in this object.
     */
    public final Values[] getValues() {
        return this.values;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setValues(Values[] values) {
        this.values = values;
    }
}
