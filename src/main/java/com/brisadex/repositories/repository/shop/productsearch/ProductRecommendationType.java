/*
 * Carries a recommendation type that Gson reads from the display_value, _type and value keys: a
 * label, a type string and a numeric code.
 */
package com.brisadex.repositories.repository.shop.productsearch;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class ProductRecommendationType {

    @SerializedName("display_value")
    private String display_value;

    @SerializedName("_type")
    private String type;

    /**
     * Boxed Integer, so a missing value stays null, and unboxing it into an int throws
     * NullPointerException.
     */
    @SerializedName("value")
    private Integer value;

    @Keep
    public ProductRecommendationType() {
    }

    public final String getDisplay_value() {
        return this.display_value;
    }

    public final String getType() {
        return this.type;
    }

    public final Integer getValue() {
        return this.value;
    }

    public final void setDisplay_value(String display_value) {
        this.display_value = display_value;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setValue(Integer value) {
        this.value = value;
    }
}
