/*
 * BasketCustomer holds four nullable customer values for a basket: email, id, name and number.
 * Each is mapped to a JSON key by SerializedName and read or written through getters and setters
 * that do no checks.
 */
package com.brisadex.repositories.repository.basket;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class BasketCustomer {
    @SerializedName("customer_id")
    private String customerId;
    @SerializedName("customer_name")
    private String customerName;
    @SerializedName("customer_no")
    private String customerNo;
    @SerializedName("email")
    private String email;

    public BasketCustomer() {
        // 15 is 1 + 2 + 4 + 8, so every bit of the mask is set and all four fields start as null.
        this((String) null, (String) null, (String) null, (String) null, 15, (DefaultConstructorMarker) null);
    }

    /**
     * Arguments arrive in the order email, customerId, customerName, customerNo, which differs
     * from the field order above, so callers passing arguments by position must follow this order.
     */
    public BasketCustomer(String email, String customerId, String customerName, String customerNo) {
        this.email = email;
        this.customerId = customerId;
        this.customerName = customerName;
        this.customerNo = customerNo;
    }

    /**
     * Bit 1 nulls email, 2 customerId, 4 customerName and 8 customerNo. For example, i = 5 nulls
     * email and customerName and keeps the other two arguments. DefaultConstructorMarker is never read.
     */
    public BasketCustomer(String email, String customerId, String customerName, String customerNo, int mask, DefaultConstructorMarker marker) {
        // Each bit is tested on its own, so a mask of 0 passes all four arguments through
        // unchanged.
        this((mask & 1) != 0 ? null : email, (mask & 2) != 0 ? null : customerId, (mask & 4) != 0 ? null : customerName, (mask & 8) != 0 ? null : customerNo);
    }

    public final String getCustomerId() {
        return this.customerId;
    }

    public final String getCustomerName() {
        return this.customerName;
    }

    public final String getCustomerNo() {
        return this.customerNo;
    }

    public final String getEmail() {
        return this.email;
    }

    public final void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public final void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public final void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public final void setEmail(String email) {
        this.email = email;
    }
}
